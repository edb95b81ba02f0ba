package app.ui.fragments;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Copies the watched field's text, trimmed, into the stored about text on every change.
 */
public class AboutTextWatcher implements TextWatcher {
    public final AboutFragment host;

    public AboutTextWatcher(AboutFragment aboutFragment) {
        this.host = aboutFragment;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        host.profileStore.setAbout(charSequence.toString().trim());
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
