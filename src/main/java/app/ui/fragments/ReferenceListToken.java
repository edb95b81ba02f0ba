package app.ui.fragments;

import app.model.cv.Reference;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Fixes the type argument of TypeToken to List<Reference>. The fragment passed in is neither used nor
 * stored.
 */
public class ReferenceListToken extends TypeToken<List<Reference>> {
    /**
     * Pass getType() to Gson's fromJson to read a List<Reference> back.
     */
    public ReferenceListToken(ReferencesFragment fragment) {
    }
}
