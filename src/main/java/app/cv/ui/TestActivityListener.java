package app.cv.ui;

import b.g.a.b_2;

import com.cv.creator.activities.TestActivity2;

/**
 * Holds the activity only. This class overrides no b_3 methods itself.
 */
public class TestActivityListener implements b_2.b_3 {
    public final TestActivity2 activity;

    public TestActivityListener(TestActivity2 activity) {
        this.activity = activity;
    }
}
