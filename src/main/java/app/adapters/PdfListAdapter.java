/*
 * Lists saved PDF paths by file name, with view, share and delete buttons on each row. The context
 * must be a ViewSavedPdfs activity, because view and share cast it to call openPdf and sharePdf.
 * DeleteConfirmListener also casts it to reach the activity's path list and adapter. Delete first
 * asks for confirmation in an AlertDialog, and the file is removed only from that dialog's
 * positive button.
 */
package app.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.cv.util.CvHelpers;

import com.cv.creator.R;
import com.cv.creator.activities.ViewSavedPdfs;

import java.util.ArrayList;

public class PdfListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * Held by reference and read on each bind.
     */
    public ArrayList<String> paths;
    public Context context;
    public PdfListAdapter(final ArrayList<String> paths, final Context context)
    {
        this.paths = paths;
        this.context = context;
    }
    @Override
    public int getItemCount() {
        return paths.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
    {
        PdfViewHolder viewHolder = (PdfViewHolder) holder;
        // The text after the last slash is shown. For example, "/storage/cvs/resume.pdf" splits
        // into four parts and "resume.pdf" is displayed; a path without a slash is shown whole.
        String[] path = paths.get(position).split("/");
        viewHolder.pathText.setText(path[path.length - 1]);
        // Listeners are replaced on each bind, so a recycled holder never keeps handlers from its
        // previous row.
        viewHolder.deleteButton.setOnClickListener(view -> {
            final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
            // The holder, not the position, is passed so that the index is read when the user
            // confirms.
            final DeleteConfirmListener listener = new DeleteConfirmListener(PdfListAdapter.this,viewHolder);
            builder.setTitle("Delete")
                    .setMessage("Are you sure you want to delete?")
                    .setPositiveButton(android.R.string.yes,listener)
                    .setNegativeButton(android.R.string.no,null)
                    .setIcon(android.R.drawable.ic_dialog_alert).show();
        });
        viewHolder.viewButton.setOnClickListener(view -> {
            ((ViewSavedPdfs)context).openPdf(position);
        });
        viewHolder.shareButton.setOnClickListener(view -> {
            ((ViewSavedPdfs)context).sharePdf(position);
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = CvHelpers.inflateView(parent, R.layout.pdf_list_view,parent,false);
        return new PdfViewHolder(view);
    }

    public class PdfViewHolder extends RecyclerView.ViewHolder
    {
        public final TextView pathText;
        public final View itemView;
        public ImageButton viewButton,shareButton,deleteButton;
        public PdfViewHolder(@NonNull View itemView)
        {
            super(itemView);
            this.itemView = itemView;
            pathText = itemView.findViewById(R.id.pathText);
            deleteButton = itemView.findViewById(R.id.deletePdf);
            shareButton = itemView.findViewById(R.id.sharePdf);
            viewButton = itemView.findViewById(R.id.viewPdf);
        }
    }
}
