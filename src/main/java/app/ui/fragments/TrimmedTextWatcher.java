/*
 * Mirrors a text field into the host ContactFragment's cvStore as its social media link, trimmed,
 * on every text change.
 */
package app.ui.fragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

public class TrimmedTextWatcher implements TextWatcher {
    public final ContactFragment host;

    public TrimmedTextWatcher(ContactFragment contactFragment) {
        this.host = contactFragment;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        Log.e("TAG", "onTextChanged: " + charSequence.toString());
        // Runs on each edit, so the stored link always follows the latest text; for example "  abc
        // " is stored as "abc".
        host.cvStore.setSocialMediaLink(charSequence.toString().trim());
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
