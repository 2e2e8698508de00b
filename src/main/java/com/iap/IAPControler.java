/*
 * Keeps a single "owned" flag for the no-ads product in SharedPreferences and refreshes it from
 * Google Play billing. loadInitIAP creates a static BillingProcessor, writes the flag at once, and
 * its callbacks write it again when billing is initialized, a purchase completes or an error
 * occurs. getIAPApp reads the flag; other classes use it to decide whether to hide
 * purchase-related UI, and DialogRemoveAds writes it as well.
 */
package com.iap;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;

public class IAPControler {
    /**
     * Public and static; each call to loadInitIAP replaces it.
     */
    public static BillingProcessor bp;
    private static final String LICENSE_KEY = "YOUR_LICENSE_KEY";
    private static final String PRODUCT_ID = "office_no_ads";
    private static final String MERCHANT_ID = null;

    public static boolean getIAPApp(Activity activity) {
        SharedPreferences preferences = activity.getSharedPreferences("IAP_OFFICE_VIEWER", Context.MODE_PRIVATE);
        // Returns false until setIAPApp has stored a value.
        return preferences.getBoolean("IAP_BILLING", false);
    }

    public static void setIAPApp(Activity activity, boolean billing) {
        SharedPreferences preferences = activity.getSharedPreferences("IAP_OFFICE_VIEWER", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("IAP_BILLING", billing);
        // commit is synchronous, so a getIAPApp call made right after this one sees the new value.
        editor.commit();
    }

    public static void loadInitIAP(Activity activity) {
        // The anonymous handler keeps the activity passed in, and uses it for the preference
        // writes in every callback.
        bp = new BillingProcessor(activity, LICENSE_KEY, MERCHANT_ID, new BillingProcessor.IBillingHandler() {
            @Override
            public void onProductPurchased(String productId, TransactionDetails details) {
                showToast("onProductPurchaseddd: " + productId);
                boolean isPurcharse = bp.isPurchased(PRODUCT_ID);
                setIAPApp(activity, isPurcharse);
                Log.d("HIHIHIHIHI", "onProductPurchased: " + isPurcharse);
            }

            @Override
            public void onBillingError(int errorCode, Throwable error) {
                showToast("onBillingError: " + error + Integer.toString(errorCode));
                // Even on a billing error the flag is rewritten from what the processor reports as
                // owned, not left unchanged.
                boolean isPurcharse = bp.isPurchased(PRODUCT_ID);
                setIAPApp(activity, isPurcharse);
                Log.d("HIHIHIHIHI", "onProductPurchased: " + isPurcharse);
            }

            @Override
            public void onBillingInitialized() {
                boolean isPurcharse = bp.isPurchased(PRODUCT_ID);
                Log.d("HIHIHIHIHI", "loadInitIAP: " + isPurcharse);
                setIAPApp(activity, isPurcharse);

            }

            @Override
            public void onPurchaseHistoryRestored() {
                showToast("onPurchaseHistoryRestored");
            }
        });

        // Writes the flag right after construction, before initialization has been reported. The
        // onBillingInitialized callback then writes the value again.
        boolean isPurcharse = bp.isPurchased(PRODUCT_ID);
        setIAPApp(activity, isPurcharse);
        Log.d("HIHIHIHIHI", "loadInitIAP: " + isPurcharse + "//////");

    }

    public static BillingProcessor getBillingProcessor() {
        return bp;
    }

    /**
     * Only logs; nothing is shown on screen.
     */
    private static void showToast(String message) {
        Log.d("IAP_REMOVE_ADS", "showToast: " + message);
    }
}
