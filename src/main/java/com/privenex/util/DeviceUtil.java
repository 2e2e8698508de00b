/*
 * Holds an activity in the orientation it has now, and releases it back to unspecified so the
 * system chooses again.
 */
package com.privenex.util;

import android.app.Activity;
import android.content.pm.ActivityInfo;

public class DeviceUtil {

    /**
     * Keeps the screen in its current orientation.
     */
    public static void lockOrientation(Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
    }

    public static void unlockOrientation(Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }
}
