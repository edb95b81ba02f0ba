package com.cv.creator.utils;

import android.app.Application;

import app.ads.internal.AppPrefs;

import com.cv.creator.ads.AppOpenAds;

/**
 * Sets up the app's preferences before any screen reads them, then the app-open ads, which
 * register themselves for activity and process lifecycle events.
 */
public class CvApplication extends Application {

    public AppOpenAds appOpenAds;

    @Override
    public void onCreate() {
        super.onCreate();
        // Must run before AppOpenAds and before any screen, because AppPrefs.prefs is null until
        // init.
        AppPrefs.init(this);
        appOpenAds = new AppOpenAds(this);
    }
}
