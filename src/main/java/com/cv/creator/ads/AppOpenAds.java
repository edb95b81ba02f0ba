/*
 * Keeps one app-open ad in a static slot and shows it each time the whole process returns to the
 * foreground. The constructor registers the instance for per-activity callbacks, which track the
 * latest started or resumed activity. It also registers for process-level lifecycle events through
 * ProcessLifecycleOwner. On ON_START the ad is shown on the tracked activity when an ad is loaded,
 * none is showing and that activity is not a SplashScreen. In every other case loadAd runs; it
 * requests a portrait ad only while the slot is empty, and AdLoadCallback fills the slot when
 * loading succeeds.
 */
package com.cv.creator.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import app.billing.AppOpenAdsCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import com.cv.creator.R;
import com.cv.creator.activities.SplashScreen;
import com.cv.creator.utils.CvApplication;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

public final class AppOpenAds implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    public FullScreenContentCallback fullScreenCallback;
    /**
     * Static so the static nested AdLoadCallback can write it without a reference to the manager;
     * null means no ad is held, and loadAd returns early while it is non-null.
     */
    public static AppOpenAd appOpenAd = null;
    public final String logTag="AppOpenManager";
    public final CvApplication application;
    /**
     * When true, onAppForegrounded takes the else branch and tries to load rather than showing a
     * second ad.
     */
    public boolean isShowingAd = false;
    public static int foregroundCount = 2;
    public CvApplication appContext;
    /**
     * Set by onActivityStarted and onActivityResumed; it is the activity the ad is shown on.
     */
    public Activity currentActivity;

    /**
     * Both registrations happen here, so activity tracking and foreground handling begin only once
     * this instance is constructed with the application.
     */
    public AppOpenAds(CvApplication globalClass) {
        this.application = globalClass;
        appContext=globalClass;
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * Going to the background does nothing, so a loaded ad stays in the slot for the next
     * foreground.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private void onAppBackgrounded() {
    }

    /**
     * Example: with an ad loaded, returning from the home screen onto a non-splash activity shows
     * it; returning onto SplashScreen falls to the else branch, where loadAd returns at once
     * because the slot is full.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private void onAppForegrounded() {
        foregroundCount++;
        if (!isShowingAd && appOpenAd != null && !(currentActivity instanceof SplashScreen)) {
            fullScreenCallback = new AppOpenAdsCallback(this);
            // Each field is read once into a local so the null check and the call that follows use
            // the same reference.
            AppOpenAd localAppOpenAd = appOpenAd;
            if (localAppOpenAd != null) {
               localAppOpenAd.setFullScreenContentCallback(fullScreenCallback);
            }
            Activity localCurrentActivity = currentActivity;
            if (localCurrentActivity != null) {
                AppOpenAd appOpenAd=AppOpenAds.appOpenAd;
                if (appOpenAd != null) {
                    // Shows the loaded ad on the current activity
                    appOpenAd.show(localCurrentActivity);
                }
            }
        } else {
            // Reached when an ad is showing, none is loaded, or the current activity is the splash
            // screen; only the empty-slot case leads to a new request.
            Log.d(logTag, "Can not show ad.");
            loadAd();
        }
    }

    public final void loadAd() {
        if (appOpenAd != null) {
            return;
        }

        AdLoadCallback loadCallback =
                new AdLoadCallback();

        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = builder.build();
        // Uses the application as context and the ad unit id from string resources; the result
        // arrives later through loadCallback.
        AppOpenAd.load(appContext, application.getString(R.string.open_ads_unit_id),adRequest , AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

 @Override
 public void onActivityStarted(Activity activity) {
  currentActivity=activity;
 }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    /**
     * Holds no reference to a manager instance and writes the shared static slot directly.
     */
    public static final class AdLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {

        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            // Load failures are ignored; the next foreground event tries again
        }

        @Override
        public void onAdLoaded(AppOpenAd ad) {
            // The loader delivers an instance of AppOpenAd.
            appOpenAd = ad;
        }
    }
}
