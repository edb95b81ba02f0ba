/*
 * Drives the dashboard through Robolectric and checks where each tile, dialog and menu item leads.
 * Every test starts from Screens.freshProcess and a new Dashboard, then acts through clicks and
 * reads the outcome from the intents the activity queued, the latest dialog or toast, and the
 * UserProfile and Settings statics. Helpers such as tap, openMenu, pickMenuItem, createCvAndPick,
 * rate and pressBack wrap the click-then-idle steps so each assertion sees the UI after posted
 * work has run. The interstitial test swaps a counting ad into Dashboard.adManager to check the
 * every-second-navigation rule.
 */
package com.cv.creator.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ListView;
import android.widget.RatingBar;

import androidx.appcompat.app.AlertDialog;

import com.cv.creator.R;
import com.cv.creator.Screens;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.prefs.UserProfile;
import app.settings.Settings;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    /**
     * Store listing the app opens both for a rating of four or more stars and for the exit
     * dialog's rate button.
     */
    private static final String STORE_PAGE = "market://details?id=com.cv.creator";

    private Dashboard dashboard;

    /**
     * freshProcess runs before the dashboard starts, so no test inherits a stored name, a template
     * code, a pending template pick or a loaded ad from an earlier one.
     */
    @Before
    public void openDashboard() {
        Screens.freshProcess();
        dashboard = Screens.start(Dashboard.class);
    }

    /** Taps a view and lets its 500 ms tap guard pass. */
    private void tap(int id) {
        dashboard.findViewById(id).performClick();
        Screens.idleFor(500);
    }

    /**
     * getNextStartedActivity removes the intent it returns, so successive calls walk the started
     * activities in order, and a later null means nothing new was started.
     */
    private Intent started() {
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        assertNotNull("nothing started", next);
        return next;
    }

    /**
     * Depth-first search that checks the root itself first, then each child in order, and returns
     * the first view of the type; it returns null when the tree holds none.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Opens the menu with the menu button and returns the popup's list of items. */
    private ListView openMenu() {
        tap(R.id.menu_btn);
        // The popup menu lives in its own window, outside the dashboard's view tree, so every
        // attached window is searched; isShown skips windows that hold a list but are not on
        // screen.
        for (View window : WindowManagerGlobal.getInstance().getWindowViews()) {
            ListView list = find(window, ListView.class);
            if (list != null && window.isShown()) {
                return list;
            }
        }
        throw new AssertionError("no popup menu shown");
    }

    private void pickMenuItem(int itemId) {
        ListView list = openMenu();
        // Items are matched by id rather than position, so this helper keeps working whatever
        // order the menu uses; the order itself is checked separately.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((MenuItem) list.getItemAtPosition(i)).getItemId() == itemId) {
                list.performItemClick(list.getChildAt(i), i, list.getItemIdAtPosition(i));
                Screens.idle();
                return;
            }
        }
        throw new AssertionError("no menu item " + itemId);
    }

    private static String component(Intent intent) {
        return intent.getComponent().getClassName();
    }

    /**
     * Each tap waits out the tap guard before the next tile, so every tile produces exactly one
     * intent, consumed in turn by started().
     */
    @Test
    public void eachTileOpensItsScreen() {
        tap(R.id.cv_create); // no stored name: the editor opens directly
        assertEquals(MainActivity.class.getName(), component(started()));
        tap(R.id.cv_collections);
        assertEquals(ShowCvFromDatabase.class.getName(), component(started()));
        tap(R.id.cv_template);
        assertEquals(Templates.class.getName(), component(started()));
        tap(R.id.cv_pdf);
        assertEquals(ViewSavedPdfs.class.getName(), component(started()));
        tap(R.id.pre_btn);
        assertEquals(IAPActivity.class.getName(), component(started()));
    }

    /** Taps Create CV and then the dialog's button (AlertDialog posts its button clicks). */
    private void createCvAndPick(int button, String label) {
        tap(R.id.cv_create);
        // Cast to the AppCompat AlertDialog, because its getButton is needed to reach the buttons
        // by their DialogInterface constants.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(label, dialog.getButton(button).getText().toString());
        dialog.getButton(button).performClick();
        Screens.idle();
    }

    @Test
    public void createCvWithAStoredNameOffersNewContinueAndCancel() {
        // With a stored name, Create CV shows the three-button choice instead of opening the
        // editor directly.
        UserProfile profile = UserProfile.getInstance(dashboard);
        profile.setName("Ann");
        // A nonzero template code lets the Cancel step prove that Cancel neither starts anything
        // nor resets the picked template.
        Settings.templateCode = 2;

        createCvAndPick(DialogInterface.BUTTON_NEUTRAL, "Cancel");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(dashboard).getNextStartedActivity());
        assertEquals(2, Settings.templateCode);

        // Continue keeps the stored name and records the action "conti" in the profile's
        // preferences before opening the editor.
        createCvAndPick(DialogInterface.BUTTON_NEGATIVE, "Continue");
        assertEquals(MainActivity.class.getName(), component(started()));
        assertEquals("Ann", profile.getName());
        assertEquals("conti", profile.prefs.getString("action", null));

        // New also opens the editor but first clears the stored profile, so the name reads back as
        // an empty string.
        createCvAndPick(DialogInterface.BUTTON_POSITIVE, "New");
        assertEquals(MainActivity.class.getName(), component(started()));
        assertEquals("", profile.getName());
    }

    @Test
    public void menuShowsItsFourItemsAndEachWorks() {
        // The menu has exactly four entries, in the order rate, share, feedback, privacy.
        ListView list = openMenu();
        int[] ids = {R.id.rate_us, R.id.share, R.id.feedback, R.id.privacy};
        assertEquals(ids.length, list.getAdapter().getCount());
        for (int i = 0; i < ids.length; i++) {
            assertEquals(ids[i], ((MenuItem) list.getItemAtPosition(i)).getItemId());
        }

        pickMenuItem(R.id.share);
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text ends with "=" followed by the package name, for example
        // "...=com.cv.creator".
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("=" + dashboard.getPackageName()));

        pickMenuItem(R.id.feedback);
        assertEquals(Feedback.class.getName(), component(started()));

        pickMenuItem(R.id.privacy);
        Intent page = started();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertTrue(page.getData().toString().startsWith("https://"));

        // Rate is picked last because it starts nothing and leaves its rating dialog showing.
        pickMenuItem(R.id.rate_us);
        assertNull(shadowOf(dashboard).getNextStartedActivity());
        AlertDialog rating = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(rating.isShowing());
    }

    /** Submits the rating dialog (opened from the menu) with the given number of stars. */
    private void rate(int stars) {
        pickMenuItem(R.id.rate_us);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The rating bar sits inside the dialog's own window, so it is found by type in that
        // window's decor view.
        find(dialog.getWindow().getDecorView(), RatingBar.class).setRating(stars);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
    }

    @Test
    public void ratingOfFourOrMoreOpensTheStoreAndThreeOrLessThanks() {
        // Trace of the threshold: four stars start the store intent, while three stars start
        // nothing and only show a thank-you toast.
        rate(4);
        assertEquals(STORE_PAGE, started().getDataString());

        rate(3);
        assertNull(shadowOf(dashboard).getNextStartedActivity());
        assertEquals("Thanks for the feedback", ShadowToast.getTextOfLatestToast());
    }

    /** Presses back and returns the exit dialog it shows. */
    private Dialog pressBack() {
        // onBackPressed is called directly; idling afterwards runs whatever the back handling
        // posted before the dialog is read.
        dashboard.onBackPressed();
        Screens.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void backShowsTheExitDialog() {
        // Not now only closes the dialog, rate closes it and opens the store, and exit is tried
        // last because it finishes the dashboard.
        Dialog dialog = pressBack();
        dialog.findViewById(R.id.notnowbtn).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(dashboard.isFinishing());

        dialog = pressBack();
        dialog.findViewById(R.id.ratebtn).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(STORE_PAGE, started().getDataString());
        assertFalse(dashboard.isFinishing());

        dialog = pressBack();
        dialog.findViewById(R.id.exitbtn).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(dashboard.isFinishing());
    }

    /** An interstitial that counts how often it is shown. */
    static class LoadedInterstitial extends InterstitialAd {
        int shown;
        FullScreenContentCallback callback;

        @Override
        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            this.callback = callback;
        }

        @Override
        public void show(Activity activity) {
            shown++;
        }
    }

    @Test
    public void interstitialShowsOnEverySecondNavigationOnlyWhenLoaded() {
        // In Robolectric the ad load fails, yet these first two navigations still count toward the
        // every-second rule.
        assertNull(Dashboard.adManager.interstitialAd); // the load failed: nothing to show
        tap(R.id.cv_collections);
        tap(R.id.cv_template);

        LoadedInterstitial ad = new LoadedInterstitial();
        Dashboard.adManager.interstitialAd = ad;
        // Trace: this is the third navigation, an odd count, so no ad shows even though one is
        // loaded now.
        tap(R.id.cv_pdf); // 3rd
        assertEquals(0, ad.shown);
        tap(R.id.pre_btn); // the purchase button does not count
        assertEquals(0, ad.shown);
        tap(R.id.cv_collections); // 4th
        // Fourth navigation, an even count, with a loaded ad: show runs once.
        assertEquals(1, ad.shown);

        // The SDK's callbacks: shown clears the ad, dismissed requests the next one (which fails).
        ad.callback.onAdShowedFullScreenContent();
        ad.callback.onAdDismissedFullScreenContent();
        Screens.idle();
        // After the dismissed callback the next load is requested; in Robolectric it fails, so the
        // slot stays empty.
        assertNull(Dashboard.adManager.interstitialAd);
    }
}
