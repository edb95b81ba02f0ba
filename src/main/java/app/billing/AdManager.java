package app.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;
import android.view.View;

import b.f.b.c.a.a0.a;
import b.f.b.c.a.c_2;
import b.f.b.c.a.l_2;
import b.f.b.c.a.m;
import app.ads.internal.dq;
import app.ads.internal.dr;
import app.ads.internal.fr;
import app.ads.internal.g60;
import app.ads.internal.gu;
import app.ads.internal.hu;
import app.ads.internal.n90;
import app.ads.internal.tt;
import app.ads.internal.up;
import app.ads.internal.ut;
import app.ads.internal.wr;
import app.ads.internal.xq;
import app.ads.internal.yh;

import com.cv.creator.R;
import com.cv.creator.activities.IAPActivity;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.ads.nativetemplates.TemplateView;

import d.w.t;

/**
 * Every load and show path here runs only while yh.G("CV_IAP") returns false.
 */
public class AdManager {

    public Context context;
    /**
     * Null until InterstitialLoadCallback stores a loaded ad. It is cleared again on load failure
     * and in each show callback's c().
     */
    public a interstitialAd;

    public AdManager(Context context) {
        this.context = context;
    }

    public static void populateNativeAd(TemplateView templateView, b.f.b.c.a.c0.b_2 nativeAd) {
        final b.f.b.a.a.a styles = new b.f.b.a.a.a();
        templateView.setStyles(styles);
        templateView.setNativeAd(nativeAd);
    }

    public void loadInterstitial(final Context context) {
        // When the check is true, no request is made and interstitialAd keeps its current value.
        if (!yh.G("CV_IAP")) {
            b.f.b.c.a.f_2.a builder = new b.f.b.c.a.f_2.a();
            final b.f.b.c.a.f_2 adRequest = new b.f.b.c.a.f_2(builder);
            // Uses the context argument, not the field.
            a.a(context, context.getString(R.string.mInterstitial_ad_id), adRequest, new InterstitialLoadCallback(this));
        }
    }

    public void loadNativeAd(final TemplateView templateView, final ShimmerFrameLayout shimmerFrameLayout, final String adUnitId) {
        if (!yh.G("CV_IAP")) {
            // The native ad is built with the field context, not with a parameter.
            final Context context2 = this.context;
            t.m(context2, "context cannot be null");
            final dr adService = fr.f.b;
            final g60 adapterCreator = new g60();
            final wr loaderBuilder = (wr) new xq(adService, context2, adUnitId, adapterCreator).d(context2, false);
            b.f.b.c.a.c0.b_2.c_2 nativeAdListener = nativeAd -> populateNativeAd(templateView, nativeAd);
            try {
                loaderBuilder.P4(new n90(nativeAdListener));
            }
            catch (RemoteException cause) {
                yh.l5("Failed to add google native ad listener", cause);
            }
            final c_2 adListener = new c_2() {
                @Override
                public final void b() {
                }
                
                @Override
                public final void c(final m error) {
                    // Both outcomes hide the shimmer layout. Only success makes the template
                    // visible.
                    templateView.setVisibility(View.GONE);
                    shimmerFrameLayout.setVisibility(View.GONE);
                    shimmerFrameLayout.b();
                }
                
                @Override
                public final void f() {
                    templateView.setVisibility(View.VISIBLE);
                    shimmerFrameLayout.setVisibility(View.GONE);
                    shimmerFrameLayout.b();
                }
            };
            try {
                loaderBuilder.C1(new up(adListener));
            }
            catch (RemoteException ex) {
                yh.l5("Failed to set AdListener.", ex);
            }
            b.f.b.c.a.e_2 adLoader;
            try {
                adLoader = new b.f.b.c.a.e_2(context2, loaderBuilder.a(), dq.a);
            }
            catch (RemoteException ex2) {
                yh.R4("Failed to build AdLoader.", ex2);
                // A fallback loader, so the request below still runs on a non-null adLoader.
                adLoader = new b.f.b.c.a.e_2(context2, new gu(new hu()), dq.a);
            }
            final tt requestBuilder = new tt();
            // Registers a test device for this request
            requestBuilder.d.add("YOUR_TEST_DEVICE_ID");
            final ut adRequest = new ut(requestBuilder);
            try {
                adLoader.c.g0(adLoader.a.a(adLoader.b_4, adRequest));
            }
            catch (RemoteException ex3) {
                yh.R4("Failed to load ad.", ex3);
            }
            return;
        }
        // In the gated case, both views are hidden so no empty slot remains.
        templateView.setVisibility(View.GONE);
        shimmerFrameLayout.setVisibility(View.GONE);
        shimmerFrameLayout.b();
    }

    public void showInterstitial(final Activity activity) {
        // Does nothing when no ad is loaded. No load is started from here.
        if (interstitialAd != null) {
            if (!yh.G("CV_IAP")) {
                interstitialAd.c(activity);
            }
            interstitialAd.b(new l_2() {

                @Override
                public void c() {
                    // Clears the field, so later calls do nothing until a new load succeeds.
                    interstitialAd = null;
                }

                @Override
                public void a() {
                    // Starts the next load, using the activity as context.
                    loadInterstitial(activity);
                }

                @Override
                public void b(b.f.b.c.a.a adError) {
                }
            });
        }
    }

    /**
     * Same as showInterstitial, but a() also opens IAPActivity after starting the reload. With no
     * ad loaded, nothing opens.
     */
    public void showInterstitialThenIap(final Activity activity) {
        if (interstitialAd != null) {
            if (!yh.G("CV_IAP")) {
                interstitialAd.c(activity);
            }
            interstitialAd.b(new l_2() {

                @Override
                public void c() {
                    interstitialAd = null;
                }

                @Override
                public void a() {
                    loadInterstitial(activity);
                    final Intent intent = new Intent(activity, IAPActivity.class);
                    activity.startActivity(intent);
                }

                @Override
                public void b(b.f.b.c.a.a adError) {
                }
            });
        }
    }
}
