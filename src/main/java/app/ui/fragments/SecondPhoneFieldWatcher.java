package app.ui.fragments;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Copies the watched field's text, trimmed, into the stored second phone number on every change.
 */
public class SecondPhoneFieldWatcher implements TextWatcher {
    public final ContactFragment host;

    public SecondPhoneFieldWatcher(ContactFragment contactFragment) {
        this.host = contactFragment;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // An optional field: left empty it stores "", which Next accepts. " 555 9999" is kept as
        // "555 9999".
        host.cvStore.setSecPhoneNumber(charSequence.toString().trim());
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
