/*
 * Sends debug messages to the Android log under one fixed tag.
 */
package com.zu.io.inoty;

import android.util.Log;

public class LogNoti {

    public final static String NOTI_DEBUG = "APP_NOTI_DEBUG";

    public static void logD(String desc){
        Log.d(NOTI_DEBUG,desc);
    }
}
