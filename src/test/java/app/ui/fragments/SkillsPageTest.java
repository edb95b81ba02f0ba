/*
 * Tests page 3, where a typed skill name and a level picked from a dropdown are added as a row and
 * stored in UserProfile as a JSON array. Deleting a row takes that skill out of both the list and
 * the stored JSON. Next moves on to page 4 only when at least one skill is stored. With none it
 * shows a toast and leaves the stored value empty.
 */
package app.ui.fragments;

import static app.ui.fragments.EditorPages.assertError;
import static app.ui.fragments.EditorPages.rows;
import static org.junit.Assert.assertEquals;

import app.prefs.UserProfile;

import com.cv.creator.R;
import com.cv.creator.Screens;
import com.cv.creator.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SkillsPageTest {

    @Test
    public void addedSkillsShowAndAreStoredRemoveTakesTheTappedOne() {
        MainActivity editor = EditorPages.open();
        SkillsFragment skills = EditorPages.page(editor, 3);

        addSkill(skills, "Java", 7);   // 80 in the 10..100 dropdown
        addSkill(skills, "SQL", 5);
        assertEquals(Arrays.asList("Java", "SQL"), rows(skills.skillList, R.id.skill_name));
        // Levels run 10, 20 and so on to 100, so index i gives 10*(i+1): index 7 gives 80 and
        // index 5 gives 60.
        assertEquals(Arrays.asList("80", "60"), rows(skills.skillList, R.id.skill_progress));
        assertEquals("[{\"skillText\":\"Java\",\"skillProgress\":\"80\"},{\"skillText\":\"SQL\",\"skillProgress\":\"60\"}]",
                UserProfile.getInstance(editor).getSkills());
        // The skill field is emptied after an add.
        assertEquals("", skills.skillEdit.getText().toString());

        EditorPages.delete(skills.skillList, 0);
        assertEquals(Collections.singletonList("SQL"), rows(skills.skillList, R.id.skill_name));
        assertEquals("[{\"skillText\":\"SQL\",\"skillProgress\":\"60\"}]", UserProfile.getInstance(editor).getSkills());

        EditorPages.next(skills.nextButton);
        assertEquals(4, editor.viewPager.getCurrentItem());
    }

    @Test
    public void skillAndLevelAreRequiredAndNextRefusesAnEmptyList() {
        MainActivity editor = EditorPages.open();
        SkillsFragment skills = EditorPages.page(editor, 3);

        // The name is checked before the level, each with its own message, and nothing is added
        // while either fails.
        skills.addButton.performClick();
        assertError(skills.skillEdit, "please enter your skill");
        skills.skillEdit.setText("Java");
        skills.addButton.performClick();
        assertError(skills.skillLevelEdit, "please enter valid skill");
        assertEquals(0, skills.adapter.getItemCount());

        EditorPages.next(skills.nextButton);
        assertEquals("Add your at least one skill!", ShadowToast.getTextOfLatestToast());
        assertEquals(3, editor.viewPager.getCurrentItem());
        // A refused next leaves the stored skills as the empty string.
        assertEquals("", UserProfile.getInstance(editor).getSkills());
    }

    /** Types the skill, picks a level from the dropdown, taps add. */
    private static void addSkill(SkillsFragment skills, String skill, int levelIndex) {
        skills.skillEdit.setText(skill);
        // The dropdown is shown and the loop idled before setListSelection, so there is a list to
        // select from. performCompletion then puts the chosen level in the field.
        skills.skillLevelEdit.showDropDown();
        Screens.idle();
        skills.skillLevelEdit.setListSelection(levelIndex);
        skills.skillLevelEdit.performCompletion();
        skills.addButton.performClick();
    }
}
