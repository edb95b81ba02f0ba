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
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        host.profileStore.setAbout(charSequence.toString().trim());
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
