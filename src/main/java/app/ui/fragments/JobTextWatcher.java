package app.ui.fragments;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Copies the watched field's text, trimmed, into the stored job field on every change.
 */
public class JobTextWatcher implements TextWatcher {
    public final IntroFragment host;

    public JobTextWatcher(IntroFragment introFragment) {
        this.host = introFragment;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Stores partial text on each keystroke, so the stored value always matches the field
        // without its outer spaces.
        host.profileStore.setJobField(charSequence.toString().trim());
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
