/*
 * Gives Gson the full type List<WorkExperience> through this subclass's generic superclass, so
 * JSON can become WorkExperience objects; the ShowCv is only stored.
 */
package app.cv.ui;

import app.model.cv.WorkExperience;

import com.google.gson.reflect.TypeToken;

import com.cv.creator.activities.ShowCv;

import java.util.List;

public class WorkExperienceListTypeToken extends TypeToken<List<WorkExperience>> {
    public final ShowCv activity;

    public WorkExperienceListTypeToken(ShowCv activity) {
        super();
        this.activity = activity;
    }
}
