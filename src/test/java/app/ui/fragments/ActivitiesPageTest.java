/*
 * Robolectric tests of editor page 10, the activities list. Ticking a row and adding an own entry
 * both write to the JSON list that UserProfile stores. A new entry goes at the end of the list and
 * is reported to the adapter at that position. Case-insensitive duplicates and blank input are
 * refused, and each row keeps its tick while views are recycled during scrolling. stored() decodes
 * the profile's JSON, and checkBox() idles the looper before reading a row's holder.
 */
package app.ui.fragments;

import static app.ui.fragments.EditorPages.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ActivityAdapter;
import app.model.cv.ActivityEntry;
import app.prefs.UserProfile;

import com.cv.creator.R;
import com.cv.creator.Screens;
import com.cv.creator.activities.MainActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ActivitiesPageTest {

    @Test
    public void tickingStoresTheRowAndOwnEntriesAreAddedAtTheEnd() {
        MainActivity editor = EditorPages.open();
        ActivitiesFragment page = EditorPages.page(editor, 10);
        assertEquals(Arrays.asList("Playing Cricket", "Playing Football", "Watching Movies", "Games", "Chess",
                "Reading Books"), stored(editor, false));
        assertEquals("Playing Cricket", rows(page.activitiesRecycler, R.id.activityName).get(0));

        // Row 2 in the default order is "Watching Movies", so after this click it is the only
        // ticked entry.
        checkBox(page, 2).performClick();
        assertEquals(Collections.singletonList("Watching Movies"), stored(editor, true));

        int[] inserted = {-1};
        page.activitiesAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted[0] = positionStart;
            }
        });
        page.otherEt.setText(" Hiking ");
        page.addOtherBtn.performClick();
        // With six default rows, the first own entry is inserted at position 6.
        assertEquals(6, inserted[0]);   // the list is told where the new row is
        assertEquals(Arrays.asList("Watching Movies", "Hiking"), stored(editor, true));
        // Scrolls the new last row into view so that rows() can read it.
        page.activitiesRecycler.scrollToPosition(6);
        List<String> shown = rows(page.activitiesRecycler, R.id.activityName);
        assertEquals("Hiking", shown.get(shown.size() - 1));

        // "hiking" differs from "Hiking" only in case, yet it is refused as already added.
        page.otherEt.setText("hiking");
        page.addOtherBtn.performClick();
        assertEquals("Already added!", ShadowToast.getTextOfLatestToast());
        page.otherEt.setText("  ");
        page.addOtherBtn.performClick();
        // Neither the duplicate nor the blank entry was stored: 6 defaults plus "Hiking" make 7.
        assertEquals(7, stored(editor, false).size());
    }

    @Test
    public void scrollingKeepsEachRowsOwnTick() {
        MainActivity editor = EditorPages.open();
        ActivitiesFragment page = EditorPages.page(editor, 10);
        for (int i = 1; i <= 8; i++) {
            page.otherEt.setText("Club " + i);   // own entries come ticked, the hobbies not
            page.addOtherBtn.performClick();
        }
        // Ticks row 0, a default hobby, so the ticked list is that hobby plus the eight clubs.
        checkBox(page, 0).performClick();
        List<String> ticked = stored(editor, true);
        // There are 14 rows (6 + 8); fewer child views than that means scrolling has to rebind
        // views to other rows.
        assertTrue("the list must scroll", page.activitiesRecycler.getChildCount() < 14);

        // rows leave the screen and their views are bound to other rows
        for (int step = 0; step < 40; step++) {
            page.activitiesRecycler.scrollBy(0, 40);
        }
        for (int step = 0; step < 40; step++) {
            page.activitiesRecycler.scrollBy(0, -40);
        }
        assertEquals(ticked, stored(editor, true));
        assertTrue(checkBox(page, 0).isChecked());
        assertFalse(checkBox(page, 1).isChecked());
    }

    private static CheckBox checkBox(ActivitiesFragment page, int row) {
        Screens.idle();
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so callers
        // only ask for rows that are on screen.
        return ((ActivityAdapter.ActivityViewHolder) page.activitiesRecycler.findViewHolderForAdapterPosition(row)).checkBox;
    }

    /** The names in the stored activity list: all of them, or only the ticked ones. */
    private static List<String> stored(MainActivity editor, boolean tickedOnly) {
        List<String> names = new ArrayList<>();
        for (ActivityEntry activity : new Gson().fromJson(UserProfile.getInstance(editor).getActivities(), ActivityEntry[].class)) {
            // status is the tick; when tickedOnly is false, every entry is kept.
            if (activity.status || !tickedOnly) {
                names.add(activity.name);
            }
        }
        return names;
    }
}
