// Stand-in for Play Billing: purchases query parameters (a its builder: b product type, a build).
package com.android.billingclient.api;

public class o_2 {
    public static a a() {
        return new a();
    }

    public static class a {
        public a b(String productType) {
            return this;
        }

        public o_2 a() {
            return new o_2();
        }
    }
}
