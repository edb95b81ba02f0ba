// Stand-in for the Google Mobile Ads SDK v20 (not served here): an ad request built by its
// Builder. No ad server exists here, so a request carries nothing.
package com.google.android.gms.ads;

public class AdRequest {

    protected AdRequest(Builder builder) {
    }

    public static class Builder {

        public Builder() {
        }

        /** Deprecated in v20 (removed in v23); kept because the app calls it. */
        @Deprecated
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
