package app.adapters;

import app.model.cv.Activity2;

import b.f.e.d0.a;

import java.util.List;

/**
 * A named subclass with a fixed type argument. ActivityAdapter reads its b_4 field as the Type
 * passed to gson.b.
 */
public final class ActivityTypeToken extends a<List<? extends Activity2>> {
    public ActivityTypeToken() {
        super();
    }
}
