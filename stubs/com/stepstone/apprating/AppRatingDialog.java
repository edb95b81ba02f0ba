// Stand-in for the stepstone AppRatingDialog library (not served here): a real AppCompat
// AlertDialog built in code with the title, description, stars with the note for the chosen
// rating, and (when enabled) the comment field, in the colours, window animation and cancel
// flags set on the Builder. The host activity is the listener, as with the library's fragment:
// positive -> onPositiveButtonClicked(rating, comment), neutral -> onNeutralButtonClicked().
// The app sets no negative button text, so no negative button is shown.
package com.stepstone.apprating;

import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.stepstone.apprating.listener.RatingDialogListener;

import java.util.ArrayList;
import java.util.List;

public class AppRatingDialog {

    private final FragmentActivity activity;
    private final Builder data;

    private AppRatingDialog(FragmentActivity activity, Builder data) {
        this.activity = activity;
        this.data = data;
    }

    /**
     * In this stub each call builds and shows a plain AlertDialog straight from the activity,
     * whereas the library shows the dialog through a DialogFragment, so here it is not restored
     * when the activity is recreated after a configuration change.
     */
    public void show() {
        final int padding = dp(20);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(padding, padding, padding, 0);
        // a mid-tone of the app's own, on which both a dark and a light text colour can be read
        content.setBackgroundColor(ContextCompat.getColor(activity, com.cv.creator.R.color.colorAccent));

        TextView titleView = new TextView(activity);
        titleView.setText(data.title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        applyTextColor(titleView, data.titleTextColor);
        titleView.setVisibility(TextUtils.isEmpty(data.title) ? View.GONE : View.VISIBLE);
        content.addView(titleView);

        TextView descriptionView = new TextView(activity);
        descriptionView.setText(data.description);
        applyTextColor(descriptionView, data.descriptionTextColor);
        descriptionView.setVisibility(TextUtils.isEmpty(data.description) ? View.GONE : View.VISIBLE);
        content.addView(descriptionView);

        final RatingBar ratingBar = new RatingBar(activity);
        ratingBar.setNumStars(data.noteDescriptions != null && !data.noteDescriptions.isEmpty()
                ? data.noteDescriptions.size() : 5);
        ratingBar.setStepSize(1f);
        ratingBar.setRating(data.defaultRating);
        if (data.starColor != 0) {
            ratingBar.setProgressTintList(
                    ColorStateList.valueOf(ContextCompat.getColor(activity, data.starColor)));
        }
        content.addView(ratingBar, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        final TextView noteView = new TextView(activity);
        applyTextColor(noteView, data.noteDescriptionTextColor);
        noteView.setText(noteFor(data.defaultRating));
        content.addView(noteView);
        ratingBar.setOnRatingBarChangeListener(
                (bar, rating, fromUser) -> noteView.setText(noteFor((int) rating)));

        final EditText commentView = new EditText(activity);
        commentView.setText(data.defaultComment);
        commentView.setHint(data.hint);
        applyTextColor(commentView, data.commentTextColor);
        if (data.hintTextColor != 0) {
            commentView.setHintTextColor(ContextCompat.getColor(activity, data.hintTextColor));
        }
        if (data.commentBackgroundColor != 0) {
            commentView.setBackgroundColor(
                    ContextCompat.getColor(activity, data.commentBackgroundColor));
        }
        commentView.setVisibility(data.commentInputEnabled ? View.VISIBLE : View.GONE);
        content.addView(commentView);

        final RatingDialogListener listener = activity instanceof RatingDialogListener
                ? (RatingDialogListener) activity : null;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setView(content);
        if (data.positiveButtonText != null) {
            builder.setPositiveButton(data.positiveButtonText, (dialog, which) -> {
                if (listener != null) {
                    listener.onPositiveButtonClicked((int) ratingBar.getRating(),
                            commentView.getText().toString());
                }
            });
        }
        if (data.neutralButtonText != null) {
            builder.setNeutralButton(data.neutralButtonText, (dialog, which) -> {
                if (listener != null) {
                    listener.onNeutralButtonClicked();
                }
            });
        }
        AlertDialog dialog = builder.create();
        dialog.setCancelable(data.cancelable);
        dialog.setCanceledOnTouchOutside(data.canceledOnTouchOutside);
        if (data.windowAnimation != 0 && dialog.getWindow() != null) {
            dialog.getWindow().setWindowAnimations(data.windowAnimation);
        }
        dialog.show();
    }

    private String noteFor(int rating) {
        if (data.noteDescriptions == null || rating < 1 || rating > data.noteDescriptions.size()) {
            return "";
        }
        return data.noteDescriptions.get(rating - 1);
    }

    private void applyTextColor(TextView view, int colorResId) {
        if (colorResId != 0) {
            view.setTextColor(ContextCompat.getColor(activity, colorResId));
        }
    }

    private int dp(int value) {
        return Math.round(value * activity.getResources().getDisplayMetrics().density);
    }

    /** Colour arguments are colour resource ids; the window animation is a style id. */
    public static class Builder {

        private String positiveButtonText;
        private String neutralButtonText;
        private List<String> noteDescriptions;
        private int defaultRating;
        private String title;
        private String description;
        private boolean commentInputEnabled = true;
        private String defaultComment;
        private int starColor;
        private int noteDescriptionTextColor;
        private int titleTextColor;
        private int descriptionTextColor;
        private String hint;
        private int hintTextColor;
        private int commentTextColor;
        private int commentBackgroundColor;
        private int windowAnimation;
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;

        public Builder() {
        }

        public Builder setPositiveButtonText(String positiveButtonText) {
            this.positiveButtonText = positiveButtonText;
            return this;
        }

        public Builder setNeutralButtonText(String neutralButtonText) {
            this.neutralButtonText = neutralButtonText;
            return this;
        }

        public Builder setNoteDescriptions(List<String> noteDescriptions) {
            this.noteDescriptions = new ArrayList<>(noteDescriptions);
            return this;
        }

        public Builder setDefaultRating(int defaultRating) {
            this.defaultRating = defaultRating;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder setCommentInputEnabled(boolean commentInputEnabled) {
            this.commentInputEnabled = commentInputEnabled;
            return this;
        }

        public Builder setDefaultComment(String defaultComment) {
            this.defaultComment = defaultComment;
            return this;
        }

        public Builder setStarColor(int starColor) {
            this.starColor = starColor;
            return this;
        }

        public Builder setNoteDescriptionTextColor(int noteDescriptionTextColor) {
            this.noteDescriptionTextColor = noteDescriptionTextColor;
            return this;
        }

        public Builder setTitleTextColor(int titleTextColor) {
            this.titleTextColor = titleTextColor;
            return this;
        }

        public Builder setDescriptionTextColor(int descriptionTextColor) {
            this.descriptionTextColor = descriptionTextColor;
            return this;
        }

        public Builder setHint(String hint) {
            this.hint = hint;
            return this;
        }

        public Builder setHintTextColor(int hintTextColor) {
            this.hintTextColor = hintTextColor;
            return this;
        }

        public Builder setCommentTextColor(int commentTextColor) {
            this.commentTextColor = commentTextColor;
            return this;
        }

        public Builder setCommentBackgroundColor(int commentBackgroundColor) {
            this.commentBackgroundColor = commentBackgroundColor;
            return this;
        }

        public Builder setWindowAnimation(int windowAnimation) {
            this.windowAnimation = windowAnimation;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public AppRatingDialog create(FragmentActivity activity) {
            return new AppRatingDialog(activity, this);
        }
    }
}
