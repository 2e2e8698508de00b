/*
 * Shows a remove-ads purchase dialog in one of three layouts and starts a Google Play purchase of
 * a single product from it. The layout index is kept in SharedPreferences: it is picked at random
 * on the first open, and each later open reads the stored index and writes the next one. Each
 * instance creates a BillingProcessor and stores it in a static field, so the processor from the
 * most recently created dialog is the one returned to other classes. Its callbacks check whether
 * the product is owned, record the result through IAPControler and open SplashActivity when it is
 * owned. Every show, click and purchase is logged to FirebaseTracking under the chosen layout key.
 */
package com.iap;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.telvovel.CountShowIAP;
import com.docxsoft.exploited.eventlog.SplashActivity;
import com.tracking.FirebaseTracking;

import java.util.Random;

public class DialogRemoveAds extends Dialog implements View.OnClickListener {

    private Button btnActionRemoveAds;
    private ImageView imgBackDialog;
    /**
     * Static and replaced each time onCreate runs, so callbacks from older dialogs also query the
     * newest processor.
     */
    private static BillingProcessor bp;
    private static final String LICENSE_KEY = "YOUR_LICENSE_KEY";
    private static final String PRODUCT_ID = "office_no_ads";
    private static final String MERCHANT_ID = null;
    /**
     * Holds the layout tag, TYPE_1 to TYPE_3, for this instance; every tracking event after
     * onCreate uses it.
     */
    private String key = "";

    private Activity activity;

    public DialogRemoveAds(@NonNull Context context) {
        super(context);
        // The context must be an Activity, otherwise this cast throws ClassCastException.
        activity = (Activity) context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Android only accepts window feature requests before any content is set, so this has to
        // run before the setContentView calls below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        SharedPreferences preferences = activity.getSharedPreferences("RANDOM_DIALOG_ADS", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Always ends up in the range 0 to 2: nextInt(3) returns 0, 1 or 2, and the stored value
        // is reduced modulo 3.
        int countRandom = 0;
        // The first time a random layout is picked, afterwards the three layouts rotate
        boolean isFirstOpen = preferences.getBoolean("KEY_FIRST_OPEN", true);
        if (isFirstOpen == true) {
            Random random = new Random();
            countRandom = random.nextInt(3);
            editor.putBoolean("KEY_FIRST_OPEN", false);
        } else {
            countRandom = preferences.getInt("KEY_RANDOM_DIALOG_ADS", 0);
            countRandom = countRandom % 3;

        }
        if (countRandom == 0) {
            // Layouts are looked up by name at runtime, and getIdentifier returns 0 when no
            // resource has that name.
            setContentView(activity.getResources().getIdentifier("layout_dialog_remove_ads", "layout",
                    activity.getPackageName()));
            FirebaseTracking.logEvent(activity, "ACTION_DIALOG_IAP", "TYPE_1", "SHOW");
            key = "TYPE_1";
        } else if (countRandom == 1) {
            setContentView(activity.getResources().getIdentifier("layout_dialog_remove_two", "layout",
                    activity.getPackageName()));
            FirebaseTracking.logEvent(activity, "ACTION_DIALOG_IAP", "TYPE_2", "SHOW");
            key = "TYPE_2";

        } else if (countRandom == 2) {
            setContentView(activity.getResources().getIdentifier("layout_dialog_remove_ads_three", "layout",
                    activity.getPackageName()));
            key = "TYPE_3";
            FirebaseTracking.logEvent(activity, "ACTION_DIALOG_IAP", "TYPE_3", "SHOW");

        } else {
            setContentView(activity.getResources().getIdentifier("layout_dialog_remove_ads", "layout",
                    activity.getPackageName()));
            FirebaseTracking.logEvent(activity, "ACTION_DIALOG_IAP", "TYPE_1", "SHOW");
            key = "TYPE_1";

        }
        // Stores the index for the next open. For example, if layout 2 is shown now, the counter
        // becomes 3, wraps to 0, and the next open shows layout 0.
        countRandom++;
        if (countRandom == 3) {
            countRandom = 0;
        }
        editor.putInt("KEY_RANDOM_DIALOG_ADS", countRandom);
        // commit writes synchronously, so the next dialog reads the updated index and first-open
        // flag.
        editor.commit();

        bp = new BillingProcessor(activity, LICENSE_KEY, MERCHANT_ID, new BillingProcessor.IBillingHandler() {
            @Override
            public void onProductPurchased(@NonNull String productId, @Nullable TransactionDetails details) {

                showToast("onProductPurchased: " + productId);
                // A productPurchased callback alone is not trusted; ownership of PRODUCT_ID is
                // checked again before the splash screen opens.
                boolean isPurcharse = bp.isPurchased(PRODUCT_ID);
                if (isPurcharse) {
                    activity.startActivity(new Intent(activity, SplashActivity.class));
                    FirebaseTracking.logEvent(activity, "ACTION_DIALOG_IAP", key, "PURCHASED_PRODUCT");
                }
                Log.d("HIHIHIHIHI", "onProductPurchased: " + isPurcharse);
            }

            @Override
            public void onBillingError(int errorCode, @Nullable Throwable error) {
                showToast("onBillingError: " + Integer.toString(errorCode));
                boolean isPurcharse = bp.isPurchased(PRODUCT_ID);
                Log.d("HIHIHIHIHI", "onProductPurchased: " + isPurcharse);

            }

            @Override
            public void onBillingInitialized() {
                showToast("onBillingInitialized: " + "haihai");
                boolean isPurcharse = bp.isPurchased(PRODUCT_ID);
                // Writes the ownership result into the flag that RemoveAdsAction reads to hide its
                // menu items.
                IAPControler.setIAPApp(activity, isPurcharse);
                if (isPurcharse) {
                    activity.startActivity(new Intent(activity, SplashActivity.class));
                    FirebaseTracking.logEvent(activity, "ACTION_DIALOG_IAP", key, "ONBILLING_INITIALIZED");

                }

            }

            @Override
            public void onPurchaseHistoryRestored() {
                showToast("onPurchaseHistoryRestored");
            }
        });

        // If either view id is missing from the chosen layout, findViewById returns null and
        // setting the listener throws.
        imgBackDialog = findViewById(
                activity.getResources().getIdentifier("img_back_dialog", "id", activity.getPackageName()));
        imgBackDialog.setOnClickListener(this);

        btnActionRemoveAds = findViewById(activity.getResources().getIdentifier("btn_action_remove_ads", "id",
                activity.getPackageName()));
        btnActionRemoveAds.setOnClickListener(this);
    }

    /**
     * Only writes to the log; no toast is shown.
     */
    private void showToast(String message) {
        Log.d("IAP_REMOVE_ADS", "showToast: " + message);
    }

    @Override
    public void onClick(View v) {
        // Both checks run independently, so each branch logs its own event before it dismisses the
        // dialog.
        if (btnActionRemoveAds.getId() == v.getId()) {
            // The purchase flow starts from the host activity, and the dialog closes right away.
            // The outcome arrives later through the billing handler created in onCreate.
            bp.purchase(activity, PRODUCT_ID);
            FirebaseTracking.logEvent(activity, "ACTION_DIALOG_IAP", key, "CLICK_BUTTON_REMOVE_NOW");
            dismiss();
        }
        if (imgBackDialog.getId() == v.getId()) {
            FirebaseTracking.logEvent(activity, "ACTION_DIALOG_IAP", key, "CLICK_BACK_DIALOG");
            dismiss();
        }
    }

    @Override
    public void setOnDismissListener(@Nullable DialogInterface.OnDismissListener listener) {
        CountShowIAP.setNumberDiv(activity);
        FirebaseTracking.logEvent(activity, "ACTION_DIALOG_IAP", key, "CLICK_DISMISS_DIALOG");
        super.setOnDismissListener(listener);
    }

    /**
     * Logs one event that does not depend on the layout, in addition to the layout-specific SHOW
     * event that onCreate logs.
     */
    public static void showDialogRemoveAds(Activity activity) {

        new DialogRemoveAds(activity).show();
        FirebaseTracking.logEvent(activity, "ACTION_DIALOG_IAP", "KEY_SHOW_DIALOG_IAP_ALL_TYPE",
                "SHOW_DIALOG_IAP_IAP_ALL_TYPE");
    }

    /**
     * Returns null until a dialog's onCreate has run in this process.
     */
    public static BillingProcessor getBillingProcessor() {
        return bp;
    }

}
