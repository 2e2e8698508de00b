// Stand-in for the ad SDK's listener (the SDK is not rebuilt here; see README).
package com.loopj;

public interface AdsListener {
    void onLoaded(String adName);

    void onError(String adName, String error);

    void onDismissed(String adName);
}
