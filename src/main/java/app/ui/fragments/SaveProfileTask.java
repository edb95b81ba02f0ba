/*
 * Saves the intro screen's fields. onPreExecute hides the next button. doInBackground writes the
 * trimmed name, language and job field to UserProfile, along with the photo as quality-50 JPEG
 * Base64, or an empty string when there is none. onPostExecute shows the button again, hides the
 * progress bar and moves the pager to page 1.
 */
package app.ui.fragments;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Base64;
import android.view.View;

import java.io.ByteArrayOutputStream;

public class SaveProfileTask extends AsyncTask<Void, Void, Void> {
    public final IntroFragment fragment;

    public SaveProfileTask(IntroFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        fragment.nextButton.setVisibility(View.GONE);
    }

    @Override
    public Void doInBackground(Void... aVoid) {
        // nameEdit and the other fields are IntroFragment's static fields, read through the
        // instance.
        fragment.profileStore.setName(fragment.nameEdit.getText().toString().trim());
        fragment.profileStore.setLanguage(fragment.langEdit.getText().toString().trim());
        fragment.profileStore.setJobField(fragment.jobEdit.getText().toString().trim());

        if (fragment.photo != null) {
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            fragment.photo.compress(Bitmap.CompressFormat.JPEG, 50, os);
            String encodedImage = Base64.encodeToString(os.toByteArray(), Base64.DEFAULT);
            fragment.profileStore.setUserImage(encodedImage);
        } else {
            fragment.profileStore.setUserImage("");
        }

        return null;
    }

    @Override
    public void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);

        fragment.nextButton.setVisibility(View.VISIBLE);
        fragment.progressBar.setVisibility(View.GONE);
        fragment.viewPager.setCurrentItem(1);
    }
}
