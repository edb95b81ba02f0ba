package app.billing;

import b.f.b.c.a.a;
import b.f.b.c.a.l_2;

import com.cv.creator.ads.AppOpenAds;

public final class AppOpenAdsCallback extends l_2
{
    public final AppOpenAds appOpenAds;
    
    public AppOpenAdsCallback(final AppOpenAds appOpenAds) {
        this.appOpenAds = appOpenAds;
    }
    
    /**
     * Clears the shared static ad and resets isShowingAd before loading a replacement.
     */
    @Override
    public final void a() {
        AppOpenAds.appOpenAd = null;
        this.appOpenAds.isShowingAd = false;
        this.appOpenAds.loadAd();
    }
    
    @Override
    public final void b(final a adError) {
    }
    
    @Override
    public final void c() {
        // isShowingAd stays true from here until a() runs.
        this.appOpenAds.isShowingAd = true;
    }
}
