/*
 * Supplies a RecyclerView with rows inflated from education_layout through CvHelpers.inflateView.
 * onBindViewHolder changes nothing, so every row shows the layout exactly as inflated.
 */
package app.cv.sections;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.cv.util.CvHelpers;

import com.cv.creator.R;

public class EducationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = CvHelpers.inflateView(parent, R.layout.education_layout, parent, false);

        return new EducationViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // A fixed count with no data behind it: there are always five identical rows.
        return 5;
    }

    public class EducationViewHolder extends RecyclerView.ViewHolder {

        public EducationViewHolder(View v) {
            super(v);
        }
    }
}
