/*
 * Receives the outcome of AdManager.loadInterstitial and writes it into that manager's
 * interstitialAd field, logging each outcome under the "Ads" tag.
 */
package app.billing;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;

public class InterstitialLoadCallback extends com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback {
    public final AdManager adManager;

    public InterstitialLoadCallback(AdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
        // Stored for showInterstitial to use.
        adManager.interstitialAd = interstitialAd;
        Log.e("Ads", "onAdLoaded");
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        // Clearing on failure means showInterstitial finds null and shows nothing rather than an
        // ad from an earlier load.
        adManager.interstitialAd = null;
        String error = "onAdFailedToLoad: " + adError.getMessage();
        Log.e("Ads", error);
    }

}
