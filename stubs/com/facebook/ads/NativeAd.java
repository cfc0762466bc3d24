// Stand-in for the Audience Network SDK (com.facebook.ads): a native ad (only declared by the app).
package com.facebook.ads;

public class NativeAd {
}
