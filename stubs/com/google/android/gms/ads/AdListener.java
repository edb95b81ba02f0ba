// Stand-in for the Google Mobile Ads SDK v20 (not served here): listener of an AdLoader. The
// stand-in only ever calls onAdFailedToLoad, posted to the main looper.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdLoaded() {
    }
}
