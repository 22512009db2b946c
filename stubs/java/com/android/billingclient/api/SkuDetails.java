// Stand-in for the Google Play Billing Library (com.android.billingclient.api), which is not served here.
// The details of one product; the stand-in knows only its id (sku).
package com.android.billingclient.api;

public class SkuDetails {
    private final String sku;

    /**
     * Built from the product id alone; the library's SkuDetails is built from a JSON string.
     */
    SkuDetails(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}
