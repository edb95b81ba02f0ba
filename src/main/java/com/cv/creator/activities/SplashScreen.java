/*
 * Serves as the launch screen. It forces the light theme, starts the Mobile Ads SDK and, unless
 * the "CV_IAP" pref is set, preloads an interstitial through InterstitialLoadCallback. It also
 * loads a native ad into the splash layout. The Start button stays hidden behind a progress bar
 * for five seconds. Tapping it opens Dashboard or PrivacyPolicyActivity, depending on the stored
 * "privacy" flag, and then asks AdManager to show the interstitial. Views are fetched through
 * findCachedView, which keeps each one after the first lookup.
 */
package com.cv.creator.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import app.ads.internal.AppPrefs;

import com.cv.creator.R;
import app.billing.AdManager;
import app.billing.InterstitialLoadCallback;
import app.prefs.UserProfile;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.button.MaterialButton;

import java.util.LinkedHashMap;
import java.util.Map;

public final class SplashScreen extends AppCompatActivity {

    /**
     * Keyed by view id; it only holds views that were found, never null entries.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    public AdManager adManager;
    public Handler uiHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The app always uses the light theme.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        setContentView(R.layout.activity_splash_screen);
        // The callback ignores the initialization status, so ad loads below do not wait for the
        // SDK to finish starting.
        MobileAds.initialize(this, SplashScreen::onInitialized);

        // The returned profile is not kept; only the call itself is made here, with the
        // application context.
        UserProfile.getInstance(getApplicationContext());

        adManager = new AdManager(this);
        String intAd = getString(R.string.mInterstitial_ad_id);

        // When the "CV_IAP" pref is true, no interstitial request is made at all.
        if (!AppPrefs.getBoolean("CV_IAP")) {
            AdRequest.Builder builder = new AdRequest.Builder();
            AdRequest adRequest = builder.build();
            InterstitialAd.load(adManager.context, intAd, adRequest, new InterstitialLoadCallback(adManager));
        }
        uiHandler = new Handler(Looper.getMainLooper());
        // The main-looper handler runs showStartButton 5000 ms after creation. That swaps the
        // progress bar for the Start button on the UI thread.
        uiHandler.postDelayed(() -> showStartButton(SplashScreen.this), 5000L);

        MaterialButton startBtn = (MaterialButton) findCachedView(R.id.startBtn);
        startBtn.setOnClickListener(view -> onStartClicked(SplashScreen.this, view));
        adManager.loadNativeAd((TemplateView) findCachedView(R.id.splashNative),
                (ShimmerFrameLayout) findCachedView(R.id.shimmer), getResources().getString(R.string.native_ad_id));

    }

    public static final void onInitialized(InitializationStatus initializationStatus) {
    }

    public static final void showStartButton(SplashScreen activity) {
        activity.findCachedView(R.id.startBtn).setVisibility(View.VISIBLE);
        activity.findCachedView(R.id.progressBar).setVisibility(View.GONE);
    }

    public static final void onStartClicked(SplashScreen activity, View view) {
        view.setEnabled(false);
        // The button is disabled for 500 ms, so a quick double tap cannot start two activities.
        view.postDelayed(() -> enableView(view), 500L);
        // The "privacy" flag defaults to false, so a first launch goes to the privacy policy
        // screen. Once PrivacyPolicyActivity stores true, later launches go straight to Dashboard.
        activity.startActivity(AppPrefs.getPrefs().getBoolean("privacy", false) ? new Intent(activity,
                Dashboard.class) : new Intent(activity, PrivacyPolicyActivity.class));
        activity.finish();

        // The interstitial is requested after the next activity has started and this one is
        // finishing.
        activity.adManager.showInterstitialThenIap(activity);
    }

    public static final void enableView(View view) {
        view.setEnabled(true);
    }

    // Looks a view up once and caches it by id
    public View findCachedView(int id) {
        // A lookup that finds nothing is not cached, so a missing id is searched again on every
        // call and returns null each time.
        View view = viewCache.get(id);
        View result;
        if (view == null) {
            View foundView = this.findViewById(id);
            if (foundView == null) {
                result = null;
            } else {
                viewCache.put(id, foundView);
                result = foundView;
            }
        } else {
            result = view;
        }
        return result;
    }

}
