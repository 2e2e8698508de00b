/*
 * Schedules a repeating wake-up broadcast to NotifyReceiver at the interval the caller gives,
 * clearing any earlier alarm for the same intent first.
 */
package com.zu.io.inoty;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import com.telvovel.NotifyReceiver;

import java.util.Calendar;

public class NotiAlarm {
    public static void setAlarmManager(Context mActivity, long millisecondsInterval) {
        try {
            AlarmManager alarmManager =
                    (AlarmManager) mActivity.getSystemService(Context.ALARM_SERVICE);

            // getSystemService can return null, in which case no alarm is set.
            if (alarmManager == null) {
                Log.i("NotifyReceiver", "AlarmManager is null");
                return;
            }

            Intent intent = new Intent(mActivity, NotifyReceiver.class);
            intent.setAction("com.sysafen.viewer.document.manager.pdf.excelviewer.AGAIN");
            PendingIntent pendingIntent = PendingIntent.getBroadcast(mActivity, 0, intent, 0);
            // Cancelling the matching PendingIntent (same receiver, action and request code 0)
            // clears an earlier alarm before the new one is set.
            alarmManager.cancel(pendingIntent);

            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());

            calendar.set(Calendar.HOUR_OF_DAY, 10);
            calendar.set(Calendar.MINUTE, 0);//minute

            // The time is reset to now, so the first broadcast is due immediately rather than at
            // 10:00.
            calendar.setTimeInMillis(System.currentTimeMillis());


            // millisecondsInterval is the gap between repeats, for example 3600000 for hourly.
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
                    millisecondsInterval, pendingIntent);

            Log.i("NotifyReceiver", "setup up alarm");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
