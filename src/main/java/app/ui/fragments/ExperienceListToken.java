package app.ui.fragments;

import b.f.e.d0.a;

import java.util.List;

import app.model.cv.PortfolioItem;

/**
 * Fixes the type argument List<PortfolioItem>, so a stored JSON list can be read back as that
 * type.
 */
public class ExperienceListToken
    extends a<List<PortfolioItem>> {
    public ExperienceListToken(PortfolioFragment fragment) {}
}
