/*
 * Tracks the full-screen lifecycle of CvAppOpenManager's app-open ad. On dismissal the instance's
 * ad is dropped, the static adsDisabled flag is reset, and loadAd() asks for a replacement. A
 * failure to show leaves both the flag and the ad untouched.
 */
package app.billing;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import com.cv.creator.ads.CvAppOpenManager;

public class CvAppOpenCallback extends FullScreenContentCallback {

    public final CvAppOpenManager cvAppOpenManager;

    public CvAppOpenCallback(CvAppOpenManager cvAppOpenManager) {
        this.cvAppOpenManager = cvAppOpenManager;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // The static flag stays true from here until onAdDismissedFullScreenContent() runs, and it is shared by every instance.
        CvAppOpenManager.adsDisabled = true;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        cvAppOpenManager.appOpenAd = null;
        CvAppOpenManager.adsDisabled = false;
        cvAppOpenManager.loadAd();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }
}
