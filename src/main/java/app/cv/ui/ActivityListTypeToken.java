package app.cv.ui;

import app.model.cv.ActivityEntry;

import com.google.gson.reflect.TypeToken;

import com.cv.creator.activities.ShowCv;

import java.util.List;

/**
 * The concrete argument List<ActivityEntry> stays in this subclass's generic superclass signature.
 */
public class ActivityListTypeToken extends TypeToken<List<ActivityEntry>> {
    public final ShowCv activity;

    public ActivityListTypeToken(ShowCv activity) {
        super();
        this.activity = activity;
    }
}
