// Stand-in for Play Billing: a billing result (b its response code).
package com.android.billingclient.api;

public class i_2 {
    final int responseCode;

    public i_2(int responseCode) {
        this.responseCode = responseCode;
    }

    public int b() {
        return responseCode;
    }
}
