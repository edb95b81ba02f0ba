// Stand-in for the stepstone AppRatingDialog library (not served here): the host activity
// implements this to receive the button the user pressed.
package com.stepstone.apprating.listener;

public interface RatingDialogListener {
    void onPositiveButtonClicked(int rate, String comment);

    void onNegativeButtonClicked();

    void onNeutralButtonClicked();
}
