/*
 * Gives Gson the full type List<Skill> through this subclass's generic superclass, so JSON can
 * become Skill objects; the ShowCv is only stored.
 */
package app.cv.ui;

import app.model.Skill;

import com.google.gson.reflect.TypeToken;

import com.cv.creator.activities.ShowCv;

import java.util.List;

public class SkillListTypeToken extends TypeToken<List<Skill>> {
    public final ShowCv activity;

    public SkillListTypeToken(ShowCv activity) {
        super();
        this.activity = activity;
    }
}
