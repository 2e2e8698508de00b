/*
 * Manages a full-screen ad that is shown when the user presses back in a document viewer, with two
 * ad slots tried in turn. loadAdsBackFull requests the first slot and registers a listener that
 * sets the two static flags as each slot loads, starts loading the second slot when the first
 * fails, and calls the activity's onClickBack once either ad is dismissed. showAdsBackFull is
 * meant to run after loading: it shows whichever slot is ready, preferring the first, and
 * otherwise goes straight back.
 */
package com.telvovel;

import android.util.Log;

import com.loopj.AdConfig;
import com.loopj.AdsListener;
import com.veltazo.office.common.UxDocViewerBase;

public class BackShowAdsFull {
    /**
     * Shared static state for all callers: true only between the first slot's onLoaded and its
     * error, dismissal or show.
     */
    public static boolean isLoadedOne = false;
    public static boolean isLoadedTwo = false;

    public static void loadAdsBackFull(final UxDocViewerBase activity){
        AdConfig.loadAds("back_ads_activity_am",activity);
        AdConfig.setAdListener(new AdsListener() {
            @Override
            public void onLoaded(String adName) {
                // The callbacks tell the two slots apart by ad name, so these strings must match
                // the names passed to loadAds.
                if (adName.equals("back_ads_activity_am")) {
                    isLoadedOne = true;
                }else if(adName.equals("back_ads_activity_fb")){
                    isLoadedTwo = true;
                }
                Log.d("BACK_ADS", "onLoaded: " + adName);
            }

            @Override
            public void onError(String adName, String error) {
                if (adName.equals("back_ads_activity_am")) {
                    // A failure of the first slot starts loading the second, so a later back press
                    // can still show an ad.
                    AdConfig.loadAds("back_ads_activity_fb",activity);
                    isLoadedOne = false;
                }else if(adName.equals("back_ads_activity_fb")){
                    isLoadedTwo = false;
                }

                Log.d("BACK_ADS", "onError: " +  adName + "///" + error);
            }

            @Override
            public void onDismissed(String adName) {
                if (adName.equals("back_ads_activity_am")) {
                    isLoadedOne = false;
                    // Dismissing the ad finishes the back navigation that showing it held up.
                    activity.onClickBack();
                }else if(adName.equals("back_ads_activity_fb")){
                    isLoadedTwo = false;
                    activity.onClickBack();
                }

                Log.d("BACK_ADS", "onDismissed: " +  adName);
            }
        });
    }
    public static void showAdsBackFull(UxDocViewerBase activity){
        if(isLoadedOne){
            AdConfig.showAds("back_ads_activity_am",activity);
            // Cleared right after showing, so a second back press falls through to the next
            // branch.
            isLoadedOne = false;
        }else if(isLoadedTwo){
            AdConfig.showAds("back_ads_activity_fb",activity);
            isLoadedTwo = false;
        }else {
            // Neither slot is ready, so go back at once.
            activity.onClickBack();
        }
    }
}
