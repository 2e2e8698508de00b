/*
 * Robolectric tests for the rating dialog and its back-press counter. The tests check stars that
 * fill up to the one touched, a mail chooser after a low rating, and the store page, or the
 * browser when no store app resolves, after a high rating. They also check whether later back
 * presses ask again. Each test uses its own fresh activity and reads the state DialogRateApp keeps
 * for that activity through isLoadAds and isShowRateBack.
 */
package com.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.ImageView;

import com.veltazo.office.reader.team.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DialogRateAppTest {
    /**
     * MARKET is the link the store intent must carry when a store app resolves it. WEB is the
     * browser form, and installApps turns WEB into exactly MARKET by swapping its prefix.
     */
    private static final String MARKET = "market://details?id=com.veltazo.office.reader.team";
    private static final String WEB = "http://play.google.com/store/apps/details?id=com.veltazo.office.reader.team";
    /**
     * Maps star number n (1 to 5) to STARS[n - 1], so touchStar(1) clicks star_1 and touchStar(5)
     * clicks star_5.
     */
    private static final int[] STARS = {R.id.star_1, R.id.star_2, R.id.star_3, R.id.star_4, R.id.star_5};

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Shows the dialog, then clicks the chosen star on the latest dialog. A star outside 1 to 5
     * throws ArrayIndexOutOfBoundsException before any click.
     */
    private Dialog touchStar(int star) {
        DialogRateApp.showRate(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(STARS[star - 1]).performClick();
        return dialog;
    }

    /** A browser (and with store, the store app) is installed and unresolved intents fail, as on a device. */
    public static void installApps(Context context, boolean store, String web) {
        // With activity checking on, startActivity throws when no activity resolves the intent, so
        // the store-to-browser fallback runs the way it does on a device.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "app.handler";
        info.activityInfo.name = "app.handler.Main";
        // Only the web link is registered at first, so without the store flag a market intent has
        // no handler.
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), info);
        if (store) {
            String market = web.replace("http://play.google.com/store/apps/", "market://");
            shadowOf(context.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(market)), info);
        }
    }

    @Test
    public void lowRatingFillsStarsAndOpensFeedbackMail() {
        Dialog dialog = touchStar(2);

        for (int i = 0; i < 5; i++) {
            // getCreatedFromResId reports which drawable resource each star was set to after the
            // click.
            int drawable = shadowOf(((ImageView) dialog.findViewById(STARS[i])).getDrawable()).getCreatedFromResId();
            // With star 2 touched, i = 0 and 1 expect the selected drawable and i = 2 to 4 expect
            // the unselected one.
            assertEquals(i < 2 ? R.drawable.ic_star_select : R.drawable.ic_star_unselect, drawable);
        }
        // A low rating starts no store intent; the next started activity is a chooser that wraps a
        // SENDTO mail intent.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("feedback@mail.example", mail.getData().getSchemeSpecificPart());
        assertTrue(activity.isFinishing());
        // After a low rating the activity is finishing and isLoadAds reports false.
        assertFalse(DialogRateApp.isLoadAds(activity));
    }

    @Test
    public void highRatingOpensStoreAndIsNeverAskedAgain() {
        Dialog dialog = touchStar(5);

        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(MARKET, store.getDataString());
        // A high rating dismisses the dialog and finishes the activity; the three later checks
        // show the back-press prompt never returns, and ads may then load.
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
        for (int i = 0; i < 3; i++) {
            assertFalse(DialogRateApp.isShowRateBack(activity));
        }
        assertTrue(DialogRateApp.isLoadAds(activity));
    }

    @Test
    public void storePageFallsBackToBrowserWithoutStoreApp() {
        installApps(activity, false, WEB);
        touchStar(4);
        assertEquals(WEB, shadowOf(activity).getNextStartedActivity().getDataString());

        // installApps only adds handlers, so this second call keeps the browser handler and adds
        // the market one, and the next touch takes MARKET.
        installApps(activity, true, WEB);
        touchStar(4);
        assertEquals(MARKET, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void backPressAsksFirstTimeThenEverySecondTime() {
        // Traced call by call: asks on calls 1 and 2, then only on calls 4 and 6. isLoadAds,
        // checked just before each call, is the inverse of that call's result.
        boolean[] expected = {true, true, false, true, false, true};
        for (boolean show : expected) {
            // isLoadAds tells ahead whether the next back press will not ask
            assertEquals(!show, DialogRateApp.isLoadAds(activity));
            assertEquals(show, DialogRateApp.isShowRateBack(activity));
        }
    }
}
