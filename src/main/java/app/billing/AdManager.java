/*
 * Loads and shows Google Mobile Ads interstitial and native ads. loadInterstitial starts an
 * asynchronous request whose result InterstitialLoadCallback writes into the interstitialAd field.
 * The two show methods read that field and attach a FullScreenContentCallback that clears it once
 * the ad is on screen and requests a new one on dismissal, so each loaded ad serves one show.
 * loadNativeAd builds an AdLoader whose listeners fill a TemplateView and swap out a shimmer
 * placeholder.
 */
package app.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import app.ads.internal.AppPrefs;

import com.cv.creator.R;
import com.cv.creator.activities.IAPActivity;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.ads.nativetemplates.TemplateView;


/**
 * Every load and show path here runs only while AppPrefs.getBoolean("CV_IAP") returns false.
 */
public class AdManager {

    /**
     * Used only by loadNativeAd to build the AdLoader; loadInterstitial and the show methods use
     * the context or activity passed to them.
     */
    public Context context;
    /**
     * Null until InterstitialLoadCallback stores a loaded ad. It is cleared again on load failure
     * and in each show callback's onAdShowedFullScreenContent().
     */
    public InterstitialAd interstitialAd;

    public AdManager(Context context) {
        this.context = context;
    }

    public static void populateNativeAd(TemplateView templateView, NativeAd nativeAd) {
        // A builder with no options set gives the template its default styling before the ad is
        // attached.
        final NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
        templateView.setStyles(styles);
        templateView.setNativeAd(nativeAd);
    }

    public void loadInterstitial(final Context context) {
        if (!AppPrefs.getBoolean("CV_IAP")) {
            AdRequest.Builder builder = new AdRequest.Builder();
            final AdRequest adRequest = builder.build();
            // Returns at once; the ad unit id comes from the mInterstitial_ad_id string resource,
            // and the outcome arrives later in InterstitialLoadCallback, which sets or clears
            // interstitialAd. When CV_IAP is true nothing is requested and the field keeps its
            // current value.
            InterstitialAd.load(context, context.getString(R.string.mInterstitial_ad_id), adRequest, new InterstitialLoadCallback(this));
        }
    }

    public void loadNativeAd(final TemplateView templateView, final ShimmerFrameLayout shimmerFrameLayout, final String adUnitId) {
        // On every path the shimmer ends hidden and stopped; the template view becomes visible
        // only in onAdLoaded, and is hidden on a failed load or when CV_IAP is set.
        if (!AppPrefs.getBoolean("CV_IAP")) {
            final AdLoader.Builder loaderBuilder = new AdLoader.Builder(this.context, adUnitId);
            // This listener only fills the template with the ad; visibility is handled separately
            // by the AdListener below.
            NativeAd.OnNativeAdLoadedListener nativeAdListener = nativeAd -> populateNativeAd(templateView, nativeAd);
            loaderBuilder.forNativeAd(nativeAdListener);
            final AdListener adListener = new AdListener() {
                @Override
                public final void onAdClosed() {
                }
                
                @Override
                public final void onAdFailedToLoad(final LoadAdError error) {
                    templateView.setVisibility(View.GONE);
                    shimmerFrameLayout.setVisibility(View.GONE);
                    shimmerFrameLayout.stopShimmer();
                }
                
                @Override
                public final void onAdLoaded() {
                    templateView.setVisibility(View.VISIBLE);
                    shimmerFrameLayout.setVisibility(View.GONE);
                    shimmerFrameLayout.stopShimmer();
                }
            };
            loaderBuilder.withAdListener(adListener);
            AdLoader adLoader = loaderBuilder.build();
            adLoader.loadAd(new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build());
            // Skips the hide steps below, which are for the CV_IAP case.
            return;
        }
        // With CV_IAP set no request is made, so the placeholder and template are hidden
        // immediately instead of waiting for a callback.
        templateView.setVisibility(View.GONE);
        shimmerFrameLayout.setVisibility(View.GONE);
        shimmerFrameLayout.stopShimmer();
    }

    public void showInterstitial(final Activity activity) {
        // When no ad is loaded this does nothing and starts no reload, so an earlier
        // loadInterstitial call must have succeeded for anything to appear.
        if (interstitialAd != null) {
            if (!AppPrefs.getBoolean("CV_IAP")) {
                interstitialAd.show(activity);
            }
            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                @Override
                public void onAdShowedFullScreenContent() {
                    // After this, a second call before the next load completes finds null and does
                    // nothing.
                    interstitialAd = null;
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    // Starts the next load right after dismissal so a later show call has an ad;
                    // the activity serves as the load context.
                    loadInterstitial(activity);
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                }
            });
        }
    }

    /**
     * Same as showInterstitial, but onAdDismissedFullScreenContent() also opens IAPActivity after starting the reload. With no
     * ad loaded, nothing opens.
     */
    public void showInterstitialThenIap(final Activity activity) {
        if (interstitialAd != null) {
            if (!AppPrefs.getBoolean("CV_IAP")) {
                interstitialAd.show(activity);
            }
            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                @Override
                public void onAdShowedFullScreenContent() {
                    interstitialAd = null;
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    // The reload is only started here; IAPActivity opens without waiting for it to
                    // complete.
                    loadInterstitial(activity);
                    final Intent intent = new Intent(activity, IAPActivity.class);
                    activity.startActivity(intent);
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                }
            });
        }
    }
}
