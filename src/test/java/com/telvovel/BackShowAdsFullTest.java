/*
 * Robolectric tests for the back press in the PDF viewer. It shows a full-screen ad from the first
 * placement that fills and finishes the viewer only once the ad is dismissed. The ads.unfilled
 * system property lists placements treated as unfilled, which drives the fallback from the first
 * placement to the second. With both listed, back finishes at once.
 */
package com.telvovel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.document.office.viewer.UxPdfViewerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BackShowAdsFullTest {

    @Before
    public void setUp() {
        // These load flags are static and so outlive a test, so they are reset to keep one test's
        // loaded ads from leaking into the next.
        BackShowAdsFull.isLoadedOne = false;
        BackShowAdsFull.isLoadedTwo = false;
    }

    @After
    public void tearDown() {
        // The unfilled-placement property is global to the JVM, so it is cleared after each test.
        System.clearProperty("ads.unfilled");
    }

    private static UxPdfViewerActivity openDocument() {
        UxPdfViewerActivity viewer = Robolectric.buildActivity(UxPdfViewerActivity.class).setup().get();
        // Idling lets the viewer's ad loading, started during setup, finish before back is
        // pressed.
        shadowOf(Looper.getMainLooper()).idle();
        return viewer;
    }

    private static void backShowsAdThenLeaves(UxPdfViewerActivity viewer, String placement) {
        viewer.onBackPressed();
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        // The ad dialog's first content child is a text view holding the placement name, which
        // identifies which placement filled.
        TextView name = (TextView) ((ViewGroup) ad.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(placement, name.getText().toString());
        // The viewer must stay open while the ad shows and finish only after the dismissal has
        // been processed on the looper.
        assertFalse(viewer.isFinishing());
        ad.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void backShowsTheLoadedAdThenLeaves() {
        backShowsAdThenLeaves(openDocument(), "back_ads_activity_am");
    }

    @Test
    public void backFallsBackToTheSecondPlacement() {
        // Marking the first placement unfilled makes back show the second one.
        System.setProperty("ads.unfilled", "back_ads_activity_am");
        backShowsAdThenLeaves(openDocument(), "back_ads_activity_fb");
    }

    @Test
    public void backWithNoAdLeavesAtOnce() {
        System.setProperty("ads.unfilled", "back_ads_activity_am,back_ads_activity_fb");
        UxPdfViewerActivity viewer = openDocument();
        viewer.onBackPressed();
        assertTrue(viewer.isFinishing());
    }
}
