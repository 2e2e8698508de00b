/*
 * Handles the alarm broadcast: when the intent has a non-empty action and AlarmConfig.getShowNoti
 * returns true, it pushes a notification with the content and title from AlarmConfig. Any
 * exception is printed and logged, so a failure does not escape onReceive.
 */
package com.telvovel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

public class NotifyReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Log.i("NotifyReceiver", "Receiver action");
            if (intent != null) {
                if (!TextUtils.isEmpty(intent.getAction())) {
                    if(AlarmConfig.getShowNoti(context)) {
                        NotifyAlarmManager.push(context, AlarmConfig.getContentNoti(context), AlarmConfig.getTitleNoti(context));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.i("NotifyReceiver", "Receiver er2 " + e.getMessage());
        }
    }
}
