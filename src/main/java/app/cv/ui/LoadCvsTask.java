package app.cv.ui;

import android.database.Cursor;
import android.os.AsyncTask;

import app.cv.saved.SavedCvAdapter;
import app.db.CvDao;
import app.model.saved.CvRecord;

import c.a.b.a.a;

import com.cv.creator.R;
import com.cv.creator.activities.ShowCvFromDatabase;
import com.cv.creator.databases.AppDatabase;

import d.s.q;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads every saved CV off the main thread, then rebuilds the adapter and the ad area on the main
 * thread.
 */
public class LoadCvsTask extends AsyncTask<Void, Void, List<CvRecord>> {
    public final ShowCvFromDatabase activity;

    public LoadCvsTask(ShowCvFromDatabase activity) {
        super();
        this.activity = activity;
    }

    @Override
    public List<CvRecord> doInBackground(Void... params) {
        activity.cvItems.clear();
        CvDao dao = (CvDao) AppDatabase.getInstance(activity.getApplicationContext()).cvModelDao();
        // Newest rows come first, ordered by created_time.
        q query = q.c("SELECT * FROM CvModel ORDER BY created_time DESC", 0);
        dao.database.b();
        Cursor cursor = a.e0(dao.database, query, false, null);
        List<CvRecord> records;
        try {
            // Column indices are looked up by name once, before the loop, so the table's column
            // order does not matter.
            int cvIdIndex = a.B(cursor, "cv_id");
            int nameIndex = a.B(cursor, "name");
            int cvNameIndex = a.B(cursor, "cv_name");
            int languageIndex = a.B(cursor, "language");
            int jobFieldIndex = a.B(cursor, "jobField");
            int emailIndex = a.B(cursor, "email");
            int phoneNumberIndex = a.B(cursor, "phoneNumber");
            int addressIndex = a.B(cursor, "address");
            int socialMediaLinkIndex = a.B(cursor, "socialMediaLink");
            int aboutIndex = a.B(cursor, "about");
            int skillsIndex = a.B(cursor, "skills");
            int educationIndex = a.B(cursor, "education");
            int workExpIndex = a.B(cursor, "workExp");
            int portfolioIndex = a.B(cursor, "portfolio");
            int activitiesIndex = a.B(cursor, "activities");
            int userImageIndex = a.B(cursor, "userImage");
            int secPhoneNumberIndex = a.B(cursor, "sec_phoneNumber");
            int createdDateIndex = a.B(cursor, "created_date");
            int createdTimeIndex = a.B(cursor, "created_time");
            int refersIndex = a.B(cursor, "refers");
            int certificationIndex = a.B(cursor, "certification");
            int accomplishmentsIndex = a.B(cursor, "accomplishments");
            // The list is sized from the row count. Zero rows yields an empty list, not null.
            records = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                CvRecord record = new CvRecord();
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
            // Runs even if a read throws, so the cursor is always closed and query.f() is always
            // called.
            cursor.close();
            query.f();
        }
        // The field is replaced by a new list, so an adapter built on the old list sees none of
        // these rows until onPostExecute builds a new one.
        activity.cvItems = records;
        return activity.cvItems;
    }

    @Override
    public void onPostExecute(List<CvRecord> result) {
        super.onPostExecute((List<CvRecord>) result);
        // An empty result sets the ad layout to GONE. Otherwise a new adapter is attached, the
        // layout is made VISIBLE and an ad is requested.
        if (!activity.cvItems.isEmpty()) {
            activity.cvAdapter = new SavedCvAdapter(activity, activity.cvItems);
            activity.cvRecyclerView.setAdapter(activity.cvAdapter);
            activity.cvAdapter.a_5.b();
            activity.nativeAdLayout.setVisibility(0);
            activity.adManager.c(activity.nativeAdView, activity.shimmerLayout, activity.getString(R.string.native_ad_id));
        } else {
            activity.nativeAdLayout.setVisibility(8);
        }
    }
}
