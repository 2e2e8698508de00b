/*
 * Robolectric test that calls Center.startError and checks the CustomActivityOnCrash configuration
 * that results.
 */
package com.cat.ereza.customactivityoncrash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;
import cat.ereza.customactivityoncrash.config.CaocConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CenterTest {

    @Test
    public void startErrorAppliesTheDefaultCrashScreenConfig() {
        CaocConfig before = CustomActivityOnCrash.getConfig();

        Center.startError();

        CaocConfig config = CustomActivityOnCrash.getConfig();
        // The configuration object must be a new one, not the one in place before the call.
        assertNotSame(before, config);
        assertTrue(config.isEnabled());
        assertTrue(config.isShowErrorDetails());
        assertTrue(config.isShowRestartButton());
        assertTrue(config.isLogErrorOnRestart());
        // The expected config is enabled, shows error details and a restart button, logs errors on
        // restart, and does not track activities.
        assertFalse(config.isTrackActivities());
        assertEquals(CaocConfig.BACKGROUND_MODE_SHOW_CUSTOM, config.getBackgroundMode());
        // Crashes closer together than 3000 ms are expected to count as repeated crashes.
        assertEquals(3000, config.getMinTimeBetweenCrashesMs());
        // Neither an error activity nor a restart activity is expected to be named.
        assertNull(config.getErrorActivityClass());
        assertNull(config.getRestartActivityClass());
    }
}
