/*
 * Each start stores the current time as LAST_CHECK_PURCHASE_TIME in the private PURCHASE_PREF
 * preferences and then stops; binding is refused.
 */
package com.privenex.payment;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Records when the last purchase was checked (PURCHASE_PREF, LAST_CHECK_PURCHASE_TIME) and stops.
 */
public class PaymentCheckService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        getSharedPreferences("PURCHASE_PREF", MODE_PRIVATE).edit()
                .putLong("LAST_CHECK_PURCHASE_TIME", System.currentTimeMillis()).commit();
        // Stops only if no later start has arrived; START_NOT_STICKY keeps the system from
        // restarting it after a kill.
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
