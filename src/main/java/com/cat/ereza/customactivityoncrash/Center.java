/*
 * Applies the crash-handling configuration, using the builder's default settings, when startError
 * is called.
 */
package com.cat.ereza.customactivityoncrash;

import cat.ereza.customactivityoncrash.config.CaocConfig;

public class Center {

    public static void startError() {

        CaocConfig.Builder.create()
                .apply();
    }

}
