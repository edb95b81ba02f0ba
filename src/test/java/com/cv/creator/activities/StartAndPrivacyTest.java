/*
 * Robolectric tests of the first-run path from the splash screen through the privacy policy. Each
 * test starts from Screens.freshProcess, and tapStart is the shared way in, used by the first and
 * third tests. The policy screen must refuse to continue while its box is unticked and store
 * nothing. Accepting writes consent to two stores: "privacyPolicy" = "Signed" in UserProfile's
 * prefs and "privacy" = true in AppPrefs. The last test checks that a later splash tap still skips
 * the policy once the UserProfile store is emptied, so the AppPrefs flag alone decides it.
 */
package com.cv.creator.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.cv.creator.R;
import com.cv.creator.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.ads.internal.AppPrefs;
import app.prefs.UserProfile;

@RunWith(RobolectricTestRunner.class)
public class StartAndPrivacyTest {

    @Before
    public void freshProfile() {
        Screens.freshProcess();
    }

    /** Taps the splash start button once it shows and returns the splash screen. */
    private static SplashScreen tapStart() {
        SplashScreen splash = Screens.start(SplashScreen.class);
        // Advances the clock five seconds before the button is checked; the assertion below fails
        // if the start button is not visible by then.
        Screens.idleFor(5000);
        View startBtn = splash.findViewById(R.id.startBtn);
        assertEquals(View.VISIBLE, startBtn.getVisibility());
        startBtn.performClick();
        // The tap must also finish the splash, so back navigation cannot return to it.
        assertTrue(splash.isFinishing());
        return splash;
    }

    @Test
    public void firstRunStartOpensThePrivacyPolicy() {
        SplashScreen splash = tapStart();
        // Runs the queued main-looper work, so anything the tap posted has run before the started
        // activities are inspected.
        Screens.idle();
        // Only the next screen starts: the failed interstitial leaves no purchase screen, no dialog.
        Screens.nextStarted(splash, PrivacyPolicyActivity.class);
        // Null means nothing was started after the activity nextStarted checked.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void continueWithTheBoxUntickedShowsTheErrorAndStays() {
        PrivacyPolicyActivity policy = Screens.start(PrivacyPolicyActivity.class);
        View error = policy.findViewById(R.id.error_textview);
        // The error text is hidden before any click, so the VISIBLE check below shows the click
        // itself revealed it.
        assertFalse(error.isShown());

        policy.findViewById(R.id.btn_continue).performClick();

        assertEquals(View.VISIBLE, error.getVisibility());
        assertFalse(policy.isFinishing());
        assertNull(shadowOf(policy).getNextStartedActivity());
        // A refused continue must leave the consent flag unset.
        assertFalse(AppPrefs.getBoolean("privacy"));

        policy.privacyCheckBox.setChecked(true); // ticking clears the error
        // Expects GONE rather than INVISIBLE, so the hidden error takes no space in the layout.
        assertEquals(View.GONE, error.getVisibility());
    }

    @Test
    public void acceptingStoresConsentAndTheSplashThenSkipsThePolicy() {
        // Reaches the policy through the splash so that the final splash tap can be compared
        // against this first-run route.
        PrivacyPolicyActivity policy = Screens.follow(tapStart(), PrivacyPolicyActivity.class);
        policy.privacyCheckBox.performClick();
        policy.findViewById(R.id.btn_continue).performClick();

        assertEquals("Signed", UserProfile.getInstance(policy).prefs.getString("privacyPolicy", null));
        assertTrue(AppPrefs.getBoolean("privacy"));
        assertTrue(policy.isFinishing());
        Screens.follow(policy, Dashboard.class);

        // Opening a saved CV wipes UserProfile's file; the consent lives in AppPrefs' own file.
        UserProfile.getInstance(policy).prefs.edit().clear().commit();
        // With UserProfile's prefs empty, the splash still opens Dashboard, which holds only if
        // consent is read from AppPrefs.
        Screens.nextStarted(tapStart(), Dashboard.class);
    }
}
