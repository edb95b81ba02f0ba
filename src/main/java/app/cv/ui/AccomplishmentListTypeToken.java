/*
 * Gives Gson the full type List<Accomplishment> through this subclass's generic superclass, so
 * JSON can become Accomplishment objects; the ShowCv is only stored.
 */
package app.cv.ui;

import app.model.cv.Accomplishment;

import com.google.gson.reflect.TypeToken;

import com.cv.creator.activities.ShowCv;

import java.util.List;

public class AccomplishmentListTypeToken extends TypeToken<List<Accomplishment>> {
    public final ShowCv activity;

    public AccomplishmentListTypeToken(ShowCv activity) {
        super();
        this.activity = activity;
    }
}
