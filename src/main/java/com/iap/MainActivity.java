/*
 * Activity that runs the billing setup, then drives its own BillingProcessor for a separate
 * product ID. It calls IAPControler.loadInitIAP first to refresh the shared purchase flag. It then
 * creates a local processor whose callbacks show toasts. mua buys the product, removeIAP consumes
 * it, activity results are passed to the processor, and the processor is released in onDestroy.
 */
package com.iap;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;

public class MainActivity extends AppCompatActivity {
    private BillingProcessor bp;
    /**
     * A different product ID from the one used by IAPControler and DialogRemoveAds, so purchases
     * made here do not change the stored no-ads flag.
     */
    private static final String PRODUCT_ID = "android.test.purchased";
    private static final String LICENSE_KEY = null;
    private static final String MERCHANT_ID = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Refreshes the shared no-ads flag before this screen sets up its own processor.
        IAPControler.loadInitIAP(this);
        setContentView(R.layout.activity_main);
        bp = new BillingProcessor(this, LICENSE_KEY,MERCHANT_ID, new BillingProcessor.IBillingHandler() {
            @Override
            public void onProductPurchased(String productId, TransactionDetails details) {
                showToast("onProductPurchased: " + productId);
                boolean isPurcharse = bp.isPurchased(PRODUCT_ID);
                Log.d("HIHIHIHIHI", "onProductPurchased: " + isPurcharse);
            }

            @Override
            public void onBillingError(int errorCode, Throwable error) {
                showToast("onBillingError: " + Integer.toString(errorCode));
                boolean isPurcharse = bp.isPurchased(PRODUCT_ID);
                Log.d("HIHIHIHIHI", "onProductPurchased: " + isPurcharse);

            }

            @Override
            public void onBillingInitialized() {
                showToast("onBillingInitialized: " + "haihai");

            }

            @Override
            public void onPurchaseHistoryRestored() {
                showToast("onPurchaseHistoryRestored");
            }
        });
    }

    /**
     * Unlike the showToast helpers in the other billing classes, this one shows a real Toast.
     */
    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    /**
     * The View argument is not used; it only starts the purchase for PRODUCT_ID.
     */
    public void mua(View view) {
        bp.purchase(this, PRODUCT_ID);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Releases the billing connection held by this activity's processor.
        if (bp != null)
            bp.release();

        super.onDestroy();
    }

    public void removeIAP(View view) {
        // Consuming the purchase lets the same product be bought again.
        bp.consumePurchase(PRODUCT_ID);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // handleActivityResult returns false for results it did not process; only those are passed
        // on to the default handling.
        if (!bp.handleActivityResult(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data);
    }
}
