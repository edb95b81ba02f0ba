package app.ui.fragments;

import app.model.cv.Reference;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Fixes the type argument of TypeToken to List<Reference>. The fragment passed in is neither used nor
 * stored.
 */
public class ActivityListTypeToken extends TypeToken<List<Reference>> {
    public ActivityListTypeToken(ReferencesFragment fragment) {
    }
}
