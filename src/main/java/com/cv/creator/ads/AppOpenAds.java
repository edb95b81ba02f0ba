package com.cv.creator.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import app.billing.AppOpenAdsCallback;
import b.f.b.c.a.f_2;
import b.f.b.c.a.l_2;
import b.f.b.c.a.m;
import b.f.b.c.a.u.a;
import b.f.b.c.d.b_2;
import app.ads.internal.ok;
import app.ads.internal.yh;

import com.cv.creator.R;
import com.cv.creator.activities.SplashScreen;
import com.cv.creator.utils.CvApplication;

import d.p.e_2;
import d.p.h_2;
import d.p.q;
import d.p.r;

/**
 * Listens both to activity lifecycle events, to track the activity an ad would be shown on, and to
 * ON_START events, to show or load an app-open ad.
 */
public final class AppOpenAds implements Application.ActivityLifecycleCallbacks, h_2 {
    public l_2 fullScreenCallback;
    /**
     * Static so the static nested AdLoadCallback can store the loaded ad. While it is non-null,
     * loadAd requests nothing new.
     */
    public static a appOpenAd = null;
    public final String logTag="AppOpenManager";
    public final CvApplication application;
    public boolean isShowingAd = false;
    public static int foregroundCount = 2;
    public CvApplication appContext;
    public Activity currentActivity;

    public AppOpenAds(CvApplication globalClass) {
        this.application = globalClass;
        appContext=globalClass;
        this.application.registerActivityLifecycleCallbacks(this);
        r.v.s.a(this);
    }

    @q(e_2.a.ON_STOP)
    private void onAppBackgrounded() {
    }

    @q(e_2.a.ON_START)
    private void onAppForegrounded() {
        foregroundCount++;
        // An ad is shown only if none is on screen, one is loaded, and the tracked activity is not
        // the splash screen. Otherwise the ad is only loaded, and loadAd returns at once while one
        // is already held.
        if (!isShowingAd && appOpenAd != null && !(currentActivity instanceof SplashScreen)) {
            fullScreenCallback = new AppOpenAdsCallback(this);
            // Local copies are checked for null again before each use.
            a localAppOpenAd = appOpenAd;
            if (localAppOpenAd != null) {
               ((ok)localAppOpenAd).b.n=(AppOpenAdsCallback) fullScreenCallback;
            }
            Activity localCurrentActivity = currentActivity;
            if (localCurrentActivity != null) {
                a appOpenAd=AppOpenAds.appOpenAd;
                if (appOpenAd != null) {
                    ok internalAd=(ok)appOpenAd;
                    // Shows the loaded ad on the current activity
                    try {
                        internalAd.a.j1(new b_2<>(localCurrentActivity), internalAd.b);
                    } catch (RemoteException e) {
                      yh.u5("#007 Could not call remote method.",e);
                    }
                }
            }
        } else {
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

        f_2.a builder = new f_2.a();
        f_2 adRequest = new f_2(builder);
        a.a(appContext, application.getString(R.string.open_ads_unit_id),adRequest , 1, loadCallback);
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
  // Set on both start and resume so ON_START sees the activity that just came up.
  currentActivity=activity;
 }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    public static final class AdLoadCallback extends a.a_2 {

        @Override
        public void a(m loadAdError) {
            // Load failures are ignored; the next foreground event tries again
        }

        @Override
        public void b(Object ad) {
            // The cast assumes the loader delivers an instance of a.
            appOpenAd = (a) ad;
        }
    }
}
