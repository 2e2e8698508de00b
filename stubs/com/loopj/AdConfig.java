// Stand-in for the ad SDK (the SDK and its ad servers are not rebuilt here; see README).
// A load answers onLoaded(name) on the main thread, or onError(name, "no fill") for a placement
// listed in the system property "ads.unfilled" (comma separated). A show opens a plain full-screen
// dialog naming the placement; closing it answers onDismissed(name).
package com.loopj;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import java.util.Arrays;

public class AdConfig {
    private static AdsListener listener;

    public static void setAdListener(AdsListener adsListener) {
        listener = adsListener;
    }

    public static void loadAds(String name, Activity activity) {
        load(name, activity, false);
    }

    public static void loadAndShowAds(String name, Activity activity) {
        load(name, activity, true);
    }

    public static void showAds(String name, Activity activity) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView text = new TextView(activity);
        text.setText(name);
        text.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(text);
        dialog.setOnDismissListener(d -> {
            if (listener != null) {
                listener.onDismissed(name);
            }
        });
        dialog.show();
    }

    private static void load(String name, Activity activity, boolean show) {
        new Handler(Looper.getMainLooper()).post(() -> {
            boolean unfilled = Arrays.asList(System.getProperty("ads.unfilled", "").split(",")).contains(name);
            if (unfilled) {
                if (listener != null) {
                    listener.onError(name, "no fill");
                }
                return;
            }
            if (listener != null) {
                listener.onLoaded(name);
            }
            if (show && !activity.isFinishing()) {
                showAds(name, activity);
            }
        });
    }
}
