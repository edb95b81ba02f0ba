/*
 * A TextWatcher bound to an IntroFragment in which only onTextChanged acts, writing into the
 * host's profileStore on each edit, so the stored language keeps up with typing without waiting
 * for a button.
 */
package app.ui.fragments;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Copies the watched field's text, trimmed, into the stored language on every change.
 */
public class LanguageTextWatcher implements TextWatcher {
    public final IntroFragment host;

    public LanguageTextWatcher(IntroFragment introFragment) {
        this.host = introFragment;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Trimming keeps leading and trailing spaces out of the store, so a field holding only
        // spaces is stored as an empty string.
        host.profileStore.setLanguage(charSequence.toString().trim());
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
