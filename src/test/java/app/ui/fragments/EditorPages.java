package app.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.prefs.UserProfile;

import com.cv.creator.R;
import com.cv.creator.Screens;
import com.cv.creator.activities.Dashboard;
import com.cv.creator.activities.MainActivity;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/** Opens the CV editor the way the app does (Dashboard -> Create CV) and moves between its pages. */
public final class EditorPages {

    private EditorPages() {
    }

    /** A fresh profile, the Dashboard, a tap on Create CV, and the editor it starts. */
    public static MainActivity open() {
        Screens.freshProcess();
        Dashboard dashboard = Screens.start(Dashboard.class);
        // Starts the editor the same way a user does.
        dashboard.findViewById(R.id.cv_create).performClick();
        return Screens.follow(dashboard, MainActivity.class);
    }

    /** Leaves the editor and opens it again from the Dashboard (Continue when it asks). */
    public static MainActivity reopen(MainActivity editor) {
        editor.finish();
        // Each call removes one queued intent. Looping until null empties the queue, so follow
        // later sees only the new start.
        while (shadowOf(editor).getNextStartedActivity() != null) {
            // drops what the editor started before (camera, cropper, ShowCv)
        }
        Dashboard dashboard = Screens.start(Dashboard.class);
        dashboard.findViewById(R.id.cv_create).performClick();
        Screens.idle();
        if (!UserProfile.getInstance(dashboard).getName().isEmpty()) {   // a CV in progress: New or Continue
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // Continue
            Screens.idle();
        }
        return Screens.follow(dashboard, MainActivity.class);
    }

    /** Selects page {@code index} and returns its fragment. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T page(MainActivity editor, int index) {
        // Selecting the tab moves the pager; the fragment exists only after idle.
        editor.tabLayout.getTabAt(index).select();
        Screens.idle();
        // FragmentPagerAdapter tags its pages android:switcher:<pagerId>:<position>. A page that
        // was never created gives null.
        return (T) editor.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + index);
    }

    /** Taps a page's Next button and lets its 500 ms delay pass. */
    public static void next(View button) {
        button.performClick();
        // 600 ms leaves 100 ms beyond the 500 ms delay.
        Screens.idleFor(600);
    }

    /** Waits for the AsyncTasks started so far (they run one after another), then for their results. */
    public static void finishTasks() throws Exception {
        FutureTask<Void> marker = new FutureTask<>(() -> null);
        // SERIAL_EXECUTOR runs tasks in submission order, so the marker finishes only after the
        // earlier tasks.
        AsyncTask.SERIAL_EXECUTOR.execute(marker);
        // Throws TimeoutException if the earlier tasks take more than 10 seconds.
        marker.get(10, TimeUnit.SECONDS);
        Screens.idle();
    }

    /** The text of view {@code textId} in each row the list shows, top to bottom. */
    public static List<String> rows(RecyclerView list, int textId) {
        Screens.idle();
        List<String> texts = new ArrayList<>();
        // Only attached children are read, meaning the rows on screen, not the whole adapter.
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    /** Taps the delete icon of row {@code index}. */
    public static void delete(RecyclerView list, int index) {
        Screens.idle();
        // index counts visible children, not adapter positions.
        list.getChildAt(index).findViewById(R.id.delete_img).performClick();
        Screens.idle();
    }

    public static void assertError(EditText field, String error) {
        // An expected value of null asserts that the field shows no error.
        assertEquals(error, field.getError() == null ? null : field.getError().toString());
    }
}
