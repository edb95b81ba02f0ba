// Stand-in for the Google Mobile Ads SDK v20 (not served here): an error with its message.
package com.google.android.gms.ads;

public class AdError {

    private final String message;

    /**
     * Drops code, domain and cause, which the SDK's AdError keeps.
     */
    public AdError(int code, String message, String domain, AdError cause) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
