package app.adapters;

import app.model.cv.Activity2;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * A named subclass with a fixed type argument. ActivityAdapter reads its getType() as the Type
 * passed to gson.fromJson.
 */
public final class ActivityTypeToken extends TypeToken<List<? extends Activity2>> {
    public ActivityTypeToken() {
        super();
    }
}
