package app.cv.saved;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.cv.util.CvHelpers;
import app.prefs.UserProfile;
import app.settings.Settings;

import app.model.saved.CvRecord;

import com.cv.creator.R;
import com.cv.creator.activities.MainActivity;
import com.cv.creator.activities.ShowCv;
import com.cv.creator.activities.ShowCvFromDatabase;


import java.util.List;

/**
 * Lists saved CV records, one row per entry in cvList, each with view, edit and delete actions.
 */
public class SavedCvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    /**
     * Held by reference, not copied, so changes the caller makes to this list show up at the next
     * bind.
     */
    public List<CvRecord> cvList;

    public SavedCvAdapter(Context context, List<CvRecord> cvList) {
        this.context = context;
        this.cvList = cvList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflates with attachToRoot false, because RecyclerView adds the row view to the parent
        // itself.
        View currentItem = inflater.inflate(R.layout.db_cv_listview, parent, false);

        return new SavedCvViewHolder(currentItem);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        SavedCvViewHolder holder = (SavedCvViewHolder) viewHolder;
        // Position must lie within cvList.
        CvRecord cv = cvList.get(position);

        holder.userName.setText(cv.name);
        holder.cvName.setText(cv.cvName);
        holder.cvTime.setText(cv.createdTime);
        holder.cvDate.setText(cv.createdDate);

        String userImageStr = cv.userImage;
        byte[] userImageByte = null;

        // An empty string or "n/a" means no picture and shows the placeholder. A null userImage
        // throws here.
        if (!userImageStr.equals("") && !userImageStr.equals("n/a")) {
            userImageByte = Base64.decode(userImageStr.getBytes(), Base64.DEFAULT);
        }

        if (userImageByte != null) {
            holder.userImage.setImageBitmap(BitmapFactory.decodeByteArray(userImageByte, 0, userImageByte.length));

        } else {
            holder.userImage.setImageResource(R.drawable.user_placeholder);
        }

        // Listeners are set again on every bind because holders are reused. Each bind replaces the
        // previous row's listener, so a click always acts on the record now shown.
        holder.viewButton.setOnClickListener(view -> saveCvAndOpen("view_cv", cv));

        holder.editButton.setOnClickListener(view -> saveCvAndOpen("edit_cv", cv));

        holder.deleteButton.setOnClickListener(view -> confirmDelete(cv, holder, view));

    }

    @Override
    public int getItemCount() {
        return cvList.size();
    }

    /**
     * Looks up the row's views once, so binding does not search the layout again.
     */
    public class SavedCvViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView userName;
        public ImageView userImage;
        public TextView cvDate;
        public TextView cvTime;
        public TextView cvName;
        public TextView viewButton;
        public TextView editButton;
        public TextView deleteButton;

        public SavedCvViewHolder(View v) {
            super(v);
            userName = v.findViewById(R.id.user_name);
            userImage = v.findViewById(R.id.userImg);
            cvDate = v.findViewById(R.id.cv_date);
            cvTime = v.findViewById(R.id.cv_time);
            cvName = v.findViewById(R.id.cv_name);
            viewButton = v.findViewById(R.id.view_cv);
            editButton = v.findViewById(R.id.cv_edit);
            deleteButton = v.findViewById(R.id.cv_delete);

        }

        @Override
        public void onClick(View view) {
                    CvRecord cv = cvList.get(getAdapterPosition());

                    switch (view.getId()) {
                        case R.id.cv_delete:

                            AlertDialog.Builder builder = new AlertDialog.Builder(context);
                            builder.setTitle("Delete");
                            builder.setMessage("Are you sure you want to delete?");
                            builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            ShowCvFromDatabase activity = (ShowCvFromDatabase) context;
                                            getAdapterPosition();
                                            activity.openCv(cv);
                                        }
                                    });
                            builder.setNegativeButton(android.R.string.no, null);
                            builder.setIcon(android.R.drawable.ic_dialog_alert);
                            builder.show();
                            break;
                        case R.id.cv_edit:
                            saveCvAndOpen("edit_cv", cv);
                            break;
                        case R.id.view_cv:
                            saveCvAndOpen("view_cv", cv);
                            break;
                    }

        }
    }

    // Copies the saved CV into the working profile (keeping the rate count) and opens it for viewing or editing
    public final void saveCvAndOpen(String action, CvRecord cr) {
        UserProfile cv = UserProfile.getInstance(context);
        SharedPreferences prefs = cv.prefs;

        // Read before the clear below, which wipes every key; written back after the new values.
        int r = prefs.getInt("rateCount", 0);

        // Clears every key, including ones this method does not set again, so no field of the
        // previously loaded CV survives.
        prefs.edit().clear().commit();

        cv.setName(cr.name);
        cv.setLanguage(cr.language);
        cv.setJobField(cr.jobField);
        cv.setText(cr.email);
        cv.setPTxt(cr.phoneNumber);
        cv.setPhoneNumber(cr.secPhoneNumber);
        CvHelpers.putStringPref(cv.prefs, "createdDate", cr.createdDate);
        CvHelpers.putStringPref(cv.prefs, "createdTime", cr.createdTime);
        cv.setUserImage(cr.userImage);
        cv.setAddress(cr.address);
        cv.setSocialMediaLink(cr.socialMediaLink);
        cv.setAbout(cr.about);
        CvHelpers.putStringPref(cv.prefs, "skills", cr.skills);
        cv.setEducation(cr.education);
        CvHelpers.putStringPref(cv.prefs, "workExp", cr.workExp);
        CvHelpers.putStringPref(cv.prefs, "portfolio", cr.portfolio);
        CvHelpers.putStringPref(cv.prefs, "activities", cr.activities);
        CvHelpers.putStringPref(cv.prefs, "references", cr.refers);
        CvHelpers.putStringPref(cv.prefs, "certification", cr.certification);
        CvHelpers.putStringPref(cv.prefs, "accomplishment", cr.accomplishments);
        cv.setActivities(cr.activities);

        // The clear removed this key, so it is written again.
        CvHelpers.putStringPref(cv.prefs, "privacyPolicy", "Signed");

        cv.prefs.edit().
                putInt("rateCount", r).apply();

        // Any other action string opens nothing, but the preferences have already been replaced.
        switch (action) {
            case "view_cv":
                context.startActivity(new Intent(context, ShowCv.class)
                        .putExtra("template_code", Settings.count == -1 ? 0 : Settings.count));
                break;
            case "edit_cv":
                // Only the edit path stores the record id and the "update" action. After a view,
                // no "id" key exists.
                cv.setAction("update");
                Settings.enabled = true;
                cv.prefs.edit().putInt("id", cr.cvId).apply();
                context.startActivity(new Intent(context, MainActivity.class)
                );
                break;
        }
    }


    /**
     * Shows a yes/no dialog. Only yes acts, through DeleteConfirmListener; no has no listener.
     */
    public void confirmDelete(CvRecord cv, SavedCvViewHolder holder, View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Delete");
        builder.setMessage("Are you sure you want to delete?");
        builder.setPositiveButton(android.R.string.yes, new DeleteConfirmListener(SavedCvAdapter.this, cv, holder));
        builder.setNegativeButton(android.R.string.no, null);
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        builder.show();
    }
}
