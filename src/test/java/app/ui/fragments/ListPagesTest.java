/*
 * Walks each list page through the same cycle. The test taps add with the fields filled one at a
 * time until add accepts, adds two entries and deletes one row. It then compares the JSON stored
 * in UserProfile, checks that next moves the pager on by one page, and checks that a reopened
 * editor shows the remaining row. EditorPages opens the editor, fetches a page, reads row texts,
 * deletes rows and taps next. The helpers here fill fields, set dates through the DatePickerDialog
 * a date field opens, and assert a refused add. Text is trimmed before it is stored, and dates
 * read day/month/year with the month counted from 1 and no zero padding.
 */
package app.ui.fragments;

import static app.ui.fragments.EditorPages.assertError;
import static app.ui.fragments.EditorPages.delete;
import static app.ui.fragments.EditorPages.next;
import static app.ui.fragments.EditorPages.page;
import static app.ui.fragments.EditorPages.reopen;
import static app.ui.fragments.EditorPages.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.prefs.UserProfile;

import com.cv.creator.R;
import com.cv.creator.Screens;
import com.cv.creator.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Pages 4 to 9: each add checks its fields, shows the row, stores the list; delete takes the tapped row out. */
@RunWith(RobolectricTestRunner.class)
public class ListPagesTest {

    /**
     * Required fields share this error; the references email uses its own message.
     */
    private static final String FILL = "Please fill this field";

    @Test
    public void education() {
        MainActivity editor = EditorPages.open();
        EducationFragment page = page(editor, 4);
        // Next with an empty list shows the toast and stays on page 4.
        next(page.nextButton);
        assertEquals("Add your recent academic record!", ShadowToast.getTextOfLatestToast());
        assertEquals(4, editor.viewPager.getCurrentItem());

        // Each refusal has one more field filled, so the error moves through degree, university,
        // grade and then year.
        assertRefused(page.addButton, page.degreeEdt, FILL, page.educationAdapter);
        page.degreeEdt.setText(" BSc ");
        assertRefused(page.addButton, page.universityEdt, FILL, page.educationAdapter);
        page.universityEdt.setText("MIT");
        assertRefused(page.addButton, page.gradeEdt, FILL, page.educationAdapter);
        page.gradeEdt.setText("3.9");
        assertRefused(page.addButton, page.yearEdt, FILL, page.educationAdapter);
        // Month 5, counted from 0, is June, so the field shows 30/6/2019.
        pickDate(page.yearEdt, 2019, 5, 30);
        assertEquals("30/6/2019", page.yearEdt.getText().toString());
        page.addButton.performClick();   // no mark type yet
        // With every text field filled but no mark type chosen, add moves the focus to the
        // dropdown and adds nothing.
        assertTrue(page.gpaDropdown.hasFocus());
        assertEquals(0, page.educationAdapter.getItemCount());
        page.gpaDropdown.showDropDown();
        Screens.idle();
        page.gpaDropdown.setListSelection(2);   // Grade
        page.gpaDropdown.performCompletion();
        // The mark type stays chosen after an add, so the second entry also gets Grade, as both
        // rows show.
        page.addButton.performClick();
        page.degreeEdt.setText("MSc");
        page.universityEdt.setText("ETH");
        page.gradeEdt.setText("5.5");
        pickDate(page.yearEdt, 2021, 0, 2);
        page.addButton.performClick();

        // The degree typed as " BSc " shows trimmed.
        assertEquals(Arrays.asList("BSc", "MSc"), rows(page.educationList, R.id.degreeTv));
        assertEquals(Arrays.asList("Grade: ", "Grade: "), rows(page.educationList, R.id.type));
        // Deleting row 0 removes BSc. The stored entry for MSc has year 2/1/2021 (2021, month 0,
        // day 2) and the mark type as notes.
        delete(page.educationList, 0);
        assertEquals(Arrays.asList("ETH"), rows(page.educationList, R.id.uniTv));
        assertEquals("[{\"degree\":\"MSc\",\"university\":\"ETH\",\"year\":\"2/1/2021\",\"grade\":\"5.5\",\"notes\":\"Grade\"}]",
                UserProfile.getInstance(editor).getEducation());
        next(page.nextButton);
        assertEquals(5, editor.viewPager.getCurrentItem());

        EducationFragment again = page(reopen(editor), 4);
        assertEquals(Arrays.asList("MSc"), rows(again.educationList, R.id.degreeTv));
    }

    @Test
    public void workExperience() {
        MainActivity editor = EditorPages.open();
        WorkExperienceFragment page = page(editor, 5);

        // Company, job title and start date are required in that order; the end date and
        // accomplishment are not.
        assertRefused(page.addButton, page.companyEdit, FILL, page.adapter);
        page.companyEdit.setText("Acme ");
        assertRefused(page.addButton, page.jobTitleEdit, FILL, page.adapter);
        page.jobTitleEdit.setText("Developer");
        assertRefused(page.addButton, page.startDateEdit, FILL, page.adapter);
        // Month 1 gives a start of 1/2/2018, and month 2 gives 1/3/2020, the first row's end text.
        pickDate(page.startDateEdit, 2018, 1, 1);
        pickDate(page.endDateEdit, 2020, 2, 1);
        page.accomplishmentEdit.setText("Shipped the app");
        page.addButton.performClick();

        page.companyEdit.setText("Beta");
        page.jobTitleEdit.setText("Lead");
        pickDate(page.startDateEdit, 2020, 3, 1);
        // Ticking current work hides the end date, and the entry's end becomes Currently working
        // here. After the add the box is reset, so the end field shows again.
        page.currentWorkCheckBox.performClick();
        assertEquals(View.GONE, page.endDateEdit.getVisibility());
        page.addButton.performClick();
        assertEquals(View.VISIBLE, page.endDateEdit.getVisibility());   // cleared for the next entry

        assertEquals(Arrays.asList("1/3/2020", "Currently working here"), rows(page.workList, R.id.endDtTv));
        // The achievements view shows only for a row whose entry has accomplishment text.
        assertEquals(View.VISIBLE, achievements(page, 0));
        assertEquals(View.GONE, achievements(page, 1));
        // Beta takes Acme's place: the row must not keep Acme's achievements
        delete(page.workList, 0);
        assertEquals(Arrays.asList("Beta"), rows(page.workList, R.id.compNameTv));
        assertEquals(View.GONE, achievements(page, 0));
        // The start 1/4/2020 comes from month 3, and with no accomplishment typed,
        // achievementTitle is stored empty.
        assertEquals("[{\"companyName\":\"Beta\",\"jobTitle\":\"Lead\",\"joinDate\":\"1/4/2020\","
                + "\"endDate\":\"Currently working here\",\"achievementTitle\":\"\"}]", UserProfile.getInstance(editor).getWorkExp());
        next(page.nextButton);
        assertEquals(6, editor.viewPager.getCurrentItem());

        WorkExperienceFragment again = page(reopen(editor), 5);
        assertEquals(Arrays.asList("Lead"), rows(again.workList, R.id.jobTitleTv));
    }

    @Test
    public void portfolio() {
        MainActivity editor = EditorPages.open();
        PortfolioFragment page = page(editor, 6);

        // Title, description and link are required in that order.
        assertRefused(page.addBtn, page.titleEdt, FILL, page.portfolioAdapter);
        page.titleEdt.setText("Site");
        assertRefused(page.addBtn, page.descEdt, FILL, page.portfolioAdapter);
        page.descEdt.setText("My site ");
        assertRefused(page.addBtn, page.linkEdt, FILL, page.portfolioAdapter);
        page.linkEdt.setText("site.org");
        page.addBtn.performClick();
        add(page.addBtn, page.titleEdt, "App", page.descEdt, "An app", page.linkEdt, "app.org");

        // The description typed as "My site " shows trimmed.
        assertEquals(Arrays.asList("My site", "An app"), rows(page.portfolioList, R.id.prjDesTv));
        delete(page.portfolioList, 1);
        assertEquals(Arrays.asList("site.org"), rows(page.portfolioList, R.id.prjLinkTv));
        // The entry is stored with its description under institution and its link under year.
        assertEquals("[{\"title\":\"Site\",\"institution\":\"My site\",\"year\":\"site.org\"}]",
                UserProfile.getInstance(editor).getPortfolio());
        next(page.nextBtn);
        assertEquals(7, editor.viewPager.getCurrentItem());

        PortfolioFragment again = page(reopen(editor), 6);
        assertEquals(Arrays.asList("Site"), rows(again.portfolioList, R.id.prjTv));
    }

    @Test
    public void references() {
        MainActivity editor = EditorPages.open();
        ReferencesFragment page = page(editor, 7);

        assertRefused(page.addButton, page.personNameEdit, FILL, page.adapter);
        page.personNameEdit.setText("Bob");
        assertRefused(page.addButton, page.positionTitleEdit, FILL, page.adapter);
        page.positionTitleEdit.setText("CTO");
        assertRefused(page.addButton, page.companyNameEdit, FILL, page.adapter);
        page.companyNameEdit.setText("Acme");
        assertRefused(page.addButton, page.phoneEdit, FILL, page.adapter);
        page.phoneEdit.setText("555 1");
        // The email has its own error message, not the shared one.
        assertRefused(page.addButton, page.emailEdit, "Please enter valid text", page.adapter);
        // An email with spaces at the ends is accepted and stored trimmed.
        page.emailEdit.setText(" bob@acme.org ");
        page.addButton.performClick();
        add(page.addButton, page.personNameEdit, "Eve", page.positionTitleEdit, "CEO", page.companyNameEdit, "Beta",
                page.phoneEdit, "555 2", page.emailEdit, "eve@beta.org");

        assertEquals(Arrays.asList("Bob", "Eve"), rows(page.referenceList, R.id.personNameTv));
        delete(page.referenceList, 0);
        assertEquals(Arrays.asList("eve@beta.org"), rows(page.referenceList, R.id.emailTv));
        // The phone is stored under personText and the email under endText.
        assertEquals("[{\"personName\":\"Eve\",\"positionTitle\":\"CEO\",\"companyTitle\":\"Beta\",\"personText\":\"555 2\","
                + "\"endText\":\"eve@beta.org\"}]", UserProfile.getInstance(editor).getReferences());
        next(page.nextButton);
        assertEquals(8, editor.viewPager.getCurrentItem());

        ReferencesFragment again = page(reopen(editor), 7);
        assertEquals(Arrays.asList("Beta"), rows(again.referenceList, R.id.companyTv));
    }

    @Test
    public void certification() {
        MainActivity editor = EditorPages.open();
        CertificationFragment page = page(editor, 8);

        // Name, start date and end date are required in that order.
        assertRefused(page.addButton, page.certNameEdit, FILL, page.adapter);
        page.certNameEdit.setText("AWS");
        assertRefused(page.addButton, page.startDateEdit, FILL, page.adapter);
        pickDate(page.startDateEdit, 2022, 0, 15);
        assertRefused(page.addButton, page.endDateEdit, FILL, page.adapter);
        pickDate(page.endDateEdit, 2025, 0, 15);
        page.addButton.performClick();
        page.certNameEdit.setText("CKA");
        pickDate(page.startDateEdit, 2023, 6, 1);
        pickDate(page.endDateEdit, 2026, 6, 1);
        page.addButton.performClick();

        assertEquals(Arrays.asList("15/1/2022", "1/7/2023"), rows(page.certificateList, R.id.startDtTv));
        delete(page.certificateList, 1);
        assertEquals(Arrays.asList("AWS"), rows(page.certificateList, R.id.certificateNameTv));
        // The start date is stored under role and the end date under link.
        assertEquals("[{\"title\":\"AWS\",\"role\":\"15/1/2022\",\"link\":\"15/1/2025\"}]",
                UserProfile.getInstance(editor).getCertification());
        next(page.nextButton);
        assertEquals(9, editor.viewPager.getCurrentItem());

        CertificationFragment again = page(reopen(editor), 8);
        assertEquals(Arrays.asList("15/1/2025"), rows(again.certificateList, R.id.endDtTv));
    }

    @Test
    public void accomplishment() {
        MainActivity editor = EditorPages.open();
        AccomplishmentFragment page = page(editor, 9);

        assertRefused(page.addButton, page.titleEdit, FILL, page.adapter);
        page.titleEdit.setText("Award");
        assertRefused(page.addButton, page.descEdit, FILL, page.adapter);
        // The description typed with spaces at the ends is stored trimmed.
        page.descEdit.setText(" Best app ");
        page.addButton.performClick();
        add(page.addButton, page.titleEdit, "Talk", page.descEdit, "At a conference");

        assertEquals(Arrays.asList("Award", "Talk"), rows(page.recyclerView, R.id.positionTv));
        delete(page.recyclerView, 0);
        assertEquals(Arrays.asList("At a conference"), rows(page.recyclerView, R.id.descriptionTitleTv));
        // Title and description are stored under first and second.
        assertEquals("[{\"first\":\"Talk\",\"second\":\"At a conference\"}]",
                UserProfile.getInstance(editor).getAccomplishment());
        next(page.nextButton);
        assertEquals(10, editor.viewPager.getCurrentItem());

        AccomplishmentFragment again = page(reopen(editor), 9);
        assertEquals(Arrays.asList("Talk"), rows(again.recyclerView, R.id.positionTv));
    }

    /** Add is tapped with the fields before {@code field} filled: {@code field} gets the error, nothing is added. */
    private static void assertRefused(View add, EditText field, String error, RecyclerView.Adapter<?> adapter) {
        int before = adapter.getItemCount();
        add.performClick();
        assertError(field, error);
        // A field that cannot take focus passes on the error alone.
        assertTrue(field.hasFocus() || !field.isFocusable());
        assertEquals(before, adapter.getItemCount());
    }

    /** Fills the given fields (field, text, field, text...) and taps add. */
    private static void add(View add, Object... fieldsAndTexts) {
        // Arguments alternate EditText and String, so an odd count ends in an
        // ArrayIndexOutOfBoundsException and a swapped pair in a ClassCastException.
        for (int i = 0; i < fieldsAndTexts.length; i += 2) {
            ((EditText) fieldsAndTexts[i]).setText((String) fieldsAndTexts[i + 1]);
        }
        add.performClick();
    }

    /** Taps a date field and sets the date in the picker it opens (month from 0). */
    private static void pickDate(EditText field, int year, int month, int day) {
        field.performClick();
        Screens.idle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Setting the date and pressing the positive button sends the date to the field, which
        // shows it as day/month+1/year.
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
    }

    private static int achievements(WorkExperienceFragment page, int row) {
        // getChildAt counts laid-out children, not adapter positions, so row matches only while
        // every row is on screen. The idle first lets the list lay out again after an add or
        // delete.
        Screens.idle();
        return page.workList.getChildAt(row).findViewById(R.id.archivements).getVisibility();
    }
}
