/*
 * Binds the menu item with id "ads_support" to an ad request that loads and shows an ad, using the
 * activity stored by setContextActivity. setContextActivity must be called before adsSupport;
 * without a stored activity or a menu, adsSupport does nothing.
 */
package com.telvovel;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

public class MenuAds {
    public static Activity activity;
    public static void adsSupport(Menu menu) {
        try {
            Log.d("TAGGGGGGG", "adsSupport: " + activity + "//" + menu);
            if (menu != null  &&  activity!= null) {
                // If the menu has no such item, findItem returns null and the setter call throws,
                // which the catch prints.
                MenuItem adsSupport = menu.findItem(activity.getResources().getIdentifier("ads_support","id",activity.getPackageName()));
                adsSupport.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        LoadAdsFAN.loadAds("las_gift_activity", activity);
                        // Returning false leaves the click unconsumed, so the menu's normal
                        // handling still runs.
                        return false;
                    }
                });
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void setContextActivity(Context act){
        if(act!= null){
            try {
                // A Context that is not an Activity throws ClassCastException and leaves the
                // previous activity in place.
                activity = (Activity) act;
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
