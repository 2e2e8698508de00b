/*
 * A lazily created single instance logs whether each requested permission was granted. The loop
 * stops at the shorter array, so an empty result, as for a cancelled request, logs nothing.
 */
package com.wordoffice.common;

import android.content.pm.PackageManager;

/**
 * Receives the answers to runtime permission requests.
 */
public class PermissionManager {
    private static PermissionManager mInstance;

    public static PermissionManager getInstance() {
        if (mInstance == null) {
            mInstance = new PermissionManager();
        }
        return mInstance;
    }

    public void onRequestPermissionsResult(String[] permissions, int[] grantResults) {
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            CoLog.d("PermissionManager", permissions[i] + " granted: "
                    + (grantResults[i] == PackageManager.PERMISSION_GRANTED));
        }
    }
}
