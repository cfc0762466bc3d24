// Stand-in for Play Billing: the billing client (e its builder, h connect, g query purchases). It
// connects with code 0; the store holds no purchase, unpaid, unless a test adds one to purchases.
package com.android.billingclient.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class e_2 {
    public static final List<Object> purchases = new ArrayList<>();

    public static a e(Context context) {
        return new a();
    }

    public void h(g_2 listener) {
        listener.a(new i_2(0));
    }

    /**
     * The params are ignored, so every listed purchase comes back whatever product type was asked,
     * unlike the library, which returns only that type.
     */
    public void g(o_2 params, l_2 listener) {
        listener.a(new i_2(0), new ArrayList<>(purchases));
    }

    /** The builder (b pending purchases, c purchase listener, a build). */
    public static class a {
        public a b() {
            return this;
        }

        /**
         * The listener is dropped, so no purchase update ever reaches it, unlike the library's
         * client.
         */
        public a c(m_2 listener) {
            return this;
        }

        public e_2 a() {
            return new e_2();
        }
    }
}
