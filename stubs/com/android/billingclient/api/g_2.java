// Stand-in for Play Billing: the connection listener (a set up, b disconnected).
package com.android.billingclient.api;

public interface g_2 {
    void a(i_2 billingResult);

    void b();
}
