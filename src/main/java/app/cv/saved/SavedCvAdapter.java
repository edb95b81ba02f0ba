/*
 * Lists saved CVs in a RecyclerView, one db_cv_listview row per CvRecord, showing name, CV title,
 * creation time and date, and a photo decoded from Base64. The view, edit and delete buttons of
 * each row get lambdas in onBindViewHolder. View and edit go through saveCvAndOpen, which replaces
 * the shared UserProfile preferences with the record before starting ShowCv or MainActivity.
 * Delete asks for confirmation and hands the record to the hosting ShowCvFromDatabase.
 */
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

public class SavedCvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    /**
     * Read directly by binding and getItemCount, so changes to this list appear only after the
     * owner notifies the adapter.
     */
    public List<CvRecord> cvList;

    public SavedCvAdapter(Context context, List<CvRecord> cvList) {
        this.context = context;
        this.cvList = cvList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(context);
        View currentItem = inflater.inflate(R.layout.db_cv_listview, parent, false);

        return new SavedCvViewHolder(currentItem);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        SavedCvViewHolder holder = (SavedCvViewHolder) viewHolder;
        // position must lie within cvList, or get() throws IndexOutOfBoundsException.
        CvRecord cv = cvList.get(position);

        holder.userName.setText(cv.name);
        holder.cvName.setText(cv.cvName);
        holder.cvTime.setText(cv.createdTime);
        holder.cvDate.setText(cv.createdDate);

        String userImageStr = cv.userImage;
        byte[] userImageByte = null;

        // An empty string or "n/a" both mean no photo; any other value is decoded as Base64 image
        // data. A null userImage would throw here.
        if (!userImageStr.equals("") && !userImageStr.equals("n/a")) {
            userImageByte = Base64.decode(userImageStr.getBytes(), Base64.DEFAULT);
        }

        if (userImageByte != null) {
            holder.userImage.setImageBitmap(BitmapFactory.decodeByteArray(userImageByte, 0, userImageByte.length));

        } else {
            // Covers both marker values, so a recycled row never keeps the previous record's
            // photo.
            holder.userImage.setImageResource(R.drawable.user_placeholder);
        }

        // Listeners are replaced on every bind and capture the record itself, so a recycled holder
        // always acts on the CV currently shown in it.
        holder.viewButton.setOnClickListener(view -> saveCvAndOpen("view_cv", cv));

        holder.editButton.setOnClickListener(view -> saveCvAndOpen("edit_cv", cv));

        holder.deleteButton.setOnClickListener(view -> confirmDelete(cv, holder, view));

    }

    @Override
    public int getItemCount() {
        return cvList.size();
    }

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

        /**
         * Chooses the same actions as the bind-time lambdas by view id, but looks the record up by
         * the holder's current adapter position.
         */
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
                                            // Requires the adapter's context to be a
                                            // ShowCvFromDatabase, as in DeleteConfirmListener.
                                            ShowCvFromDatabase activity = (ShowCvFromDatabase) context;
                                            getAdapterPosition();
                                            activity.deleteCv(cv);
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
    public final void saveCvAndOpen(String action, CvRecord record) {
        UserProfile profile = UserProfile.getInstance(context);
        SharedPreferences prefs = profile.prefs;

        // Read before the wipe below removes every key, then written back at the end; for example
        // a stored 3 is still 3 afterwards.
        int rateCount = prefs.getInt("rateCount", 0);

        // commit() writes synchronously, so the wipe finishes before any value below is stored;
        // keys the record does not set stay absent.
        prefs.edit().clear().commit();

        profile.setName(record.name);
        profile.setLanguage(record.language);
        profile.setJobField(record.jobField);
        profile.setEmail(record.email);
        profile.setPhoneNumber(record.phoneNumber);
        profile.setSecPhoneNumber(record.secPhoneNumber);
        // These fields are written under literal keys rather than through setters; note that
        // "references" takes record.refers and "accomplishment" takes record.accomplishments.
        CvHelpers.putStringPref(profile.prefs, "createdDate", record.createdDate);
        CvHelpers.putStringPref(profile.prefs, "createdTime", record.createdTime);
        profile.setUserImage(record.userImage);
        profile.setAddress(record.address);
        profile.setSocialMediaLink(record.socialMediaLink);
        profile.setAbout(record.about);
        CvHelpers.putStringPref(profile.prefs, "skills", record.skills);
        profile.setEducation(record.education);
        CvHelpers.putStringPref(profile.prefs, "workExp", record.workExp);
        CvHelpers.putStringPref(profile.prefs, "portfolio", record.portfolio);
        CvHelpers.putStringPref(profile.prefs, "activities", record.activities);
        CvHelpers.putStringPref(profile.prefs, "references", record.refers);
        CvHelpers.putStringPref(profile.prefs, "certification", record.certification);
        CvHelpers.putStringPref(profile.prefs, "accomplishment", record.accomplishments);
        profile.setActivities(record.activities);

        // Every opened record is marked "Signed", whatever the previous working profile held.
        CvHelpers.putStringPref(profile.prefs, "privacyPolicy", "Signed");

        // apply() is asynchronous, but SharedPreferences reflects the value in memory at once, so
        // the activity started below can read it.
        profile.prefs.edit().
                putInt("rateCount", rateCount).apply();

        // Any other action string still overwrites the profile but starts no activity.
        switch (action) {
            case "view_cv":
                context.startActivity(new Intent(context, ShowCv.class)
                        .putExtra("template_code", Settings.templateCode == -1 ? 0 : Settings.templateCode));
                break;
            case "edit_cv":
                // The edit path additionally marks the profile as an update, sets the
                // template-pick flag and stores the record's cvId under "id" before MainActivity
                // starts.
                profile.setAction("update");
                Settings.pickTemplateOnFinish = true;
                profile.prefs.edit().putInt("id", record.cvId).apply();
                context.startActivity(new Intent(context, MainActivity.class)
                );
                break;
        }
    }


    /**
     * Nothing is deleted until the positive button is pressed; the negative button has a null
     * listener and only dismisses the dialog.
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
