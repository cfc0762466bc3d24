// Stand-in for Play Billing: a billing result.
package com.android.billingclient.api;

public class BillingResult {
    final int responseCode;

    public BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
