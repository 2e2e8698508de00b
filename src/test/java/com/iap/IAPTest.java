/*
 * Robolectric tests for billing state and the menu actions wired to it. MainActivity's purchase
 * screen initializes the billing library; buy and consume then neither start an activity nor set
 * the stored purchase flag. A stored flag of true is replaced by the billing answer from
 * loadInitIAP. RemoveAdsAction shows the remove-ads and more-apps menu items, which open the
 * dialog and MoreAppActivity, and hides both once the flag is true.
 */
package com.iap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.Menu;
import android.widget.PopupMenu;

import com.telvovel.MoreAppActivity;
import com.telvovel.RemoveAdsAction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class IAPTest {

    @Test
    public void purchaseScreenBuysAndConsumesUnpaid() {
        // The billing library's history task runs at once, so its answer lands on the next idle
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // Idling delivers the billing-initialized callback; the toast it shows proves
        // initialization finished before the buttons are clicked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("onBillingInitialized: haihai", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.btn_iap_buy).performClick();
        activity.findViewById(R.id.btn_iap_consume).performClick();

        // Neither click opens a purchase screen or records a purchase, because nothing was bought.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(IAPControler.getIAPApp(activity));
        controller.destroy();
    }

    @Test
    public void billingAnswerReplacesStoredState() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A true flag is stored first so the test can show that loadInitIAP overwrites it with
        // false when billing reports no purchase.
        IAPControler.setIAPApp(activity, true);
        IAPControler.loadInitIAP(activity);
        assertFalse(IAPControler.getIAPApp(activity));
    }

    /**
     * Builds a fresh popup menu holding both item ids, then lets RemoveAdsAction set each item's
     * visibility and click action from the current purchase flag. Because of that, the menu must
     * be rebuilt after the flag changes.
     */
    private static Menu menu(Activity activity) {
        Menu menu = new PopupMenu(activity, activity.getWindow().getDecorView()).getMenu();
        menu.add(0, R.id.iap_remove_ads, 0, "Remove ads");
        menu.add(0, R.id.btn_more_app_edit, 0, "More apps");
        RemoveAdsAction.iapShow(menu, activity);
        RemoveAdsAction.startActivityMoreApp(menu, activity);
        return menu;
    }

    @Test
    public void menuItemsOpenRemoveAdsAndMoreAppsUntilPurchased() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Menu menu = menu(activity);
        assertTrue(menu.findItem(R.id.iap_remove_ads).isVisible());
        assertTrue(menu.findItem(R.id.btn_more_app_edit).isVisible());

        // Comparing the latest dialog before and after the action proves a new remove-ads dialog
        // was shown.
        Dialog before = ShadowDialog.getLatestDialog();
        menu.performIdentifierAction(R.id.iap_remove_ads, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotSame(before, dialog);
        assertTrue(dialog.isShowing() && dialog instanceof DialogRemoveAds);

        menu.performIdentifierAction(R.id.btn_more_app_edit, 0);
        assertEquals(MoreAppActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Setting the flag and rebuilding the menu hides both items.
        IAPControler.setIAPApp(activity, true);
        menu = menu(activity);
        assertFalse(menu.findItem(R.id.iap_remove_ads).isVisible());
        assertFalse(menu.findItem(R.id.btn_more_app_edit).isVisible());
    }
}
