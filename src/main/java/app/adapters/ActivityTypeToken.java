package app.adapters;

import app.model.cv.ActivityEntry;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * A named subclass with a fixed type argument. ActivityAdapter reads its getType() as the Type
 * passed to gson.fromJson.
 */
public final class ActivityTypeToken extends TypeToken<List<? extends ActivityEntry>> {
    public ActivityTypeToken() {
        super();
    }
}
