// Stand-in for the ad SDK's app lifecycle hooks (the SDK is not rebuilt here; see README).
package com.loopj;

public class App {
    public static boolean inForeground = false;

    public static void onResume() {
        inForeground = true;
    }

    public static void onPause() {
        inForeground = false;
    }
}
