package app.cv.ui;

import app.model.cv.Activity2;

import b.f.e.d0.a;

import com.cv.creator.activities.ShowCv;

import java.util.List;

/**
 * The concrete argument List<Activity2> stays in this subclass's generic superclass signature.
 */
public class ActivityListTypeToken extends a<List<Activity2>> {
    public final ShowCv activity;

    public ActivityListTypeToken(ShowCv activity) {
        super();
        this.activity = activity;
    }
}
