package app.billing;

import android.util.Log;

import b.f.b.c.a.m;

public class InterstitialLoadCallback extends b.f.b.c.a.a0.b_2 {
    public final AdManager adManager;

    public InterstitialLoadCallback(AdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public void b(Object o) {
        // Assumes the object is a b.f.b.c.a.a0.a. Stored for showInterstitial to use.
        adManager.interstitialAd = (b.f.b.c.a.a0.a) o;
        Log.e("Ads", "onAdLoaded");
    }

    @Override
    public void a(m adError) {
        // Cleared so that showInterstitial does nothing instead of using an older ad.
        adManager.interstitialAd = null;
        String error = "onAdFailedToLoad: " + adError.b_4;
        Log.e("Ads", error);
    }

}
