/*
 * Drives the editor's last page, number 11, and checks how it leads to the CV screen. In the first
 * test the page shows a grid of four templates. Each tap on a template runs the page's checks,
 * which move the pager to the first page whose data the shared UserProfile still lacks. The test
 * fills the profile one item at a time and taps again, until a tap starts ShowCv with the tapped
 * template's code. In the second test a template picked earlier on the Templates screen makes the
 * page show a create button instead of the grid, and that button opens ShowCv in the picked
 * template.
 */
package app.ui.fragments;

import static app.ui.fragments.EditorPages.assertError;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.prefs.UserProfile;

import com.cv.creator.R;
import com.cv.creator.Screens;
import com.cv.creator.activities.Dashboard;
import com.cv.creator.activities.MainActivity;
import com.cv.creator.activities.ShowCv;
import com.cv.creator.activities.Templates;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Supplier;

@RunWith(RobolectricTestRunner.class)
public class FinishPageTest {

    /**
     * Education and skills are written as JSON arrays in the shape the list pages store them, so
     * the tests can pass those checks without driving the list pages.
     */
    private static final String EDUCATION =
            "[{\"degree\":\"BSc\",\"university\":\"MIT\",\"year\":\"1/6/2019\",\"grade\":\"3.9\",\"notes\":\"GPA\"}]";
    private static final String SKILLS = "[{\"skillText\":\"Java\",\"skillProgress\":\"80\"}]";

    @Test
    public void aTemplateTapSendsThePagerToEachMissingItemThenOpensTheCv() {
        MainActivity editor = EditorPages.open();   // Create CV: the template grid
        // Reached without a template chosen beforehand, page 11 shows the grid and hides the
        // create layout.
        FinishFragment finish = EditorPages.page(editor, 11);
        assertEquals(View.VISIBLE, finish.templateList.getVisibility());
        assertEquals(View.GONE, finish.createLayout.getVisibility());
        assertEquals(4, finish.templateList.getAdapter().getItemCount());

        UserProfile profile = UserProfile.getInstance(editor);
        // Each tap is made with one item fewer missing, and the pager must land on the page of the
        // first missing item. The order is name, language, job (page 0), then email, phone,
        // address (page 1), about (page 2), education (page 4), skills (page 3) and activities
        // (page 10). Education is checked before skills although its page comes later.
        assertSentTo(editor, 0, () -> IntroFragment.nameEdit, "Enter name");
        profile.setName("Ann");
        assertSentTo(editor, 0, () -> IntroFragment.langEdit, "Enter language");
        profile.setLanguage("English");
        assertSentTo(editor, 0, () -> IntroFragment.jobEdit, "Enter job");
        profile.setJobField("Engineer");
        assertSentTo(editor, 1, () -> ContactFragment.emailEdt, "Enter text");
        profile.setEmail("ann@mail.org");
        assertSentTo(editor, 1, () -> ContactFragment.phoneEdt, "Enter phone");
        profile.setPhoneNumber("555 1234");
        assertSentTo(editor, 1, () -> ContactFragment.addressEdt, "Enter address");
        profile.setAddress("1 Main St");
        // The about field gets the field error but no toast, so the toast count must stay the
        // same.
        assertSentTo(editor, 2, () -> AboutFragment.aboutEdit, null);
        profile.setAbout("I build things.");
        assertSentTo(editor, 4, () -> EducationFragment.degreeEdt, "Add atleast one education");
        profile.setEducation(EDUCATION);
        // For skills no field is checked, only the toast text.
        assertSentTo(editor, 3, null, "Add  atleast on skill");
        profile.prefs.edit().putString("skills", SKILLS).apply();
        assertSentTo(editor, 10, null, null);   // no activity ticked

        // Ticking the checkbox of the second activity row is the last thing the checks need; the
        // tap on template 2 then passes every check, and ShowCv must get template_code 2.
        ActivitiesFragment activities = EditorPages.page(editor, 10);
        activities.activitiesRecycler.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.checkBox).performClick();
        tapTemplate(editor, 2);
        Intent show = Screens.nextStarted(editor, ShowCv.class);
        assertEquals(2, show.getIntExtra("template_code", -1));
    }

    @Test
    public void afterAPickInTemplatesTheCreateButtonOpensTheCvInThatTemplate() {
        // Starts from a fresh process so the flow begins at the dashboard and goes Dashboard,
        // Templates, then the editor.
        Screens.freshProcess();
        Dashboard dashboard = Screens.start(Dashboard.class);
        dashboard.findViewById(R.id.cv_template).performClick();
        Templates templates = Screens.follow(dashboard, Templates.class);
        // Picking template 3 on the Templates screen opens the editor, and that pick decides what
        // page 11 shows.
        pick(templates.templateList, 3);
        MainActivity editor = Screens.follow(templates, MainActivity.class);

        // Every item the Finish checks look at is filled in first, so the create button goes
        // straight to ShowCv.
        UserProfile profile = UserProfile.getInstance(editor);
        profile.setName("Ann");
        profile.setLanguage("English");
        profile.setJobField("Engineer");
        profile.setEmail("ann@mail.org");
        profile.setPhoneNumber("555 1234");
        profile.setAddress("1 Main St");
        profile.setAbout("I build things.");
        profile.setEducation(EDUCATION);
        profile.prefs.edit().putString("skills", SKILLS).apply();
        profile.setActivities("[{\"name\":\"Chess\",\"status\":true}]");

        FinishFragment finish = EditorPages.page(editor, 11);
        // With a template already picked, the page swaps the grid for the create layout.
        assertEquals(View.VISIBLE, finish.createLayout.getVisibility());
        assertEquals(View.GONE, finish.templateList.getVisibility());
        finish.createButton.performClick();
        Intent show = Screens.nextStarted(editor, ShowCv.class);
        assertEquals(3, show.getIntExtra("template_code", -1));
    }

    /** Taps template {@code index} on the Finish page; the page's checks then move the pager. */
    private static void tapTemplate(MainActivity editor, int index) {
        FinishFragment finish = EditorPages.page(editor, 11);
        pick(finish.templateList, index);
        // The idle after the tap lets the page's checks and any pager move finish before the
        // caller asserts.
        Screens.idleFor(20);
    }

    private static void pick(RecyclerView templates, int index) {
        // Scrolling first gets the row at index laid out, since findViewHolderForAdapterPosition
        // only returns a holder for a row that is bound and attached; otherwise a far index would
        // give null.
        templates.scrollToPosition(index);
        Screens.idle();
        templates.findViewHolderForAdapterPosition(index).itemView.findViewById(R.id.tempImg).performClick();
    }

    /** Tapping a template shows page {@code page}, with the error on its field and the toast, if any. */
    private static void assertSentTo(MainActivity editor, int page, Supplier<EditText> field, String toast) {
        // The toast count is read before the tap so that a null toast can be checked as no new
        // toast.
        int toasts = ShadowToast.shownToastCount();
        tapTemplate(editor, 0);
        assertEquals(page, editor.viewPager.getCurrentItem());
        // The field comes as a Supplier so the target page's EditText is read only after the tap
        // has shown that page.
        if (field != null) {
            assertError(field.get(), "Please fill this field");
            assertTrue(field.get().hasFocus());
        }
        // A null toast means the count must not change; otherwise only the latest toast's text is
        // compared.
        if (toast == null) {
            assertEquals(toasts, ShadowToast.shownToastCount());
        } else {
            assertEquals(toast, ShadowToast.getTextOfLatestToast());
        }
    }
}
