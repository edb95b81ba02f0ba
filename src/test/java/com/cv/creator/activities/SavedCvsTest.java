/*
 * Runs the saved-CV flows end to end: rows written through the app's DAO are shown newest first,
 * viewed in the last picked template, edited and saved back over their own row, or deleted after a
 * confirmation. Each test restarts the process statics and opens the dashboard, then reaches
 * ShowCvFromDatabase through the collections tile. The list loads on a background task, so helpers
 * wait for the RecyclerView's child count before reading rows. Results are checked against both
 * the UserProfile the screens fill and the cvmodel table, which is read directly with SQL.
 */
package com.cv.creator.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.cv.creator.R;
import com.cv.creator.Screens;
import com.cv.creator.databases.AppDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import app.cv.saved.SavedCvAdapter;
import app.model.saved.CvRecord;
import app.prefs.UserProfile;
import app.settings.Settings;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SavedCvsTest {

    final Application app = RuntimeEnvironment.getApplication();
    Dashboard dashboard;

    @Before
    public void openDashboard() {
        Screens.freshProcess();
        dashboard = Screens.start(Dashboard.class);
    }

    /** Saves a row through the app's DAO; its fields are named after the cv name. */
    int save(String cvName, String time) {
        CvRecord cv = new CvRecord();
        cv.cvName = cvName;
        cv.name = cvName + " person";
        cv.language = "English";
        cv.jobField = "Analyst";
        cv.email = cvName + "@example.org";
        cv.phoneNumber = "555-0100";
        cv.secPhoneNumber = "555-0199";
        cv.address = "Street";
        cv.socialMediaLink = "link";
        cv.about = "About";
        cv.skills = "[]";
        cv.education = "[]";
        cv.workExp = "[]";
        cv.portfolio = "[]";
        cv.activities = "[]";
        cv.userImage = "";
        // One reference whose name carries the cv name, so the viewed CV can be told apart.
        cv.refers = "[{\"personName\":\"Ref " + cvName + "\",\"positionTitle\":\"P\",\"companyTitle\":\"C\","
                + "\"personText\":\"555-0111\",\"endText\":\"ref@example.org\"}]";
        cv.certification = "[{\"title\":\"Cert\",\"role\":\"2020\",\"link\":\"2021\"}]";
        cv.accomplishments = "[{\"first\":\"Prize\",\"second\":\"Won\"}]";
        cv.createdDate = "01-02-2024";
        cv.createdTime = time;
        return (int) AppDatabase.getInstance(app).cvModelDao().insert(cv);
    }

    /**
     * Reads the table directly, ordered by id, so the insert and update outcomes are checked
     * without the DAO; callers close the cursor.
     */
    Cursor rows() {
        return AppDatabase.getInstance(app).getOpenHelper().getReadableDatabase()
                .query("SELECT cv_id, cv_name, name FROM cvmodel ORDER BY cv_id");
    }

    void tap(android.app.Activity activity, int id) {
        activity.findViewById(id).performClick();
        Screens.idle();
    }

    /**
     * The list is filled by background work, so this waits for the RecyclerView to reach the
     * expected number of rows.
     */
    ShowCvFromDatabase openSavedCvs(int expectedRows) throws InterruptedException {
        tap(dashboard, R.id.cv_collections);
        ShowCvFromDatabase list = Screens.follow(dashboard, ShowCvFromDatabase.class);
        Screens.waitFor(() -> list.cvRecyclerView.getChildCount() == expectedRows);
        return list;
    }

    static View row(ShowCvFromDatabase list, int position) {
        return list.cvRecyclerView.getChildAt(position);
    }

    static String text(View row, int id) {
        return ShowCvTest.text(row, id);
    }

    /**
     * Clicks a button of the latest dialog and idles, since AlertDialog posts its button clicks.
     */
    void pickInDialog(int button) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(button).performClick();
        Screens.idle();
    }

    @Test
    public void listShowsEveryRowNewestFirstAndViewOpensItInTheLastTemplate() throws Exception {
        save("Old", "09:00:00");
        // New is saved second and with the later time, and the list shows it as row 0.
        save("New", "10:30:00");
        // Picked template code 3; the view intent carries it, and ShowCv inflates cv_template_4
        // for it.
        Settings.templateCode = 3;

        ShowCvFromDatabase list = openSavedCvs(2);
        assertEquals("Cv Collection", ShowCvTest.text(list.getWindow().getDecorView(), R.id.toolBar));
        assertEquals("New", text(row(list, 0), R.id.cv_name));
        assertEquals("New person", text(row(list, 0), R.id.user_name));
        assertEquals("10:30:00", text(row(list, 0), R.id.cv_time));
        assertEquals("01-02-2024", text(row(list, 0), R.id.cv_date));
        assertEquals("Old", text(row(list, 1), R.id.cv_name));
        assertEquals(View.VISIBLE, list.nativeAdLayout.getVisibility());

        // Viewing row 1 (Old) copies its stored fields into the UserProfile before ShowCv starts.
        row(list, 1).findViewById(R.id.view_cv).performClick();
        UserProfile profile = UserProfile.getInstance(app);
        assertEquals("Old person", profile.getName());
        assertEquals("Old@example.org", profile.getEmail());
        assertEquals("555-0100", profile.getPhoneNumber());
        assertEquals("555-0199", profile.getSecPhoneNumber());
        assertTrue(profile.getReferences().contains("Ref Old"));
        assertEquals("[{\"first\":\"Prize\",\"second\":\"Won\"}]", profile.getAccomplishment());
        Intent view = Screens.nextStarted(list, ShowCv.class);
        assertEquals(3, view.getIntExtra("template_code", -1));
        ShowCv cv = Screens.start(ShowCv.class, view);
        View template = cv.dynamicLayout.getChildAt(0);
        assertEquals(R.layout.cv_template_4, template.getSourceLayoutResId());
        assertEquals("Old person", ShowCvTest.text(template, R.id.name));
        assertEquals("555-0100", ShowCvTest.text(template, R.id.pno));
        assertEquals("Prize\nWon", ShowCvTest.text(template, R.id.accomplishments));
        // A reference renders as name, position, company, then email before phone, one per line.
        assertEquals("Ref Old\nP\nC\nref@example.org\n555-0111", ShowCvTest.text(template, R.id.ref));
    }

    @Test
    public void viewAfterCreateCvLeftBeforeATemplateWasPickedOpensTheFirstTemplate() throws Exception {
        save("Old", "09:00:00");
        // With no stored name this opens the editor directly; the intent is consumed so the list
        // intent comes next.
        tap(dashboard, R.id.cv_create);
        Screens.nextStarted(dashboard, MainActivity.class);

        ShowCvFromDatabase list = openSavedCvs(1);
        row(list, 0).findViewById(R.id.view_cv).performClick();
        ShowCv cv = Screens.follow(list, ShowCv.class);
        // No template was picked after Create CV, so View falls back to the first template layout.
        assertEquals(R.layout.cv_template_1, cv.dynamicLayout.getChildAt(0).getSourceLayoutResId());
    }

    @Test
    public void editedCvIsSavedOverItsRowAndCreateCvNewThenInsertsANewOne() throws Exception {
        int id = save("Old", "09:00:00");
        ShowCvFromDatabase list = openSavedCvs(1);
        // Edit loads the row into the profile and marks the session with action "update" and that
        // row's id.
        row(list, 0).findViewById(R.id.cv_edit).performClick();
        Screens.nextStarted(list, MainActivity.class);
        UserProfile profile = UserProfile.getInstance(app);
        assertEquals("Old person", profile.getName());
        assertEquals("update", profile.prefs.getString("action", ""));
        assertEquals(id, profile.prefs.getInt("id", 0));

        // The editor changes the name; saving in the database updates row id.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        profile.setName("Ada King");
        saveShown("Renamed");
        // One row with the same id now holds the new cv name and the edited person name, so the
        // save updated it in place.
        try (Cursor rows = rows()) {
            assertEquals(1, rows.getCount());
            rows.moveToFirst();
            assertEquals(id, rows.getInt(0));
            assertEquals("Renamed", rows.getString(1));
            assertEquals("Ada King", rows.getString(2));
        }

        // Create CV -> New starts a new CV: its save inserts a row and leaves the edited one alone.
        tap(dashboard, R.id.cv_create);
        // The positive button is New, which clears the profile before the editor opens.
        pickInDialog(DialogInterface.BUTTON_POSITIVE);
        Screens.nextStarted(dashboard, MainActivity.class);
        assertEquals("", profile.getName());
        profile.setName("Grace");
        profile.setEmail("grace@example.org");
        profile.setJobField("Admiral");
        saveShown("Fresh");
        // Two rows now exist: the renamed one unchanged and, after it by id, the new insert.
        try (Cursor rows = rows()) {
            assertEquals(2, rows.getCount());
            rows.moveToFirst();
            assertEquals("Renamed", rows.getString(1));
            rows.moveToNext();
            assertEquals("Fresh", rows.getString(1));
            assertEquals("Grace", rows.getString(2));
        }
    }

    @Test
    public void comingBackReloadsTheListWhileTheShownRowsStayInTheirAdapter() throws Exception {
        save("Old", "09:00:00");
        save("New", "10:30:00");
        tap(dashboard, R.id.cv_collections);
        // The controller is kept so the test can pause and resume this same screen.
        ActivityController<ShowCvFromDatabase> screen = Robolectric.buildActivity(ShowCvFromDatabase.class,
                Screens.nextStarted(dashboard, ShowCvFromDatabase.class)).setup();
        ShowCvFromDatabase list = screen.get();
        Screens.waitFor(() -> list.cvRecyclerView.getChildCount() == 2);
        SavedCvAdapter shown = list.cvAdapter;

        // Back on the screen: the reload reads the rows; its result is not on the main thread yet.
        List<Runnable> loads = new ArrayList<>();
        // AsyncTask work is captured in the list instead of running, so the test decides when the
        // reload's background part runs.
        ShadowPausedAsyncTask.overrideExecutor(loads::add);
        screen.pause().resume();
        // The background part has read the rows, but its result is only posted to the main thread,
        // so the adapter shown before still has its two rows.
        loads.remove(0).run();
        assertEquals(2, shown.getItemCount());

        // Idling delivers the reload; the screen's current adapter then holds two rows, with New
        // first.
        Screens.idle();
        assertEquals(2, list.cvAdapter.getItemCount());
        assertEquals("New", list.cvAdapter.cvList.get(0).cvName);
    }

    /** Shows the stored profile and saves it in the database under a name. */
    void saveShown(String name) throws InterruptedException {
        // Template code 0 picks the first template for the saved profile.
        ShowCv cv = Screens.start(ShowCv.class, new Intent(app, ShowCv.class).putExtra("template_code", 0));
        ShowCvTest.saveAs(cv, R.id.save_only_btn, name);
        // peekNextStartedActivity waits without consuming; nextStarted then checks that the saved
        // screen went to the dashboard.
        Screens.waitFor(() -> shadowOf(cv).peekNextStartedActivity() != null);
        Screens.nextStarted(cv, Dashboard.class);
    }

    @Test
    public void deleteAsksAndYesRemovesTheRowFromDatabaseAndList() throws Exception {
        save("Old", "09:00:00");
        save("New", "10:30:00");
        ShowCvFromDatabase list = openSavedCvs(2);

        row(list, 0).findViewById(R.id.cv_delete).performClick();
        Screens.idle();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure you want to delete?",
                ((android.widget.TextView) ask.findViewById(android.R.id.message)).getText().toString());
        // The negative button keeps both items.
        pickInDialog(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, list.cvItems.size());

        row(list, 0).findViewById(R.id.cv_delete).performClick();
        Screens.idle();
        // Yes on row 0 deletes New from the database, and the list then shrinks to Old.
        pickInDialog(DialogInterface.BUTTON_POSITIVE);
        Screens.waitFor(() -> list.cvRecyclerView.getChildCount() == 1);
        assertEquals("Old", text(row(list, 0), R.id.cv_name));
        // The native ad stays visible while rows remain and is hidden once the list is empty,
        // without the screen closing.
        assertEquals(View.VISIBLE, list.nativeAdLayout.getVisibility());
        try (Cursor rows = rows()) {
            assertEquals(1, rows.getCount());
            rows.moveToFirst();
            assertEquals("Old", rows.getString(1));
        }

        row(list, 0).findViewById(R.id.cv_delete).performClick();
        Screens.idle();
        pickInDialog(DialogInterface.BUTTON_POSITIVE);
        Screens.waitFor(() -> list.cvRecyclerView.getChildCount() == 0);
        assertEquals(View.GONE, list.nativeAdLayout.getVisibility());
        try (Cursor rows = rows()) {
            assertEquals(0, rows.getCount());
        }
        assertFalse(list.isFinishing());
    }
}
