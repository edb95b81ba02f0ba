/*
 * Handles the add button of PortfolioFragment. It checks the title, description and link in that
 * order and stops at the first empty one, giving it focus and an error. Otherwise it appends a
 * PortfolioItem of the trimmed texts to the fragment's list, refreshes its adapter, saves through
 * savePortfolio and clears the three fields.
 */
package app.ui.fragments;

import android.view.View;

import app.cv.util.CvHelpers;
import app.model.cv.PortfolioItem;

public class AddEntryClickListener implements View.OnClickListener {
    public final PortfolioFragment fragment;

    public AddEntryClickListener(PortfolioFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (CvHelpers.isTextEmpty(fragment.titleEdt)) {
            fragment.titleEdt.requestFocus();
            fragment.titleEdt.setError("Please fill this field");
            return;
        }

        if (CvHelpers.isTextEmpty(fragment.descEdt)) {
            fragment.descEdt.requestFocus();
            fragment.descEdt.setError("Please fill this field");
            return;
        }

        if (CvHelpers.isTextEmpty(fragment.linkEdt)) {
            fragment.linkEdt.requestFocus();
            fragment.linkEdt.setError("Please fill this field");
            return;
        }

        PortfolioItem item = new PortfolioItem(CvHelpers.getTrimmedText(fragment.titleEdt),
                CvHelpers.getTrimmedText(fragment.descEdt),
                CvHelpers.getTrimmedText(fragment.linkEdt));
        fragment.portfolioItems.add(item);
        fragment.portfolioAdapter.notifyDataSetChanged();

        // The save runs after the in-memory list already holds the new item and before the fields
        // are cleared.
        fragment.savePortfolio();

        // clear input fields
        fragment.titleEdt.getText().clear();
        fragment.descEdt.getText().clear();
        fragment.linkEdt.getText().clear();
    }
}
