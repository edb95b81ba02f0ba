/*
 * Handles the yes button of the remove-photo dialog: it clears the fragment's photo, shows the
 * add-image drawable, stores an empty image string and hides the reset icon.
 */
package app.ui.fragments;

import android.content.DialogInterface;
import android.view.View;

import com.cv.creator.R;

public class RemovePhotoListener implements DialogInterface.OnClickListener {
    public final IntroFragment fragment;

    public RemovePhotoListener(IntroFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        fragment.photo = null;
        fragment.userImage.setImageResource(R.drawable.add_user_image);
        fragment.profileStore.setUserImage("");
        fragment.resetIcon.setVisibility(View.GONE);
    }
}
