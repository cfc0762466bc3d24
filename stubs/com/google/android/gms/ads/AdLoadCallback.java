// Stand-in for the Google Mobile Ads SDK: load callbacks of a full-screen ad (a failed, b loaded).
package com.google.android.gms.ads;

public abstract class AdLoadCallback<T> {
    public void a(m_2 loadAdError) {
    }

    public void b(T ad) {
    }
}
