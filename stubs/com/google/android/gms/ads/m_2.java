// Stand-in for the Google Mobile Ads SDK: a load error, under the name the splash calls.
package com.google.android.gms.ads;

public class m_2 extends LoadAdError {
    public m_2(int code, String message) {
        super(code, message);
    }
}
