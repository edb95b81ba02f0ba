/*
 * Gives Gson the full type List<Certification> through this subclass's generic superclass, so JSON
 * can become Certification objects; the ShowCv is only stored.
 */
package app.cv.ui;

import app.model.cv.Certification;

import com.google.gson.reflect.TypeToken;

import com.cv.creator.activities.ShowCv;

import java.util.List;

public class CertificationListTypeToken extends TypeToken<List<Certification>> {
    public final ShowCv activity;

    public CertificationListTypeToken(ShowCv activity) {
        super();
        this.activity = activity;
    }
}
