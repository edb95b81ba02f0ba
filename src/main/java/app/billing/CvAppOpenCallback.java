package app.billing;

import b.f.b.c.a.a;
import b.f.b.c.a.l_2;

import com.cv.creator.ads.CvAppOpenManager;

public class CvAppOpenCallback extends l_2 {

    public final CvAppOpenManager cvAppOpenManager;

    public CvAppOpenCallback(CvAppOpenManager cvAppOpenManager) {
        this.cvAppOpenManager = cvAppOpenManager;
    }

    @Override
    public void c() {
        // The static flag stays true from here until a() runs, and it is shared by every instance.
        CvAppOpenManager.adsDisabled = true;
    }

    @Override
    public void a() {
        // Clears the ad and the flag before loading a replacement, so the load starts from a clean
        // state.
        cvAppOpenManager.appOpenAd = null;
        CvAppOpenManager.adsDisabled = false;
        cvAppOpenManager.loadAd();
    }

    @Override
    public void b(a adError) {
    }
}
