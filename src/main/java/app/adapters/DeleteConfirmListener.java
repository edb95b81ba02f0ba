/*
 * Runs when the user confirms deleting a saved PDF. It deletes the file at the holder's current
 * position in the ViewSavedPdfs activity's path list. Only if the file was deleted does it remove
 * that path, refresh the activity's adapter and hide the content once no paths remain.
 */
package app.adapters;

import android.content.DialogInterface;
import android.util.Log;

import com.cv.creator.activities.ViewSavedPdfs;

import java.io.File;

public class DeleteConfirmListener implements  DialogInterface.OnClickListener
{
    public final PdfListAdapter adapter;
    public final PdfListAdapter.PdfViewHolder holder;

    public DeleteConfirmListener(final PdfListAdapter adapter, final PdfListAdapter.PdfViewHolder holder)
    {
        this.adapter = adapter;
        this.holder = holder;
    }
    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        ViewSavedPdfs activity = (ViewSavedPdfs)adapter.context;
        // Read when the dialog button is pressed, not when the dialog was built, so removals made
        // in the meantime are taken into account.
        final int position = holder.getAdapterPosition();
        if(activity == null)
        {
            throw new NullPointerException();
        }
        // Any exception in these steps, such as an out-of-range position, is caught and dropped,
        // leaving the list as it stood at that point.
        try
        {
            File file = new File(activity.pdfPaths.get(position));
            boolean deleted = file.delete();
            Log.i("**","file deleted: " + deleted);
            // A failed delete leaves the list and screen unchanged; the result is only logged.
            if(deleted)
            {
                activity.pdfPaths.remove(position);
                activity.pdfAdapter.notifyDataSetChanged();

                // For example, deleting the only remaining path leaves size 0, so the empty state
                // is shown.
                if(activity.pdfPaths.size() <= 0)
                {
                    activity.runOnUiThread(() -> activity.hideContent());
                }
            }
        }
        catch (Exception ignored) {
        }
    }
}
