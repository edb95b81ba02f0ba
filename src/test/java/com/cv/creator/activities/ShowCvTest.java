/*
 * Robolectric tests for ShowCv, which renders the stored profile into one of four template layouts
 * chosen by the template_code extra and can save it as a database row or as a PDF. fillProfile
 * stores every field in the UserProfile singleton, partly through setters and partly as raw JSON
 * strings written to its prefs under the section keys. Each test then starts ShowCv, reads the
 * single template inflated into dynamicLayout, and drives the name dialog through saveAs. Saved
 * rows are read back with raw SQL from the cvmodel table, and PDFs with iText's text extractor
 * from Documents/CvCreatorPdf. The @Before method resets the process and opens Dashboard before
 * every test.
 */
package com.cv.creator.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.cv.creator.R;
import com.cv.creator.Screens;
import com.cv.creator.databases.AppDatabase;
import com.google.gson.Gson;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Base64;

import app.cv.util.CvHelpers;
import app.model.Skill;
import app.model.cv.Accomplishment;
import app.model.cv.ActivityEntry;
import app.model.cv.Certification;
import app.model.cv.EducationEntry;
import app.model.cv.PortfolioItem;
import app.model.cv.Reference;
import app.model.cv.WorkExperience;
import app.prefs.UserProfile;
import app.settings.Settings;

@RunWith(RobolectricTestRunner.class)
public class ShowCvTest {

    /**
     * This is the application used for intents, shadow permissions, resources and the database.
     */
    final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void openDashboard() {
        Screens.freshProcess();
        Screens.start(Dashboard.class); // sets Dashboard.adManager, which ShowCv uses
    }

    /** A profile as the editor pages store it: plain keys and each section as its JSON list. */
    static UserProfile fillProfile(Application app) throws Exception {
        // Tests call getInstance again later to read back the same stored values.
        UserProfile profile = UserProfile.getInstance(app);
        Gson gson = new Gson();
        profile.setName("Ada Lovelace");
        profile.setJobField("Analyst");
        profile.setEmail("ada@example.org");
        profile.setPhoneNumber("555-0100");
        profile.setSecPhoneNumber("555-0199");
        profile.setAddress("12 St James Square");
        profile.setSocialMediaLink("ada.dev");
        profile.setAbout("Poetical science");
        profile.setLanguage("English");
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // The photo is a 7x5 JPEG. Because width and height differ, checking a width of 7 proves
        // the decoded bitmap was not rotated or swapped.
        javax.imageio.ImageIO.write(new BufferedImage(7, 5, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        profile.setUserImage(Base64.getEncoder().encodeToString(jpeg.toByteArray()));
        profile.setEducation(gson.toJson(Arrays.asList(
                new EducationEntry("BSc Maths", "London Uni", "1/5/1835", "A", "Grade"),
                new EducationEntry("MSc Logic", "Kings", "1/5/1837", "B", "Grade"))));
        // Sections without a setter in use here are stored as raw JSON under these pref keys
        // through CvHelpers.putStringPref.
        CvHelpers.putStringPref(profile.prefs, "skills", gson.toJson(Arrays.asList(new Skill("Analysis", "90"))));
        CvHelpers.putStringPref(profile.prefs, "workExp", gson.toJson(Arrays.asList(
                new WorkExperience("Babbage Co", "Programmer", "1/1/1842", "1/1/1843", "Note G"),
                new WorkExperience("Royal Society", "Translator", "1/1/1840", "1/1/1841", ""))));
        CvHelpers.putStringPref(profile.prefs, "portfolio", gson.toJson(Arrays.asList(
                new PortfolioItem("Notes", "Menabrea translation", "ada.dev/notes"))));
        // Riding is false, and the expected activity text "Chess\nMusic" shows that entries marked
        // false are left out.
        profile.setActivities(gson.toJson(Arrays.asList(new ActivityEntry("Chess", true),
                new ActivityEntry("Riding", false), new ActivityEntry("Music", true))));
        CvHelpers.putStringPref(profile.prefs, "certification", gson.toJson(Arrays.asList(
                new Certification("Royal Cert", "1/1/1840", "1/1/1841"))));
        CvHelpers.putStringPref(profile.prefs, "accomplishment", gson.toJson(Arrays.asList(
                new Accomplishment("First program", "Bernoulli numbers"))));
        CvHelpers.putStringPref(profile.prefs, "references", gson.toJson(Arrays.asList(
                new Reference("Charles Babbage", "Inventor", "Engine Co", "555-0111", "cb@example.org"))));
        return profile;
    }

    ShowCv show(int templateCode) {
        // Codes 0 to 3 select cv_template_1 to cv_template_4, as the layouts array in the first
        // test lists them.
        return Screens.start(ShowCv.class,
                new Intent(app, ShowCv.class).putExtra("template_code", templateCode));
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static int visibility(View root, int id) {
        return root.findViewById(id).getVisibility();
    }

    /** Taps a save button, types the name in the name dialog and presses OK; returns the dialog. */
    static AlertDialog saveAs(ShowCv cv, int button, String name) {
        cv.findViewById(button).performClick();
        Screens.idle();
        // The latest dialog is the name dialog opened by the click above; the idle call lets it
        // appear first.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editTextDialogUserInput)).setText(name);
        // The dialog is returned so callers can check its field error and whether it is still
        // showing.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return dialog;
    }

    void grantStorage() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    static File pdf(String name) {
        // This points to the same folder as SavedPdfsTest.pdfFolder, with ".pdf" added to the
        // name.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS),
                "CvCreatorPdf/" + name + ".pdf");
    }

    static String pdfText(File file) throws Exception {
        PdfReader reader = new PdfReader(file.getPath());
        StringBuilder text = new StringBuilder();
        // iText numbers pages from 1, so the loop runs from 1 through getNumberOfPages inclusive.
        for (int page = 1; page <= reader.getNumberOfPages(); page++) {
            text.append(PdfTextExtractor.getTextFromPage(reader, page)).append('\n');
        }
        reader.close();
        return text.toString();
    }

    Cursor rows() {
        // The raw query goes through Room's open helper. Ordering by cv_id returns rows in
        // insertion order, and callers close the cursor.
        return AppDatabase.getInstance(app).getOpenHelper().getReadableDatabase()
                .query("SELECT * FROM cvmodel ORDER BY cv_id");
    }

    @Test
    public void everyTemplateShowsTheStoredProfile() throws Exception {
        fillProfile(app);
        // The index into this array is the template code.
        int[] layouts = {R.layout.cv_template_1, R.layout.cv_template_2, R.layout.cv_template_3, R.layout.cv_template_4};
        for (int code = 0; code < 4; code++) {
            ShowCv cv = show(code);
            View template = cv.dynamicLayout.getChildAt(0);
            // Exactly one child means a single template was inflated into dynamicLayout.
            assertEquals(1, cv.dynamicLayout.getChildCount());
            // getSourceLayoutResId identifies which layout file the view was inflated from.
            assertEquals(layouts[code], template.getSourceLayoutResId());
            assertEquals("Ada Lovelace", text(template, R.id.name));
            assertEquals("Analyst", text(template, R.id.jbTitle));
            assertEquals("ada@example.org", text(template, R.id.email));
            assertEquals("555-0100", text(template, R.id.pno));
            assertEquals("12 St James Square", text(template, R.id.adrs));
            assertEquals("ada.dev", text(template, R.id.pf_link));
            assertEquals(View.VISIBLE, visibility(template, R.id.pf_link));
            assertEquals("Poetical science", text(template, R.id.about));
            assertEquals("English", text(template, R.id.lang));
            BitmapDrawable photo = (BitmapDrawable) ((ImageView) template.findViewById(R.id.user_img)).getDrawable();
            assertEquals(7, photo.getBitmap().getWidth());
            // Each entry becomes "degree, institution" then "date , grade", with a space before
            // that comma. Entries are joined by newlines with no trailing newline.
            assertEquals("BSc Maths, London Uni\n1/5/1835 , A\nMSc Logic, Kings\n1/5/1837 , B",
                    text(template, R.id.edu));
            // The level "90" is shown after two spaces with a percent sign added.
            assertEquals("Analysis  90%", text(template, R.id.skills));
            // Each job becomes "title | company" then "start -- end". The "Achievements" line and
            // the note follow only when the note is non-empty.
            assertEquals("Programmer | Babbage Co\n1/1/1842 -- 1/1/1843\nAchievements\nNote G\n"
                    + "Translator | Royal Society\n1/1/1840 -- 1/1/1841", text(template, R.id.workexp));
            assertEquals("Notes\nMenabrea translation\nada.dev/notes", text(template, R.id.portfolio));
            assertEquals("Chess\nMusic", text(template, R.id.activity));
            assertEquals("Royal Cert\n1/1/1840 -- 1/1/1841", text(template, R.id.certificati));
            assertEquals("First program\nBernoulli numbers", text(template, R.id.accomplishments));
            // The order is name, title, company, email, phone, so email comes before phone even
            // though the constructor takes phone first.
            assertEquals("Charles Babbage\nInventor\nEngine Co\ncb@example.org\n555-0111", text(template, R.id.ref));
            // These labels are visible when their sections have data; the next test checks that
            // the same ids go GONE when the sections are empty.
            for (int id : new int[] {R.id.activityLabel, R.id.textView16, R.id.portfolioLabel,
                    R.id.certificationLabel, R.id.accomplishmentLabel, R.id.referencesLabel}) {
                assertEquals(View.VISIBLE, visibility(template, id));
            }
        }
    }

    @Test
    public void emptySectionsAndLinkAreHiddenWithTheirLabels() {
        // These are three forms of "no data": an empty string, an empty JSON array, and "n/a".
        String[] empty = {"", "[]", "n/a"};
        for (int i = 0; i < empty.length; i++) {
            UserProfile profile = UserProfile.getInstance(app);
            // Clearing before each round keeps values from the previous iteration out of this one.
            profile.clear();
            profile.setName("Ada");
            profile.setJobField("Analyst");
            profile.setEmail("ada@example.org");
            // The link alternates between "" (i = 0 and 2) and "n/a" (i = 1), so both empty forms
            // of the link are covered.
            profile.setSocialMediaLink(i % 2 == 0 ? "" : "n/a");
            String none = empty[i];
            for (String key : new String[] {"workExp", "portfolio", "certification", "accomplishment", "references"}) {
                CvHelpers.putStringPref(profile.prefs, key, none);
            }
            profile.setActivities(none);
            View template = show(0).dynamicLayout.getChildAt(0);
            for (int id : new int[] {R.id.pf_link, R.id.activity, R.id.activityLabel, R.id.workexp,
                    R.id.textView16, R.id.portfolio, R.id.portfolioLabel, R.id.certificati,
                    R.id.certificationLabel, R.id.accomplishments, R.id.accomplishmentLabel,
                    R.id.ref, R.id.referencesLabel}) {
                // The failure message names the empty form and the resource entry, pointing to the
                // view that stayed visible.
                assertEquals("'" + none + "' " + app.getResources().getResourceEntryName(id),
                        View.GONE, visibility(template, id));
            }
        }
    }

    @Test
    public void saveInDatabaseInsertsTheProfileUnderItsNameAndGoesToTheDashboard() throws Exception {
        fillProfile(app);
        grantStorage();
        ShowCv cv = show(1);

        // An empty name sets an error on the field and leaves the dialog open.
        AlertDialog dialog = saveAs(cv, R.id.save_only_btn, "");
        EditText name = dialog.findViewById(R.id.editTextDialogUserInput);
        assertEquals("Enter cv name", name.getError().toString());
        assertTrue(dialog.isShowing());
        name.setText("Mine");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertFalse(dialog.isShowing());
        // Navigation follows the insert, so this polls until ShowCv has recorded a started
        // activity before reading it.
        Screens.waitFor(() -> shadowOf(cv).peekNextStartedActivity() != null);
        Intent next = Screens.nextStarted(cv, Dashboard.class);
        // Exact equality means no flags other than NEW_TASK and CLEAR_TASK are set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        assertTrue(cv.isFinishing());

        UserProfile profile = UserProfile.getInstance(app);
        try (Cursor row = rows()) {
            assertEquals(1, row.getCount());
            row.moveToFirst();
            // Section columns are compared against the profile getters, so the row must hold the
            // stored JSON strings unchanged. References go to the column "refers".
            String[][] expected = {
                    {"cv_name", "Mine"}, {"name", "Ada Lovelace"}, {"language", "English"},
                    {"jobField", "Analyst"}, {"email", "ada@example.org"}, {"phoneNumber", "555-0100"},
                    {"sec_phoneNumber", "555-0199"}, {"address", "12 St James Square"},
                    {"socialMediaLink", "ada.dev"}, {"about", "Poetical science"},
                    {"skills", profile.getSkills()}, {"education", profile.getEducation()}, {"workExp", profile.getWorkExp()},
                    {"portfolio", profile.getPortfolio()}, {"activities", profile.getActivities()},
                    {"userImage", profile.getUserImage()}, {"refers", profile.getReferences()},
                    {"certification", profile.getCertification()}, {"accomplishments", profile.getAccomplishment()},
                    {"created_date", cv.createdDate}, {"created_time", cv.createdTime}};
            for (String[] column : expected) {
                // The column name serves as the failure message, so a mismatch names the column.
                assertEquals(column[0], column[1], row.getString(row.getColumnIndexOrThrow(column[0])));
            }
            // The regexes check only the shape: two-digit day and month with a four-digit year,
            // and time as HH:mm:ss.
            assertTrue(cv.createdDate.matches("\\d\\d-\\d\\d-\\d{4}"));
            assertTrue(cv.createdTime.matches("\\d\\d:\\d\\d:\\d\\d"));
        }

        // The same name again: refused with a toast, nothing inserted, no navigation.
        ShowCv again = show(1);
        saveAs(again, R.id.save_only_btn, "Mine");
        Screens.waitFor(() -> "Cv name already exist".equals(ShadowToast.getTextOfLatestToast()));
        // After the toast, a further second gives any delayed navigation time to appear before
        // asserting that there was none.
        Screens.idleFor(1000);
        assertNull(shadowOf(again).getNextStartedActivity());
        try (Cursor row = rows()) {
            // The refused save leaves the table at one row.
            assertEquals(1, row.getCount());
        }

        // Cancel closes the dialog and saves nothing.
        again.findViewById(R.id.save_only_btn).performClick();
        Screens.idle();
        AlertDialog cancelled = (AlertDialog) ShadowDialog.getLatestDialog();
        cancelled.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertFalse(cancelled.isShowing());
    }

    @Test
    public void saveAsPdfWritesTheChosenTemplatesLayout() throws Exception {
        fillProfile(app);
        grantStorage();
        List<String> texts = new ArrayList<>();
        for (int code = 0; code < 4; code++) {
            Settings.templateCode = code; // the callers pass Settings.templateCode as the template_code
            ShowCv cv = show(code);
            // The names cv0 to cv3 map each file to its template code.
            saveAs(cv, R.id.pdf_btn, "cv" + code);
            // The wait lets the PDF write and the following navigation complete.
            Screens.idleFor(1000);
            Screens.nextStarted(cv, Dashboard.class);
            String text = pdfText(pdf("cv" + code));
            for (String part : new String[] {"ADA LOVELACE", "ANALYST", "ADA@EXAMPLE.ORG", "POETICAL SCIENCE",
                    "BSC MATHS", "ANALYSIS  90%", "NOTE G", "MENABREA", "CHESS", "ROYAL CERT",
                    "BERNOULLI", "CHARLES BABBAGE"}) {
                // Both sides are compared in upper case, so the template's letter case does not
                // matter. "ANALYSIS  90%" keeps the two spaces from the skill format.
                assertTrue(code + ": " + part, text.toUpperCase().contains(part));
            }
            texts.add(text);
        }
        // Four distinct extracted texts show that each template produced a different PDF.
        assertEquals("one layout per template", 4, new HashSet<>(texts).size());

        // A file name that exists is refused and the file stays as it was.
        long length = pdf("cv0").length();
        ShowCv cv = show(0);
        saveAs(cv, R.id.pdf_btn, "cv0");
        Screens.idleFor(1000);
        assertEquals("Cv name already exist, Save with another name", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(cv).getNextStartedActivity());
        assertEquals(length, pdf("cv0").length());
    }

    @Test
    public void shareAsksForTheWritePermissionAndWritesThePdfOnceGranted() throws Exception {
        fillProfile(app);
        String[] write = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

        ShowCv denied = show(0);
        saveAs(denied, R.id.shareCv, "denied");
        // Request code 2 is the one the share path uses, and the test passes it back directly
        // below.
        assertEquals(2, shadowOf(denied).getLastRequestedPermission().requestCode);
        assertEquals(Arrays.asList(write), Arrays.asList(shadowOf(denied).getLastRequestedPermission().requestedPermissions));
        denied.onRequestPermissionsResult(2, write, new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals("Permission was not Granted", ShadowToast.getTextOfLatestToast());
        // With the permission denied, no file is written.
        assertFalse(pdf("denied").exists());

        ShowCv cv = show(0);
        saveAs(cv, R.id.shareCv, "shared");
        // Nothing is written until the permission result arrives.
        assertFalse(pdf("shared").exists());
        // Granting before the result is reported means a write that checks permission succeeds.
        grantStorage();
        cv.onRequestPermissionsResult(2, write, new int[] {PackageManager.PERMISSION_GRANTED});
        Screens.idleFor(1000);
        assertTrue(pdfText(pdf("shared")).contains("ADA LOVELACE"));
        // This start is read from the application's shadow rather than the activity's.
        assertEquals(Dashboard.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
