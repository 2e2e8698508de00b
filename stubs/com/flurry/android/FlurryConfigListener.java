// Stand-in for the Flurry SDK's remote-config listener (the SDK only talks to its own remote-config server, which can't be had; see README).
package com.flurry.android;

public interface FlurryConfigListener {
    void onFetchSuccess();

    void onFetchNoChange();

    void onFetchError(boolean isRetrying);

    void onActivateComplete(boolean isCache);
}
