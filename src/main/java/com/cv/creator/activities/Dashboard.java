/*
 * Builds the home screen in onCreate and wires the four tiles, the menu icon and the purchase
 * button to one onClick. That handler disables the tapped view, raises a stored counter, then
 * starts the matching screen. Navigations that reach maybeShowAd raise an in-memory count, and
 * every second one shows an interstitial. The create tile may first ask whether to start a new CV
 * or continue the saved profile. Back opens a custom exit dialog with its own native ad, and the
 * rating dialog opened from the popup menu reports back through the listener callbacks at the end.
 */
package com.cv.creator.activities;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.billing.AdManager;
import app.billing.BillingManager;
import app.ads.internal.AppPrefs;
import app.cv.ui.EnableViewRunnable;
import app.prefs.UserProfile;
import app.settings.Settings;

import com.airbnb.lottie.LottieAnimationView;
import com.android.facebook.ads;
import com.cv.creator.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.ads.nativetemplates.TemplateView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.app.ShareCompat;
import com.stepstone.apprating.AppRatingDialog;
import com.stepstone.apprating.listener.RatingDialogListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Home screen. Routes the four tiles, the menu button and the purchase button to their screens,
 * paces interstitial ads by counting navigations, and asks for confirmation before leaving. Also
 * receives the rating dialog's three callbacks.
 */
public class Dashboard extends AppCompatActivity implements View.OnClickListener, RatingDialogListener {
    public LinearLayout createCvButton;
    public LinearLayout collectionsButton;
    public LinearLayout templateButton;
    public LinearLayout pdfButton;
    public ImageView menuButton;
    public TemplateView nativeAdView;
    public UserProfile userProfile;
    public ShimmerFrameLayout shimmerLayout;
    public LottieAnimationView iapButton;
    /**
     * Static, so it is shared by every Dashboard instance and replaced with a new manager each
     * time onCreate runs; maybeShowAd shows whatever interstitial this manager loaded.
     */
    public static AdManager adManager;
    public final String logTag = Dashboard.class.getName();
    /**
     * Per-instance navigation count read by maybeShowAd; it starts again at zero whenever a new
     * Dashboard is created.
     */
    public int adClickCount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate, ahead of any layout or ad setup.
        ads.get(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);

        // The interstitial is requested at startup; maybeShowAd later only asks this manager to
        // show it.
        adManager = new AdManager(this);
        adManager.loadInterstitial(this);
        // No reference to this billing manager is kept; the purchase screen builds its own.
        new BillingManager(this);
        userProfile = UserProfile.getInstance(getApplicationContext());
        createCvButton = findViewById(R.id.cv_create);
        collectionsButton = findViewById(R.id.cv_collections);
        templateButton = findViewById(R.id.cv_template);
        pdfButton = findViewById(R.id.cv_pdf);
        menuButton = findViewById(R.id.menu_btn);
        nativeAdView = findViewById(R.id.dashboardNative);
        shimmerLayout = findViewById(R.id.shimmer);
        adManager.loadNativeAd(nativeAdView, shimmerLayout, getString(R.string.native_ad_id));
        iapButton = findViewById(R.id.pre_btn);
        iapButton.setOnClickListener(this);

        createCvButton.setOnClickListener(this);
        collectionsButton.setOnClickListener(this);
        templateButton.setOnClickListener(this);
        pdfButton.setOnClickListener(this);
        menuButton.setOnClickListener(this);
        // GONE removes the purchase button from the layout entirely once the stored CV_IAP flag is
        // true; otherwise it stays visible.
        iapButton.setVisibility(AppPrefs.getBoolean("CV_IAP") ? View.GONE : View.VISIBLE );
    }

    /**
     * Returns true for every id, unknown ones included, so the popup always treats the click as
     * handled.
     */
    public boolean handleMenuItem(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.rate_us:
                // configure the rating dialog data and show it as a dialog fragment
                int defaultRating = 5;
                // Five labels, one for each star value from one to five.
                List<String> noteDescriptions = Arrays.asList(
                    "Very Bad",
                    "Not good",
                    "Quite ok",
                    "Very Good",
                    "Excellent !!!"
                );
                // The dialog cannot be closed by back or an outside touch, so only its buttons
                // close it. Their results arrive in the three RatingDialogListener methods of this
                // activity, because the dialog is created with this.
                new AppRatingDialog.Builder().setPositiveButtonText("Submit").setNeutralButtonText("Later").setNoteDescriptions(noteDescriptions)
                    .setDefaultRating(defaultRating).setTitle("Do you like this app?").setDescription("Let us know what you think")
                    .setCommentInputEnabled(false).setDefaultComment("This app is pretty cool !").setStarColor(R.color.starColor)
                    .setNoteDescriptionTextColor(R.color.starColor).setTitleTextColor(R.color.black).setDescriptionTextColor(R.color.gnt_white)
                    .setHint("Please write your comment here ...").setHintTextColor(R.color.noteDescriptionTextColor)
                    .setCommentTextColor(R.color.noteDescriptionTextColor).setCommentBackgroundColor(R.color.colorPrimaryDark)
                    .setWindowAnimation(R.style.MyDialogFadeAnimation).setCancelable(false).setCanceledOnTouchOutside(false).create(this).show();
                return true;

            case R.id.share:
                // build the share intent and launch it through a chooser
                ShareCompat.IntentBuilder shareBuilder = ShareCompat.IntentBuilder.from(this).setType("text/plain");
                shareBuilder.setChooserTitle("Share App");
                // The shared text is a store-listing link built from the running package name, so
                // it follows the application id of whichever build is installed.
                String shareText = "http://play.google.com/store/apps/details?id=" + getApplication().getPackageName();
                shareBuilder.setText(shareText).startChooser();
                return true;

            case R.id.feedback:
                startActivity(new Intent(this, Feedback.class));
                return true;

            case R.id.privacy:
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                   "https://policy.example/privacy.html"));
                startActivity(intent);
                return true;

            default:
                return true;
        }
    }

    /**
     * Counts one navigation and shows the interstitial only on even counts: the first call logs 1
     * and shows nothing, the second logs 2 and shows, the third skips, and so on.
     */
    public final void maybeShowAd() {
        Log.e(logTag, "showAds: " + (++adClickCount));
        if(adClickCount % 2 == 0) {
            adManager.showInterstitial(this);
        }
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        // A separate persisted counter under "AD", which starts from 2 when absent: a first tap
        // reads 2 and stores 3. It is raised on every tap, before the switch, whatever was tapped.
        int count = AppPrefs.getPrefs().getInt("AD", 2);
        count++;
        SharedPreferences.Editor editor = AppPrefs.getPrefs().edit();
        editor.putInt("AD", count);
        editor.apply();
        // The tapped view is disabled at once so repeat taps are dropped; the runnable posted to
        // run 500 ms later is given this view.
        view.setEnabled(false);
        view.postDelayed(new EnableViewRunnable(this, view), 500);

        switch (view.getId()) {
            case R.id.cv_create:
                // Set before the dialog, so they hold whether the user then picks New or Continue;
                // Cancel puts the previous template back (Collections -> View still sends it).
                int previousTemplateCode = Settings.templateCode;
                Settings.templateCode = -1;
                Settings.pickTemplateOnFinish = true;
                // A non-empty stored name brings up the choice dialog; with no name the create
                // tile falls through to the plain start at the end.
                if (!TextUtils.isEmpty(userProfile.getName())) {
                    AlertDialog.Builder alert = new AlertDialog.Builder(this);
                    alert.setTitle("Create CV");
                    alert.setMessage("Are you sure you want to continue?");
                    alert.setPositiveButton("New", (dialog, which) -> {
                        // New wipes the stored profile before opening the editor.
                        userProfile.clear();
                        startActivity(new Intent(this, MainActivity.class));
                        maybeShowAd();
                    });
                    alert.setNeutralButton("Cancel", (dialog, id) -> { Settings.templateCode = previousTemplateCode; dialog.dismiss(); });
                    alert.setNegativeButton("Continue", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            // Continue keeps the profile and only records the action string before
                            // opening the editor.
                            userProfile.setAction("conti");
                            Intent intent = new Intent(Dashboard.this, MainActivity.class);
                            startActivity(intent);
                            maybeShowAd();
                        }
                    });
                    alert.show();
                    // Return so the shared start at the end is skipped: each of the two starting
                    // buttons opens the editor and counts the navigation itself, and Cancel counts
                    // nothing.
                    return;
                }
                intent = new Intent(this, MainActivity.class);
                break;
            case R.id.pre_btn:
                intent = new Intent(this, IAPActivity.class);
                startActivity(intent);
                // The purchase screen opens without going through maybeShowAd, so it never
                // advances the ad count.
                return;
            case R.id.cv_collections:
                intent = new Intent(this, ShowCvFromDatabase.class);
                break;
            case R.id.cv_template:
                intent = new Intent(this, Templates.class);
                break;
            case R.id.cv_pdf:
                intent = new Intent(this, ViewSavedPdfs.class);
                break;
            case R.id.menu_btn:
                showMenu(view);
                // Opening the menu counts no navigation, and none of the menu items call
                // maybeShowAd either.
                return;
            default:
                return;
        }
        // Reached only by the collections, templates and PDF tiles, and by the create tile when no
        // name is stored.
        startActivity(intent);
        maybeShowAd();
    }

    @Override
    public void onBackPressed() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.backpress_dialogue);
        dialog.setCanceledOnTouchOutside(false);
        // Neither back nor an outside touch closes this dialog, so leaving the app goes through
        // its exit button.
        dialog.setCancelable(false);
        TemplateView nativeAdView = dialog.findViewById(R.id.backdashboardNative);
        // Points the activity's shimmer field at the view inside this dialog; after this the field
        // no longer refers to the dashboard's own shimmer.
        shimmerLayout = dialog.findViewById(R.id.shimmer);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // Starts from the window's current attributes so that only width, height and gravity
        // change.
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(layoutParams);

        TextView exitBtn = dialog.findViewById(R.id.exitbtn);
        TextView notNow = dialog.findViewById(R.id.notnowbtn);
        TextView rateBtn = dialog.findViewById(R.id.ratebtn);
        dialog.show();
        // A new exit ad is requested each time back is pressed, after the dialog is already
        // showing.
        adManager.loadNativeAd(nativeAdView, shimmerLayout, getString(R.string.native_ad_id));
        notNow.setOnClickListener(v -> dialog.dismiss());
        exitBtn.setOnClickListener(v -> {
            dialog.dismiss();
            // Exit finishes only this activity.
            finish();
        });
        rateBtn.setOnClickListener(v -> {
            dialog.dismiss();
            try {
                // The market scheme opens the store app; when no app handles it, the
                // ActivityNotFoundException branch opens the same listing as a web page.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.cv.creator"));
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.cv.creator"));
                startActivity(intent);
            }
        });
    }

    public void showMenu(View v) {
         // inflate the menu into the popup and show it anchored to the view
         PopupMenu popup = new PopupMenu(this, v);
         popup.inflate(R.menu.menu_main);
         popup.setOnMenuItemClickListener(this::handleMenuItem);
         popup.show();
    }

    @Override
    public void onNegativeButtonClicked() {
    }

    @Override
    public void onNeutralButtonClicked() {
    }

    @Override
    public void onPositiveButtonClicked(int rating, String comment) {
        // Ratings of 1 to 3 only get a toast. Ratings of 4 and 5 go to the store listing, with the
        // same web fallback as the exit dialog.
        if (rating <= 3) {
            Toast.makeText(this, "Thanks for the feedback", Toast.LENGTH_SHORT).show();
        } else {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=com.cv.creator"));
                startActivity(intent);
            }
            catch (ActivityNotFoundException e) {
                Intent intent =
                    new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.cv.creator"));
                startActivity(intent);
            }
        }
    }
}
