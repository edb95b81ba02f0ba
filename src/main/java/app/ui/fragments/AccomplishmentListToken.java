package app.ui.fragments;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import app.model.cv.Accomplishment;

/**
 * Fixes the type argument List<Accomplishment>; AccomplishmentFragment reads getType() from it as the
 * Type for parsing.
 */
public class AccomplishmentListToken
    extends TypeToken<List<Accomplishment>> {
    public AccomplishmentListToken(AccomplishmentFragment fragment) {}
}
