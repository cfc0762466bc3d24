// Stand-in for Play Billing: the purchases update listener.
package com.android.billingclient.api;

import java.util.List;

public interface m_2 {
    void a(i_2 billingResult, List purchases);
}
