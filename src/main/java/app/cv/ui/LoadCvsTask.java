/*
 * Reads every saved CV row from the CvModel table, newest created_time first, on a background
 * thread and shows the rows in the activity's RecyclerView. doInBackground runs the Room query
 * directly through the DAO's database, copies each cursor row into a CvRecord field by field, and
 * stores the list in activity.cvItems. onPostExecute then wraps that list in a new SavedCvAdapter.
 * The activity's cvItems field is shared state: it is set to an empty list when the background
 * work starts and to the loaded rows when it ends, and onPostExecute reads this field rather than
 * its result parameter. The native ad area is shown and an ad is loaded only when at least one CV
 * was found.
 */
package app.cv.ui;

import android.database.Cursor;
import android.os.AsyncTask;
import android.view.View;

import app.cv.saved.SavedCvAdapter;
import app.db.CvDao;
import app.model.saved.CvRecord;

import androidx.room.util.CursorUtil;

import com.cv.creator.R;
import com.cv.creator.activities.ShowCvFromDatabase;
import com.cv.creator.databases.AppDatabase;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;

public class LoadCvsTask extends AsyncTask<Void, Void, List<CvRecord>> {
    public final ShowCvFromDatabase activity;

    public LoadCvsTask(ShowCvFromDatabase activity) {
        super();
        this.activity = activity;
    }

    @Override
    public List<CvRecord> doInBackground(Void... params) {
        // A new list, so the adapter on screen keeps the rows it shows until onPostExecute.
        activity.cvItems = new ArrayList<>();
        CvDao dao = (CvDao) AppDatabase.getInstance(activity.getApplicationContext()).cvModelDao();
        // The 0 is the number of bound arguments, since the SQL has no ? placeholders; acquired
        // queries come from Room's shared pool, which is why release() is called in the finally
        // below.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM CvModel ORDER BY created_time DESC", 0);
        dao.__db.assertNotSuspendingTransaction();
        // false asks Room not to copy the cursor into memory first, and null passes no
        // cancellation signal.
        Cursor cursor = androidx.room.util.DBUtil.query(dao.__db, query, false, null);
        List<CvRecord> records;
        try {
            // Each column index is looked up once by name, before the loop. getColumnIndexOrThrow
            // throws if any of these 22 columns is absent, so a table missing one fails here
            // before any row is read, and the finally still closes the cursor.
            int cvIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cv_id");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int cvNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cv_name");
            int languageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "language");
            int jobFieldIndex = CursorUtil.getColumnIndexOrThrow(cursor, "jobField");
            int emailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "email");
            int phoneNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "phoneNumber");
            int addressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "address");
            int socialMediaLinkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "socialMediaLink");
            int aboutIndex = CursorUtil.getColumnIndexOrThrow(cursor, "about");
            int skillsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "skills");
            int educationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "education");
            int workExpIndex = CursorUtil.getColumnIndexOrThrow(cursor, "workExp");
            int portfolioIndex = CursorUtil.getColumnIndexOrThrow(cursor, "portfolio");
            int activitiesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "activities");
            int userImageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userImage");
            int secPhoneNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sec_phoneNumber");
            int createdDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "created_date");
            int createdTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "created_time");
            int refersIndex = CursorUtil.getColumnIndexOrThrow(cursor, "refers");
            int certificationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "certification");
            int accomplishmentsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "accomplishments");
            // The list is sized to the row count so adding rows never has to grow it; with zero
            // rows the loop never runs and the list stays empty.
            records = new ArrayList<>(cursor.getCount());
            // The cursor starts before the first row, so the first call moves to row 0, and the
            // call after the last row returns false.
            while (cursor.moveToNext()) {
                CvRecord record = new CvRecord();
                // cv_id is the only column read as an int. Every other column is read as a String,
                // including created_time, which orders the rows, so a NULL column comes through as
                // null.
                record.cvId = cursor.getInt(cvIdIndex);
                record.name = cursor.getString(nameIndex);
                record.cvName = cursor.getString(cvNameIndex);
                record.language = cursor.getString(languageIndex);
                record.jobField = cursor.getString(jobFieldIndex);
                record.email = cursor.getString(emailIndex);
                record.phoneNumber = cursor.getString(phoneNumberIndex);
                record.address = cursor.getString(addressIndex);
                record.socialMediaLink = cursor.getString(socialMediaLinkIndex);
                record.about = cursor.getString(aboutIndex);
                record.skills = cursor.getString(skillsIndex);
                record.education = cursor.getString(educationIndex);
                record.workExp = cursor.getString(workExpIndex);
                record.portfolio = cursor.getString(portfolioIndex);
                record.activities = cursor.getString(activitiesIndex);
                record.userImage = cursor.getString(userImageIndex);
                record.secPhoneNumber = cursor.getString(secPhoneNumberIndex);
                record.createdDate = cursor.getString(createdDateIndex);
                record.createdTime = cursor.getString(createdTimeIndex);
                record.refers = cursor.getString(refersIndex);
                record.certification = cursor.getString(certificationIndex);
                record.accomplishments = cursor.getString(accomplishmentsIndex);
                records.add(record);
            }
        } finally {
            // Runs even if a read throws, so the cursor is always closed and query.release() is always
            // called.
            cursor.close();
            query.release();
        }
        // If the query threw earlier, this line is never reached and cvItems stays the empty list
        // set at the start.
        activity.cvItems = records;
        return activity.cvItems;
    }

    @Override
    public void onPostExecute(List<CvRecord> result) {
        super.onPostExecute(result);
        // Tests cvItems rather than result; after doInBackground finishes normally, both refer to
        // the same list.
        if (!activity.cvItems.isEmpty()) {
            // A new adapter wraps the newly loaded list and replaces whatever adapter the
            // RecyclerView had before.
            activity.cvAdapter = new SavedCvAdapter(activity, activity.cvItems);
            activity.cvRecyclerView.setAdapter(activity.cvAdapter);
            activity.cvAdapter.notifyDataSetChanged();
            // The ad container is made visible before the native ad is requested into it, with the
            // shimmer layout passed alongside and the ad unit id taken from string resources.
            activity.nativeAdLayout.setVisibility(View.VISIBLE);
            activity.adManager.loadNativeAd(activity.nativeAdView, activity.shimmerLayout, activity.getString(R.string.native_ad_id));
        } else {
            // With no CVs the ad area is hidden and the RecyclerView keeps whatever adapter it
            // already had.
            activity.nativeAdLayout.setVisibility(View.GONE);
        }
    }
}
