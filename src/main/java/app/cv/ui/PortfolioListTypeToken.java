/*
 * Gives Gson the full type List<PortfolioItem> through this subclass's generic superclass, so JSON
 * can become PortfolioItem objects; the ShowCv is only stored.
 */
package app.cv.ui;

import app.model.cv.PortfolioItem;

import com.google.gson.reflect.TypeToken;

import com.cv.creator.activities.ShowCv;

import java.util.List;

public class PortfolioListTypeToken extends TypeToken<List<PortfolioItem>> {
    public final ShowCv activity;

    public PortfolioListTypeToken(ShowCv activity) {
        super();
        this.activity = activity;
    }
}
