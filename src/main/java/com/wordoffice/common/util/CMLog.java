package com.wordoffice.common.util;

import android.util.Log;

/**
 * Log wrapper of the launcher and file manager.
 */
public class CMLog {

    public static void v(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    /**
     * Logs the name of the calling method.
     */
    public static void f(String tag) {
        Log.v(tag, Thread.currentThread().getStackTrace()[3].getMethodName() + "()");
    }
}
