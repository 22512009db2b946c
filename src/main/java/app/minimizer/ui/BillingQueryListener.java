/*
 * Reacts to the answer of a product details query. When the query succeeded with at least one
 * entry, the purchase screen opens for the first one. Otherwise the activity's purchaseStatus
 * becomes "error" and a restore broadcast brings the activity back.
 */
package app.minimizer.ui;

import android.content.Intent;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.valnerel.vlasis.youtubeminimizerclassic.Minimize_Activity;

import java.util.List;

/**
 * Starts the purchase of the ads free subscription once its details have arrived. The outcome
 * comes back through the activity's purchasesUpdatedListener.
 */
public class BillingQueryListener implements SkuDetailsResponseListener {

    public final Minimize_Activity activity;

    public BillingQueryListener(Minimize_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        // A non-OK code, a null list and an empty list all take the error path, and only entry 0
        // is ever used.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null && !skuDetailsList.isEmpty()) {
            activity.billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build());
        } else {
            activity.purchaseStatus = "error";
            // The service's receiver answers this action by bringing the activity back to the
            // front.
            activity.sendBroadcast(new Intent("Wakeup_To_Restore_Notification"));
        }
    }
}
