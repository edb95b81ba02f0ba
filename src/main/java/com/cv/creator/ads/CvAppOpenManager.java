package com.cv.creator.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import app.billing.CvAppOpenCallback;
import b.f.b.c.a.f_2;
import b.f.b.c.a.m;
import b.f.b.c.a.u.a;
import b.f.b.c.d.b_2;
import app.ads.internal.ok;
import app.ads.internal.yh;

import com.cv.creator.R;

import d.p.e_2;
import d.p.h_2;
import d.p.q;

import java.util.Date;

/**
 * Like AppOpenAds, but a loaded ad expires after four hours and showing can be switched off.
 */
public class CvAppOpenManager implements h_2, Application.ActivityLifecycleCallbacks {



    public a appOpenAd;
    public a.a_2 loadCallback;

    public Activity currentActivity;


    public static boolean adsDisabled = false;
    public long loadTimeMillis;


    public void loadAd() {
        // Do not load ad if an unexpired ad is already available.
        if (isAdAvailable()){
            return;
        }

        loadCallback =
                new a.a_2() {

                    @Override
                    public void a(m loadAdError) {

                        Log.d("AppOpenManager", "failed to load");
                    }

                    @Override
                    public void b(Object ad) {
                        appOpenAd = (a) ad;
                        // Load time used by isAdAvailable for the four-hour expiry.
                        loadTimeMillis = (new Date()).getTime();
                    }
                };
        f_2.a builder = new f_2.a();
        f_2 request = new f_2(builder);
        // currentActivity must be non-null here, or getString throws NullPointerException.
        a.a(null,currentActivity.getString(R.string.open_ads_unit_id), request, 1, loadCallback);
    }


    public boolean isAdAvailable() {

        long numMilliSecondsPerHour = 3600000;
        // An ad is available only if it is loaded and less than 4 × 3,600,000 = 14,400,000 ms have
        // passed since loadTimeMillis.
        return appOpenAd!=null && (new Date()).getTime() - loadTimeMillis < (4 * numMilliSecondsPerHour);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared when any activity is destroyed, so loadAd and onStart can see null until the
        // next start or resume.
        currentActivity=null;
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity=activity;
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
    @q(e_2.a.ON_START)
    public void onStart(){
      // When the "CV_IAP" check is true, nothing is shown or loaded, and only the final log runs.
      if(!yh.G("CV_IAP")){
          // adsDisabled is static, so setting it affects every instance.
          if (!adsDisabled &&isAdAvailable()){
              Log.d("AppOpenManager", "Will show ad.");
              CvAppOpenCallback fullScreenCallback=new CvAppOpenCallback(this);
              ok internalAd = (ok) appOpenAd;
              internalAd.b.n=fullScreenCallback;

              // Shows the loaded ad on the current activity
              try {
                  // The ad is shown on currentActivity, which may still be null at this point.
                  internalAd.a.j1(new b_2<>(currentActivity), internalAd.b);
              } catch (RemoteException e) {
                  yh.u5("#007 Could not call remote method.", e);
              }

          }
          else {
              Log.d("AppOpenManager", "Can not show ad.");
              loadAd();
          }
      }
        Log.d("AppOpenManager", "onStart");
    }
}
