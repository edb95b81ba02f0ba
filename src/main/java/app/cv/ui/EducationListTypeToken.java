/*
 * Gives Gson the full type List<EducationEntry> through this subclass's generic superclass, so
 * JSON can become EducationEntry objects; the ShowCv is only stored.
 */
package app.cv.ui;

import app.model.cv.EducationEntry;

import com.google.gson.reflect.TypeToken;

import com.cv.creator.activities.ShowCv;

import java.util.List;

public class EducationListTypeToken extends TypeToken<List<EducationEntry>> {
    public final ShowCv activity;

    public EducationListTypeToken(ShowCv activity) {
        super();
        this.activity = activity;
    }
}
