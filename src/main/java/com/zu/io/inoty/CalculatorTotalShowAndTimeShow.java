package com.zu.io.inoty;

import android.content.Context;

/**
 * Keeps the remote limits of config_noti in "APP_NOTI": how many notifications may be shown at
 * most (count_max_show) and the time between two of them (time_between_2_show).
 */
public class CalculatorTotalShowAndTimeShow {

    public static void setCountMaxShowNoti(Context context, int count) {
        ConfigFlurry.baseSetIntSharePre(context, "COUNT_MAX_SHOW_NOTI", count);
    }

    public static void setTimeBetween2Times(Context context, int times) {
        ConfigFlurry.baseSetIntSharePre(context, "TIME_BETWEEN_2_TIMES", times);
    }
}
