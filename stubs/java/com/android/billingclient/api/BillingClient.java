// Stand-in for the Google Play Billing Library (com.android.billingclient.api), which is not served here.
// A billing client that can take no payment: it connects, owns no purchase, gives the details of
// any product asked for, and every purchase flow ends without a purchase. Only a test's own call to
// setOwnedPurchasesForTest can make it report owned purchases. Answers come on the main thread.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {

    public @interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    public @interface SkuType {
        String SUBS = "subs";
    }

    private static List<Purchase> ownedPurchases = new ArrayList<>();

    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.purchasesUpdatedListener = listener;
    }

    /** For tests only: the purchases the client reports as owned from now on (none by default). */
    public static void setOwnedPurchasesForTest(List<Purchase> purchases) {
        ownedPurchases = new ArrayList<>(purchases);
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Builds without a listener and without enablePendingPurchases(); in the Play Billing
         * Library, build() throws IllegalArgumentException when either is missing.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public void startConnection(BillingClientStateListener listener) {
        // Ready at once, before the listener is told. In the Play Billing Library, isReady() turns
        // true only once setup has finished.
        ready = true;
        mainHandler.post(() -> listener.onBillingSetupFinished(result(BillingResponseCode.OK, "")));
    }

    public boolean isReady() {
        return ready;
    }

    public void endConnection() {
        ready = false;
    }

    public void queryPurchasesAsync(String skuType, PurchasesResponseListener listener) {
        if (!ready) {
            mainHandler.post(() -> listener.onQueryPurchasesResponse(
                    result(BillingResponseCode.SERVICE_DISCONNECTED, "Not connected"), new ArrayList<>()));
            return;
        }
        final List<Purchase> owned = new ArrayList<>(ownedPurchases);
        mainHandler.post(() -> listener.onQueryPurchasesResponse(result(BillingResponseCode.OK, ""), owned));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        if (!ready) {
            mainHandler.post(() -> listener.onSkuDetailsResponse(
                    result(BillingResponseCode.SERVICE_DISCONNECTED, "Not connected"), null));
            return;
        }
        final List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.skusList) {
            details.add(new SkuDetails(sku));
        }
        mainHandler.post(() -> listener.onSkuDetailsResponse(result(BillingResponseCode.OK, ""), details));
    }

    /** No payment can be made here: the flow ends without a purchase (or the product is already owned). */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        BillingResult outcome = result(BillingResponseCode.USER_CANCELED, "No payment can be made here");
        for (Purchase purchase : ownedPurchases) {
            if (params.skuDetails != null && purchase.getSkus().contains(params.skuDetails.getSku())) {
                outcome = result(BillingResponseCode.ITEM_ALREADY_OWNED, "Item already owned");
            }
        }
        final BillingResult answer = outcome;
        if (purchasesUpdatedListener != null) {
            mainHandler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(answer, null));
        }
        return answer;
    }

    /** Succeeds only for the token of an owned (test) purchase. */
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        BillingResult outcome = result(BillingResponseCode.ITEM_NOT_OWNED, "Item not owned");
        for (Purchase purchase : ownedPurchases) {
            if (purchase.getPurchaseToken().equals(params.purchaseToken)) {
                outcome = result(BillingResponseCode.OK, "");
            }
        }
        final BillingResult answer = outcome;
        mainHandler.post(() -> listener.onAcknowledgePurchaseResponse(answer));
    }

    private static BillingResult result(int code, String message) {
        return new BillingResult(code, message);
    }
}
