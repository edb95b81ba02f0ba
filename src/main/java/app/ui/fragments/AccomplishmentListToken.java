package app.ui.fragments;

import b.f.e.d0.a;

import java.util.List;

import app.model.cv.Accomplishment;

/**
 * Fixes the type argument List<Accomplishment>; AccomplishmentFragment reads b_4 from it as the
 * Type for parsing.
 */
public class AccomplishmentListToken
    extends a<List<Accomplishment>> {
    public AccomplishmentListToken(AccomplishmentFragment fragment) {}
}
