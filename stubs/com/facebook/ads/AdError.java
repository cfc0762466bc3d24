// Stand-in for the Audience Network SDK (com.facebook.ads): why a load failed.
package com.facebook.ads;

public class AdError {
    final String message;

    AdError(String message) {
        this.message = message;
    }

    public String getErrorMessage() {
        return message;
    }
}
