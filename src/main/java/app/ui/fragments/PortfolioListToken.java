/*
 * Captures the generic type List<PortfolioItem> for Gson, which erasure would otherwise lose.
 */
package app.ui.fragments;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import app.model.cv.PortfolioItem;

public class PortfolioListToken
    extends TypeToken<List<PortfolioItem>> {
    public PortfolioListToken(PortfolioFragment fragment) {}
}
