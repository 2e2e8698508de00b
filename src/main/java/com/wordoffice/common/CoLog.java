package com.wordoffice.common;

import android.util.Log;

/**
 * Log wrapper of the common module.
 */
public class CoLog {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
