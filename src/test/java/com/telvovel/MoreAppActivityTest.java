/*
 * Checks the screen offering another app. Its install button opens the store page for
 * MoreAppActivity.PKN as a market: link, or as the web link when no store app handles it. Its back
 * button finishes the activity.
 */
package com.telvovel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.dialog.DialogRateAppTest;
import com.veltazo.office.reader.team.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoreAppActivityTest {
    /**
     * Web form of the same details query, which the browser path is expected to open.
     */
    private static final String WEB = "http://play.google.com/store/apps/details?id=" + MoreAppActivity.PKN;

    private final MoreAppActivity activity = Robolectric.buildActivity(MoreAppActivity.class).setup().get();

    @Test
    public void installOpensStorePageThenBackCloses() {
        activity.findViewById(R.id.btn_install_app).performClick();
        // getNextStartedActivity removes the recorded start as it returns it, so each started
        // intent is checked once.
        assertEquals("market://details?id=" + MoreAppActivity.PKN,
                shadowOf(activity).getNextStartedActivity().getDataString());

        activity.findViewById(R.id.img_back_more_app).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void installFallsBackToBrowserWithoutStoreApp() {
        // Sets up the resolvable apps so that, as the test name says, no store app is present and
        // the web address is used instead.
        DialogRateAppTest.installApps(activity, false, WEB);
        activity.findViewById(R.id.btn_install_app).performClick();
        assertEquals(WEB, shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
