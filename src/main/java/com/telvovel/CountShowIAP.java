/*
 * Limits how often the remove-ads dialog appears by using a persistent call counter.
 * isShowIAPDialog answers true on every Nth call, where N is a stored interval that starts at 5
 * and that setNumberDiv raises. showDialogWithIAP saves that answer in a static flag, and
 * displayIAP later shows the dialog only if the flag is set, then clears it. showDialogWithIAP
 * therefore has to run before displayIAP for the dialog to appear.
 */
package com.telvovel;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.iap.DialogRemoveAds;

public class CountShowIAP {
    /**
     * Held only in memory and shared across the process; it is not persisted.
     */
    public static boolean isShowIAP = false;

    public static boolean isShowIAPDialog(Activity activity) {
        boolean isShow = false;
        SharedPreferences preferences = activity.getSharedPreferences("IAP_COUNT_SHOW", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        int rateNumber = preferences.getInt("IAP_SHOW", 0);
        // Example with N = 5: a stored 4 becomes 5, is reset to 0, and the method returns true; a
        // stored 0 becomes 1 and returns false.
        rateNumber++;
        if (rateNumber % getNumberDiv(activity) == 0) {
            rateNumber = 0;
        }
        editor.putInt("IAP_SHOW", rateNumber);
        editor.commit();
        Log.d("CountShowIAP", "isShowIAPDialog: " + rateNumber);
        // The counter is reset to 0 whenever it hits a multiple of N, so this test passes exactly
        // when the earlier one did.
        if (rateNumber % getNumberDiv(activity) == 0) {
            isShow = true;
        } else {
            isShow = false;
        }
        return isShow;
    }

    public static int getNumberDiv(Activity activity) {
        SharedPreferences preferences = activity.getSharedPreferences("IAP_COUNT_SHOW", Context.MODE_PRIVATE);
        return preferences.getInt("NUMBER_DIV", 5);
    }

    public static void setNumberDiv(Activity activity) {
        SharedPreferences preferences = activity.getSharedPreferences("IAP_COUNT_SHOW", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Adds 2 while the stored value is at most 10, and sets it to 10 once it is above 10. From
        // the default of 5 it goes to 7, then 9, then 11, then 10.
        int count = preferences.getInt("NUMBER_DIV", 5);
        if (count > 10) {
            count = 10;
        } else {
            count += 2;
        }
        editor.putInt("NUMBER_DIV", count);
        editor.commit();

    }

    public static void showDialogWithIAP(Activity activity) {
        if (isShowIAPDialog(activity)) {
            isShowIAP = true;
        } else {
            isShowIAP = false;
        }
    }

    public static void displayIAP(Activity activity) {
        if (isShowIAP == true) {
            DialogRemoveAds.showDialogRemoveAds(activity);
            // Clearing the flag means one positive check shows the dialog at most once.
            isShowIAP = false;
            Log.d("CountShowIAP", "displayIAP: " + isShowIAP);
        }
        Log.d("CountShowIAP", "displayIAP: " + isShowIAP);

    }

}
