/*
 * Robolectric tests for the remove-ads dialog and for the counter that decides when CountShowIAP
 * shows it. The tests click the buy and back controls and read the analytics log for the click
 * events. They check that the three button labels rotate from a random start and each fit on one
 * line. They also check that the dialog appears only on every fifth call and how setNumberDiv
 * changes the period. The class runs in native graphics mode so that text layout, and so line
 * counts, are measured.
 */
package com.iap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.Button;

import com.telvovel.CountShowIAP;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DialogRemoveAdsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Idling the main looper runs work the dialog posts while showing, before the latest dialog is
     * read.
     */
    private Dialog show() {
        DialogRemoveAds.showDialogRemoveAds(activity);
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Matches any log message under the analytics tag that contains the event name, so the event
     * is counted as logged wherever it appears in the message.
     */
    private static boolean logged(String value) {
        return ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(l -> l.msg.contains(value));
    }

    @Test
    public void buyButtonStartsUnpaidPurchaseAndCloses() {
        Dialog dialog = show();
        assertTrue(dialog.isShowing());

        // With no store present the billing service never connects, so the click can only close
        // the dialog and log the event.
        dialog.findViewById(R.id.btn_action_remove_ads).performClick();

        assertFalse(dialog.isShowing());
        // No Play Store: the billing service never connects, so no purchase flow and no purchase
        assertFalse(DialogRemoveAds.getBillingProcessor().isInitialized());
        assertFalse(DialogRemoveAds.getBillingProcessor().isPurchased("office_no_ads"));
        // The stored purchase flag stays false because no purchase went through.
        assertFalse(IAPControler.getIAPApp(activity));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(logged("CLICK_BUTTON_REMOVE_NOW"));
    }

    @Test
    public void backImageCloses() {
        Dialog dialog = show();
        dialog.findViewById(R.id.img_back_dialog).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(logged("CLICK_BACK_DIALOG"));
    }

    @Test
    public void firstLayoutIsRandomThenTheThreeRotate() {
        // The three button labels in their rotation order: now, buy, go.
        List<String> order = Arrays.asList(activity.getString(R.string.remove_ads_now),
                activity.getString(R.string.remove_ads_buy), activity.getString(R.string.remove_ads_go));
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            Button buy = show().findViewById(R.id.btn_action_remove_ads);
            shown.add(buy.getText().toString());
            assertEquals("the word reads on one line", 1, buy.getLineCount());
        }
        // The first label is random, so the expected order is found from its index. For example,
        // with first = 2 the labels shown are go, now, buy, go, matching (2 + i) % 3.
        int first = order.indexOf(shown.get(0));
        for (int i = 0; i < 4; i++) {
            assertEquals(order.get((first + i) % 3), shown.get(i));
        }
    }

    @Test
    public void shownEveryNumberDivthTime() {
        // Each pass counts one call and then tries to display, with a period of 5. The dialog
        // reference changes only at i = 5 and i = 10.
        for (int i = 1; i <= 10; i++) {
            Dialog before = ShadowDialog.getLatestDialog();
            CountShowIAP.showDialogWithIAP(activity);
            CountShowIAP.displayIAP(activity);
            assertEquals("call " + i, i % 5 == 0, ShadowDialog.getLatestDialog() != before);
        }
        // setNumberDiv grows the period by two up to past ten, then sets it back to ten
        int[] period = {7, 9, 11, 10, 12};
        // Starting from a period of 5, each call adds two (7, 9, 11). Once past ten it is set back
        // to 10, and the next call gives 12.
        for (int expected : period) {
            CountShowIAP.setNumberDiv(activity);
            assertEquals(expected, CountShowIAP.getNumberDiv(activity));
        }
    }
}
