/*
 * Gives Gson the full type List<Reference> through this subclass's generic superclass, so JSON can
 * become Reference objects; the ShowCv is only stored.
 */
package app.cv.ui;

import app.model.cv.Reference;

import com.google.gson.reflect.TypeToken;

import com.cv.creator.activities.ShowCv;

import java.util.List;

public class ReferenceListTypeToken extends TypeToken<List<Reference>> {
    public final ShowCv activity;

    public ReferenceListTypeToken(ShowCv activity) {
        super();
        this.activity = activity;
    }
}
