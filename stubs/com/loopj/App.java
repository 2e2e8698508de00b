// Stand-in for the ad SDK's app lifecycle hooks (the SDK is not rebuilt here; see README): there is
// no ad session to pause or resume.
package com.loopj;

public class App {

    public static void onResume() {
    }

    public static void onPause() {
    }
}
