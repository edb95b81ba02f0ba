package app.ui.fragments;

import app.model.cv.Reference;
import b.f.e.d0.a;

import java.util.List;

/**
 * Fixes the type argument of a to List<Reference>. The fragment passed in is neither used nor
 * stored.
 */
public class ActivityListTypeToken extends a<List<Reference>> {
    public ActivityListTypeToken(ReferencesFragment fragment) {
    }
}
