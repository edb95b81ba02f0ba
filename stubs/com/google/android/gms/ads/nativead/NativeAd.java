// Stand-in for the Google Mobile Ads SDK v20 (not served here): a native ad. No ad server exists
// here, so no NativeAd is ever created and its listener is never called.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
