package app.cv.ui;

import app.model.cv.Activity2;

import com.google.gson.reflect.TypeToken;

import com.cv.creator.activities.ShowCv;

import java.util.List;

/**
 * The concrete argument List<Activity2> stays in this subclass's generic superclass signature.
 */
public class ActivityListTypeToken extends TypeToken<List<Activity2>> {
    public final ShowCv activity;

    public ActivityListTypeToken(ShowCv activity) {
        super();
        this.activity = activity;
    }
}
