/*
 * Hands the placement name and activity straight to AdConfig.loadAds.
 */
package com.sysafen.word;

import android.app.Activity;

import com.loopj.AdConfig;

public class WordText {

    /**
     * Preloads the named ad placement.
     */
    public static void loadAdBefore(Activity activity, String name) {
        AdConfig.loadAds(name, activity);
    }
}
