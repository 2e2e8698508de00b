// Stand-in for the Flurry SDK's agent (the SDK only talks to its own remote-config server, which can't be had; see README).
package com.flurry.android;

import android.content.Context;
import android.util.Log;

public class FlurryAgent {

    public static class Builder {
        public void build(Context context, String apiKey) {
            Log.i("FlurryAgent", "build: " + apiKey);
            FlurryConfig.start(context.getApplicationContext());
        }
    }
}
