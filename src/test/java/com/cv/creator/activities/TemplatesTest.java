/*
 * Robolectric tests of the template picker, reached from Dashboard's cv_template button. The
 * @Before waits until the grid has laid out four children, because pick indexes rows with
 * getChildAt. pick taps a row's image and runs the looper. answer checks the confirmation text of
 * the latest dialog and presses one of its buttons. With an empty profile, a pick opens
 * MainActivity directly and sets Settings.templateCode to the position. With a name set and action
 * "update", a dialog first offers Cancel (neutral), Continue (negative) and New (positive).
 */
package com.cv.creator.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.cv.creator.R;
import com.cv.creator.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.prefs.UserProfile;
import app.settings.Settings;

@RunWith(RobolectricTestRunner.class)
public class TemplatesTest {

    Templates templates;
    UserProfile profile;

    @Before
    public void openTemplates() throws Exception {
        Screens.freshProcess();
        // Held so the tests can set and read the name and action that decide whether a pick asks
        // first.
        profile = UserProfile.getInstance(RuntimeEnvironment.getApplication());
        Dashboard dashboard = Screens.start(Dashboard.class);
        dashboard.findViewById(R.id.cv_template).performClick();
        templates = Screens.follow(dashboard, Templates.class);
        // pick uses getChildAt(position), so all four rows must be children before any test runs.
        Screens.waitFor(() -> templates.templateList.getChildCount() == 4);
    }

    void pick(int position) {
        // Child index equals template position here only because all four rows are laid out, as
        // the setup waited for.
        templates.templateList.getChildAt(position).findViewById(R.id.tempImg).performClick();
        Screens.idle();
    }

    void answer(int button) {
        // The cast fails if the latest dialog is not an androidx AlertDialog, which is part of
        // what answer checks.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure you want to continue?",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(button).performClick();
        Screens.idle();
    }

    @Test
    public void gridShowsFourTemplatesAndAPickOpensTheEditor() {
        assertEquals(4, templates.templateAdapter.getItemCount());
        for (int position = 0; position < 4; position++) {
            // Set to true before every pick, so the assertFalse below shows that each pick clears
            // it, not an earlier one.
            Settings.pickTemplateOnFinish = true;
            pick(position);
            assertEquals(position, Settings.templateCode);
            assertFalse(Settings.pickTemplateOnFinish);
            Screens.nextStarted(templates, MainActivity.class);
        }
    }

    @Test
    public void withACvInProgressAPickAsksNewContinueOrCancel() {
        // A non-empty name with action "update" makes a pick ask first; the grid test's empty
        // profile opened the editor with no dialog.
        profile.setName("Ada");
        profile.setAction("update");

        pick(2);
        answer(DialogInterface.BUTTON_NEUTRAL); // Cancel
        // Cancel starts nothing and leaves the profile untouched.
        assertNull(shadowOf(templates).getNextStartedActivity());
        assertEquals("Ada", profile.getName());

        pick(1);
        answer(DialogInterface.BUTTON_NEGATIVE); // Continue
        assertEquals(1, Settings.templateCode);
        assertEquals("Ada", profile.getName());
        // Continue keeps the name but rewrites the action from "update" to "conti".
        assertEquals("conti", profile.prefs.getString("action", ""));
        Screens.nextStarted(templates, MainActivity.class);

        // Puts "update" back, so the third pick starts from the same state as the first two.
        profile.setAction("update");
        pick(3);
        answer(DialogInterface.BUTTON_POSITIVE); // New
        assertEquals(3, Settings.templateCode);
        // New empties both the name and the action, then opens the editor with the picked
        // template.
        assertEquals("", profile.getName());
        assertEquals("", profile.prefs.getString("action", ""));
        Screens.nextStarted(templates, MainActivity.class);
    }
}
