/*
 * Wires up two menu items found by resource name. When the stored purchase flag from IAPControler
 * is true, each item is hidden. Each item also gets a click listener: one opens the remove-ads
 * dialog, the other opens MoreAppActivity. Both methods need an already inflated menu, return
 * early if the menu or activity is null, and catch any exception, such as the item not being in
 * the menu.
 */
package com.telvovel;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import com.iap.DialogRemoveAds;
import com.iap.IAPControler;
import com.tracking.FirebaseTracking;

public class RemoveAdsAction {

    /**
     * Must be called after the menu has been inflated, for example from onCreateOptionsMenu.
     */
    public static void iapShow(Menu menu, Activity activity) {
        try {
            Log.d("TAGGGGGGG", "iapShow: " + activity + "//" + menu);
            if (menu == null || activity == null) {
                return;
            }
            // Reads the flag persisted by IAPControler, so the item stays visible until a billing
            // check has stored true.
            if (IAPControler.getIAPApp(activity)) {
                menu.findItem(activity.getResources().getIdentifier("iap_remove_ads", "id",
                        activity.getPackageName())).setVisible(false);
            }
            // The listener is attached even when the item was just hidden, so it is ready if the
            // item is shown again.
            menu.findItem(activity.getResources().getIdentifier("iap_remove_ads", "id",
                    activity.getPackageName())).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            FirebaseTracking.logEvent(activity, "ACTION_CLICK_SHOW_DIALOG_IAP_READER",
                                    "KEY_CLICK_SHOW_DIALOG_IAP_READER", "CLICK_SHOW_DIALOG_IAP_READER");
                            DialogRemoveAds.showDialogRemoveAds(activity);
                            // Returning false leaves the click unconsumed, so the activity's
                            // normal menu handling still receives it.
                            return false;
                        }
                    });
        } catch (Exception e) {
            // If findItem finds no item with the id, it returns null and the resulting
            // NullPointerException is caught here.
            e.printStackTrace();
        }
    }

    public static void startActivityMoreApp(Menu menu, Activity activity) {
        try {
            Log.d("TAGGGGGGG", "startActivityMoreApp: " + activity + "//" + menu);
            if (menu == null || activity == null) {
                return;
            }
            // The more-apps item uses the same purchase flag, so it is hidden for users who own
            // the no-ads product.
            if (IAPControler.getIAPApp(activity)) {
                menu.findItem(activity.getResources().getIdentifier("btn_more_app_edit", "id",
                        activity.getPackageName())).setVisible(false);
                Log.d("TAGGGGGGG", "startActivityMoreApp: GONE");

            }
            Log.d("TAGGGGGGG", "startActivityMoreApp: VISIABLE");

            menu.findItem(activity.getResources().getIdentifier("btn_more_app_edit", "id",
                    activity.getPackageName())).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            FirebaseTracking.logEvent(activity, "ACTION_CLICK_MORE_APP", "KEY_CLICK_CLICK_MORE_APP",
                                    "CLICK_CLICK_MORE_APP");
                            // Opens the promotion screen in MoreAppActivity, on top of the current
                            // activity.
                            activity.startActivity(new Intent(activity, MoreAppActivity.class));
                            return false;
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
