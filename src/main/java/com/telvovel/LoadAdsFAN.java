/*
 * Shows a progress dialog while the ad named by action loads and is displayed, and dismisses it on
 * any listener callback. The listener is registered before loadAndShowAds is called, so callbacks
 * from that request reach it. progressDialog is static, so a second call replaces the reference
 * and callbacks then see only the newest dialog.
 */
package com.telvovel;

import android.app.Activity;
import android.app.ProgressDialog;
import android.util.Log;

import com.loopj.AdConfig;
import com.loopj.AdsListener;

public class LoadAdsFAN {
    public static  ProgressDialog progressDialog ;
    public static void loadAds(final String action, final Activity activity){
        // Empty title and message. It is cancelable, so the user can close it with back if no
        // callback ever arrives.
        progressDialog = ProgressDialog.show(activity, "", "");
        progressDialog.setCancelable(true);
        AdConfig.setAdListener(new AdsListener() {
            @Override
            public void onLoaded(String adName) {
                Log.d("TAGGGGGGG", "onLoaded: " + adName);
                try {
                    // isShowing avoids a second dismiss, and the try catches dismiss throwing when
                    // the activity's window is already gone.
                    if (progressDialog!= null  && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }catch (Exception ex){
                    ex.printStackTrace();
                }

            }

            @Override
            public void onError(String adName, String error) {
                Log.d("TAGGGGGGG", "onError: " +  adName + "//" + error);
                try {
                    if (progressDialog!= null  && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }catch (Exception ex){
                    ex.printStackTrace();
                }

            }

            @Override
            public void onDismissed(String adName) {
                Log.d("TAGGGGGGG", "onDismissed: " +  adName);
                try {
                    if (progressDialog!= null   && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }catch (Exception ex){
                    ex.printStackTrace();
                }

            }
        });
        AdConfig.loadAndShowAds(action,activity);
    }
}
