/*
 * Logs messages at error level under the shared, reassignable TAG.
 */
package com.telvovel;

import android.util.Log;

public class LogeUtill {
    public static String TAG = "Action_log";
    public static void logE(String message){
        Log.e(TAG,message);
    }

}
