/*
 * Loads an app-open ad on demand, keeps it for up to four hours, and shows it on each
 * process-level ON_START. Showing is skipped when the CV_IAP preference is true or the static
 * adsDisabled flag is set. The activity callbacks keep currentActivity pointing at the latest
 * started or resumed activity and clear it when any activity is destroyed. loadAd uses
 * currentActivity as both context and resource source, so it must be non-null whenever a load is
 * attempted. When no fresh ad is available, onStart starts a load and shows nothing.
 */
package com.cv.creator.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import app.billing.CvAppOpenCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import app.ads.internal.AppPrefs;

import com.cv.creator.R;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import java.util.Date;

public class CvAppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {



    /**
     * The held ad; loadTimeMillis records when it arrived, and isAdAvailable uses both fields.
     */
    public AppOpenAd appOpenAd;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;

    public Activity currentActivity;


    /**
     * Global switch read only in onStart; when true, onStart skips showing and calls loadAd
     * instead.
     */
    public static boolean adsDisabled = false;
    /**
     * Wall-clock milliseconds at the last successful load; it stays 0 until the first ad arrives.
     */
    public long loadTimeMillis;


    public void loadAd() {
        // Do not load ad if an unexpired ad is already available.
        if (isAdAvailable()){
            return;
        }

        // A new callback replaces the previous one on each load; a success stores the ad and
        // stamps the time together.
        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {

                        Log.d("AppOpenManager", "failed to load");
                    }

                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                        loadTimeMillis = (new Date()).getTime();
                    }
                };
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest request = builder.build();
        // currentActivity supplies both the context and the ad unit id string, so a null value
        // throws NullPointerException here.
        AppOpenAd.load(currentActivity,currentActivity.getString(R.string.open_ads_unit_id), request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }


    /**
     * Worked example: 4 * 3600000 = 14,400,000 ms. An ad loaded at time t is available at t +
     * 3h59m and not at t + 4h, because the comparison is strict. An expired ad stays in the field
     * but counts as absent, so loadAd fetches a replacement.
     */
    public boolean isAdAvailable() {

        long numMilliSecondsPerHour = 3600000;
        return appOpenAd!=null && (new Date()).getTime() - loadTimeMillis < (4 * numMilliSecondsPerHour);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared on any destroy, even when a different activity is in front; the next start or
        // resume sets it again.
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
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart(){
      // When the CV_IAP preference is true, the method neither shows nor loads an ad and only
      // logs.
      if(!AppPrefs.getBoolean("CV_IAP")){
          if (!adsDisabled &&isAdAvailable()){
              Log.d("AppOpenManager", "Will show ad.");
              // A new callback is built for each show and bound to this manager.
              CvAppOpenCallback fullScreenCallback=new CvAppOpenCallback(this);
              appOpenAd.setFullScreenContentCallback(fullScreenCallback);

              // Shows the loaded ad on the current activity
                  // The ad is shown on currentActivity, which may still be null at this point.
                  appOpenAd.show(currentActivity);

          }
          else {
              Log.d("AppOpenManager", "Can not show ad.");
              loadAd();
          }
      }
        Log.d("AppOpenManager", "onStart");
    }
}
