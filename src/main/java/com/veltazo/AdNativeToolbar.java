/*
 * Adds a full-width, content-height layout to the given toolbar, 150 pixels below its top, and
 * hands that layout to NativeAdmobList to fill; a null toolbar does nothing.
 */
package com.veltazo;

import android.app.Activity;
import androidx.appcompat.widget.Toolbar;
import android.widget.RelativeLayout;

public class AdNativeToolbar {
    public static void setAdsToolBar(Toolbar toolbar, Activity activity) {
        if (toolbar != null) {
            RelativeLayout nativeAdLayout = new RelativeLayout(activity);
            RelativeLayout.LayoutParams relativeParam =
                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

            // The margin is in raw pixels, so the visible offset differs with screen density.
            relativeParam.topMargin = 150;
            nativeAdLayout.setLayoutParams(relativeParam);

            NativeAdmobList.setActivity(activity);
            NativeAdmobList.loadAndShowNative(nativeAdLayout);
            toolbar.addView(nativeAdLayout);
        }

    }
}
