/*
 * Reacts to full-screen events of an app-open ad managed by AppOpenAds, keeping its isShowingAd
 * flag in step with the screen. Only dismissal clears the ad and requests a new one; a failed show
 * changes nothing.
 */
package app.billing;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import com.cv.creator.ads.AppOpenAds;

public final class AppOpenAdsCallback extends FullScreenContentCallback
{
    public final AppOpenAds appOpenAds;
    
    public AppOpenAdsCallback(final AppOpenAds appOpenAds) {
        this.appOpenAds = appOpenAds;
    }
    
    @Override
    public final void onAdDismissedFullScreenContent() {
        // appOpenAd is static, so this clears the ad for every AppOpenAds instance.
        AppOpenAds.appOpenAd = null;
        this.appOpenAds.isShowingAd = false;
        this.appOpenAds.loadAd();
    }
    
    @Override
    public final void onAdFailedToShowFullScreenContent(final AdError adError) {
    }
    
    @Override
    public final void onAdShowedFullScreenContent() {
        // isShowingAd stays true from here until onAdDismissedFullScreenContent() runs.
        this.appOpenAds.isShowingAd = true;
    }
}
