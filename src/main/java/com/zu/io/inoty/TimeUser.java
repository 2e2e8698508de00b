/*
 * Decides whether enough time has passed since a recorded start time to show a notification again.
 * setTimeUserShowDaily saves the current local time as a "yyyy/MM/dd HH:mm:ss" string in the
 * APP_NOTI preferences. isShowDailyNoti compares that string with the current time against an hour
 * threshold that ConfigFlurry stores through setTimeUserShowBeforeConfig.
 */
package com.zu.io.inoty;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUser {

    public static void setTimeUserShowDaily(Context context) {


        // This is the same format that isShowDailyNoti parses, so the two must stay in step.
        String startDate = getDateTime();
        LogNoti.logD("setTimeShowNoti: " + startDate);

        SharedPreferences prefs;
        prefs = context.getSharedPreferences("APP_NOTI", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("TIME_SHOW_TIME_USER_DIALY_FIRST", startDate);
        editor.commit();
    }

    /**
     * Returns an empty string until setTimeUserShowDaily has run at least once.
     */
    public static String getTimeUserShowDaily(Context context) {
            return context.getSharedPreferences("APP_NOTI", Context.MODE_PRIVATE).getString("TIME_SHOW_TIME_USER_DIALY_FIRST", "");
    }


    /**
     * Formats the current time in the device's default time zone and locale.
     */
    private static String getDateTime() {
        // get date time in custom format
        DateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Date date = new Date();
        return sdf.format(date);
    }


    /**
     * Returns true when the configured hour threshold has passed since the stored start time, and
     * false otherwise or on any parse error.
     */
    public static boolean isShowDailyNoti(Context context) {

        String timeStart = TimeUser.getTimeUserShowDaily(context);
        LogNoti.logD("isShowDailyNoti:1 " + timeStart);
        String timeEnd = TimeUser.getDateTime();
        LogNoti.logD("isShowDailyNoti:2 " + timeEnd);

        String[] timeDayStart = timeStart.split(" ");
        String[] timeDayEnd = timeEnd.split(" ");

        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        SimpleDateFormat formatDay = new SimpleDateFormat("yyyy/MM/dd");
        try {
            // An empty or malformed start string makes parse throw, so the catch leads to false,
            // even when the threshold is 0.
            Date d1 = format.parse(timeStart);
            Date d2 = format.parse(timeEnd);

            // Parsing only the date parts gives midnights, so diffDays counts calendar days: 23:00
            // to 01:00 the next day gives 1.
            Date d3 = formatDay.parse(timeDayStart[0]);
            Date d4 = formatDay.parse(timeDayEnd[0]);

            //in milliseconds
            long diff = d2.getTime() - d1.getTime();

            long diffSeconds = diff / 1000 % 60;
            long diffMinutes = diff / (60 * 1000) % 60;
            // All elapsed hours, so 25 elapsed hours gives 25.
            long diffHours = diff / (60 * 60 * 1000);
            // whole calendar days between the two dates
            long diffDays = (d4.getTime() - d3.getTime()) / 86400000;

            System.out.print(diffDays + " days, ");
            System.out.print(diffHours + " hours, ");
            System.out.print(diffMinutes + " minutes, ");
            System.out.print(diffSeconds + " seconds.");

            LogNoti.logD("isShowDailyNoti:3 " + diffMinutes + "//" + diffDays);

            // The threshold is in hours and defaults to 2 until config_noti supplies
            // time_show_dialy.
            int hour = TimeUser.getTimeUserShowBeforeConfig(context);
            if (hour == 0) {
                // A zero threshold means the notification can show every time once a start time
                // exists.
                return true;
            } else {
                // Example: 30 hours gives day = 1, so this needs diffDays >= 1 and 30 elapsed hours.
                int day = hour / 24;
                int hourToDay = hour % 24;
                if (day > 0) {
                    if (diffDays >= day && diffHours >= hour) {
                        LogNoti.logD("isShowDailyNoti:" + diffDays + " // " + day + " // " + diffHours + " // " + hourToDay);
                        return true;
                    }
                } else if (day == 0) {
                    // Under 24 hours only elapsed hours count: a start of 09:00 and a current time
                    // of 14:30 give diffHours 5, which passes a threshold of 5.
                    if (diffHours >= hourToDay) {
                        LogNoti.logD("isShowDailyNoti:" + diffDays + " // " + day + " // " + diffHours + " // " + hourToDay);
                        return true;
                    }
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            LogNoti.logD("isShowDailyNoti:4" + ex.toString());
        }
        // This is reached when no branch matched or parsing failed.
        return false;
    }

    public static void setTimeUserShowBeforeConfig(Context context, int hour) {

        SharedPreferences prefs;
        prefs = context.getSharedPreferences("APP_NOTI", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("TIME_USER_CONFIG", hour);
        editor.commit();
    }

    public static int getTimeUserShowBeforeConfig(Context context) {
        // Returns 2 hours if ConfigFlurry has never stored a value.
        return context.getSharedPreferences("APP_NOTI", Context.MODE_PRIVATE).getInt("TIME_USER_CONFIG", 2);
    }

}
