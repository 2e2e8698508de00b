/*
 * Schedules a repeating wake-up alarm that broadcasts to NotifyReceiver at the given interval,
 * firing first at the current time. The pending intent is matched by request code 0 and the same
 * action and target, so cancelling it first replaces an alarm set by an earlier call instead of
 * adding a second one.
 */
package com.telvovel;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.Calendar;

public class NotiAlarm {

    /**
     * millisecondsInterval is the repeat interval. The first alarm fires right away.
     */
    public static void setAlarmManager(Context activity, long millisecondsInterval) {

        try {
            AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
            if (alarmManager == null) {
                Log.i("NotifyReceiver", "AlarmManager is null");
            } else {
                Intent intent = new Intent(activity, NotifyReceiver.class);
                intent.setAction("com.example.msi.sdkikame18.AGAIN");
                // Same request code, action and receiver give an equal PendingIntent, which is
                // what lets the cancel below find an existing alarm.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(activity, 0, intent, 0);
                alarmManager.cancel(pendingIntent);

                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(System.currentTimeMillis());
                // The start time is now, so the first broadcast comes right away; RTC_WAKEUP wakes
                // the device for each one.
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), millisecondsInterval, pendingIntent);
                Log.i("NotifyReceiver", "setup up alarm");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
