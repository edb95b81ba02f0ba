package app.cv.ui;

import app.model.cv.Reference;

import b.f.e.d0.a;

import com.cv.creator.activities.ShowCv;

import java.util.List;

/**
 * The concrete argument List<Reference> stays in this subclass's generic superclass signature.
 */
public class ReferenceListTypeToken extends a<List<Reference>> {
    public final ShowCv activity;

    public ReferenceListTypeToken(ShowCv activity) {
        super();
        this.activity = activity;
    }
}
