// Stand-in for the Audience Network SDK (com.facebook.ads): what to cache with an ad.
package com.facebook.ads;

public enum CacheFlag {
    VIDEO
}
