/*
 * Robolectric tests of the app's ads. Native ad views and their shimmers on the splash, dashboard,
 * exit dialog and feedback screens are hidden when loads fail or when the paid flag is set.
 * Interstitials are never shown to a paying user. An app-open ad is requested each time the
 * process returns to the foreground, and one that is already held is shown. Activities are only
 * created, so the ad callbacks they post wait on the main looper until Screens.idle() drains it.
 * CountingAd and LoadedAppOpenAd subclass the SDK ad types to record show calls.
 */
package app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.cv.creator.R;
import com.cv.creator.Screens;
import com.cv.creator.activities.Dashboard;
import com.cv.creator.activities.Feedback;
import com.cv.creator.activities.SplashScreen;
import com.cv.creator.ads.AppOpenAds;
import com.cv.creator.utils.CvApplication;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import app.ads.internal.AppPrefs;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Before
    public void reset() {
        Screens.freshProcess();
    }

    /** Creates the activity without running the posted ad callbacks (setup() would run them). */
    private static <T extends Activity> T create(Class<T> type) {
        return Robolectric.buildActivity(type,
                new Intent(RuntimeEnvironment.getApplication(), type)).create().get();
    }

    /** The native ad views of splash, dashboard, exit dialog and feedback: template, shimmer. */
    private static View[] nativeAdViews() {
        SplashScreen splash = create(SplashScreen.class);
        Dashboard dashboard = create(Dashboard.class);
        // On the dashboard, Back opens the exit dialog, whose native ad views are read next,
        // instead of leaving the screen.
        dashboard.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        Feedback feedback = create(Feedback.class);
        // Pairs of views: each ad view sits at an even index and its shimmer right after it, and
        // the loops below rely on that layout.
        return new View[] {
            splash.findViewById(R.id.splashNative), splash.findViewById(R.id.shimmer),
            dashboard.findViewById(R.id.dashboardNative), dashboard.findViewById(R.id.shimmer),
            exit.findViewById(R.id.backdashboardNative), exit.findViewById(R.id.shimmer),
            feedback.findViewById(R.id.nativeTemp), feedback.findViewById(R.id.shimmer),
        };
    }

    @Test
    public void failedLoadsHideEachNativeAdViewAndItsShimmer() {
        View[] views = nativeAdViews();
        // Odd indices are the shimmers; before the looper runs, each one is still showing as the
        // loading placeholder.
        for (int i = 1; i < views.length; i += 2) {
            assertEquals("shimmer " + i + " while loading", View.VISIBLE, views[i].getVisibility());
        }
        // Draining the looper delivers the failed loads of this test environment, after which all
        // eight views must be GONE.
        Screens.idle(); // the stand-in's failed loads arrive
        for (int i = 0; i < views.length; i++) {
            assertEquals("view " + i, View.GONE, views[i].getVisibility());
        }
    }

    @Test
    public void paidStateRequestsNoAdAndHidesEveryAdView() {
        // Set before any screen is created, so every onCreate below already sees the paid flag.
        AppPrefs.putBoolean("CV_IAP", true); // the test's own call: billing never sets it here

        View[] views = nativeAdViews();
        for (int i = 0; i < views.length; i++) {
            // Checked before the looper is idled: in the paid state the views are hidden straight
            // away, not by a load callback.
            assertEquals("view " + i, View.GONE, views[i].getVisibility()); // at once
        }
        Screens.idle();
        // No log under the "Ads" tag is taken as proof that no interstitial request was made.
        assertTrue(ShadowLog.getLogsForTag("Ads").isEmpty()); // no interstitial requested

        Dashboard dashboard = create(Dashboard.class);
        assertEquals(View.GONE, dashboard.findViewById(R.id.pre_btn).getVisibility());
        CountingAd ad = new CountingAd();
        // A ready ad is placed in the shared adManager, so only the paid check can stop it; two
        // calls must still show it zero times.
        Dashboard.adManager.interstitialAd = ad;
        dashboard.maybeShowAd();
        dashboard.maybeShowAd();
        assertEquals(0, ad.shown);
    }

    /** A loaded ad that records where it is shown (the stand-in never loads one). */
    static class CountingAd extends InterstitialAd {
        int shown;

        @Override
        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        }

        @Override
        public void show(Activity activity) {
            // Counts each show, so a test can assert how many times an ad was actually displayed.
            shown++;
        }
    }

    static class LoadedAppOpenAd extends AppOpenAd {
        Activity shownOn;

        @Override
        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        }

        @Override
        public void show(Activity activity) {
            // Records the activity the ad was shown on, so a test can check which screen displayed
            // it.
            shownOn = activity;
        }
    }

    /**
     * ON_STOP followed by ON_START on the process lifecycle acts like leaving the app and coming
     * back, the event AppOpenAds listens for.
     */
    private static void returnToTheApp() {
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    @Test
    public void appOpenAdIsRequestedOnStartAndALoadedOneShown() {
        AppOpenAds appOpenAds = ((CvApplication) RuntimeEnvironment.getApplication()).appOpenAds;
        Dashboard dashboard = Screens.start(Dashboard.class);

        returnToTheApp();
        // Right after the return, the load request is still queued, so the main looper is not yet
        // idle.
        assertFalse(shadowOf(Looper.getMainLooper()).isIdle()); // the request is under way
        Screens.idle();
        // Requests fail here, so once the looper drains no ad is held.
        assertNull(AppOpenAds.appOpenAd); // and failed

        LoadedAppOpenAd ad = new LoadedAppOpenAd();
        // With an ad held in the static field, the next return shows it on the current activity,
        // the dashboard.
        AppOpenAds.appOpenAd = ad;
        returnToTheApp();
        assertSame(dashboard, ad.shownOn);
        // The looper stays idle after showing, which means no further request was queued while an
        // ad was held.
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle()); // none requested while one is held

        // The SDK's callbacks: showing marks it, dismissal drops the ad and requests the next.
        appOpenAds.fullScreenCallback.onAdShowedFullScreenContent();
        assertTrue(appOpenAds.isShowingAd);
        appOpenAds.fullScreenCallback.onAdDismissedFullScreenContent();
        assertFalse(appOpenAds.isShowingAd);
        // Dismissal must clear both the showing flag and the held ad, so the next return issues a
        // fresh request.
        assertNull(AppOpenAds.appOpenAd);
        Screens.idle();
        // The follow-up request also fails, and no dialog appears as a result.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
