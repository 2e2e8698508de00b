/*
 * Checks, under Robolectric, the gift item that MenuAds wires into a menu. A click shows
 * LoadAdsFAN's progress dialog while the ad loads. The answer comes later on the main looper, so
 * clickGift idles it before checking that the progress has closed. Each test then checks one of
 * two outcomes: the ad dialog opens, or, when the system property "ads.unfilled" names the ad,
 * only the progress closes.
 */
package com.telvovel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.veltazo.office.reader.team.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MenuAdsTest {
    /**
     * JUnit builds a new test object for each test, so each test gets its own freshly set-up
     * activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @After
    public void clearUnfilled() {
        // System properties live for the whole process, so an unfilled setting left here would
        // change the outcome of later tests.
        System.clearProperty("ads.unfilled");
    }

    /** Clicks the caller's gift item: the progress dialog covers the wait and closes on the ad's answer. */
    private void clickGift() {
        Menu menu = new PopupMenu(activity, activity.getWindow().getDecorView()).getMenu();
        menu.add(0, R.id.ads_support, 0, "Gift");
        MenuAds.setContextActivity(activity);
        MenuAds.adsSupport(menu);
        menu.performIdentifierAction(R.id.ads_support, 0);
        // The progress must already show right after the click, before any queued work has run.
        assertTrue(LoadAdsFAN.progressDialog.isShowing());
        // Idling runs the posted ad answer; the progress is expected to be closed once it has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(LoadAdsFAN.progressDialog.isShowing());
    }

    @Test
    public void giftItemShowsTheGiftAdOnceLoaded() {
        clickGift();
        Dialog ad = ShadowDialog.getLatestDialog();
        // The ad dialog's first child under the content frame is expected to be a TextView
        // carrying the ad's name.
        TextView name = (TextView) ((ViewGroup) ad.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("las_gift_activity", name.getText().toString());
        // Clicking that name is expected to dismiss the ad dialog.
        name.performClick();
        assertFalse(ad.isShowing());
    }

    @Test
    public void unfilledGiftAdOnlyClosesTheProgress() {
        System.setProperty("ads.unfilled", "las_gift_activity");
        clickGift();
        // The latest dialog is still the progress dialog, which shows that no ad dialog was opened
        // after it.
        assertSame(LoadAdsFAN.progressDialog, ShadowDialog.getLatestDialog());
    }
}
