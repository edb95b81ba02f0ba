/*
 * Handles the positive button of the delete dialog built by SavedCvAdapter.confirmDelete, passing
 * the chosen CvRecord to the hosting ShowCvFromDatabase for deletion.
 */
package app.cv.saved;

import android.content.DialogInterface;

import app.model.saved.CvRecord;

import com.cv.creator.activities.ShowCvFromDatabase;

public class DeleteConfirmListener implements DialogInterface.OnClickListener {

    public final SavedCvAdapter adapter;
    public final CvRecord cv;
    public final SavedCvAdapter.SavedCvViewHolder holder;

    public DeleteConfirmListener(SavedCvAdapter adapter, CvRecord cv, SavedCvAdapter.SavedCvViewHolder holder) {
        this.adapter = adapter;
        this.cv = cv;
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The adapter's context must be a ShowCvFromDatabase; any other context throws
        // ClassCastException here.
        ShowCvFromDatabase activity = (ShowCvFromDatabase) adapter.context;
        holder.getAdapterPosition();
        activity.deleteCv(cv);
    }
}
