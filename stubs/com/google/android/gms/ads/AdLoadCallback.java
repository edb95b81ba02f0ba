// Stand-in for the Google Mobile Ads SDK v20 (not served here): base of the full-screen ad load
// callbacks. The stand-in only ever calls onAdFailedToLoad, posted to the main looper.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {

    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
