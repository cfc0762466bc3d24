// Stand-in for Play Billing: the purchases query listener.
package com.android.billingclient.api;

import java.util.List;

public interface l_2 {
    void a(i_2 billingResult, List purchases);
}
