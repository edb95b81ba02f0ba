package app.cv.ui;

import android.os.AsyncTask;

import app.db.CvDao;
import app.db.CvDaoBase;
import app.model.saved.CvRecord;

import com.cv.creator.activities.ShowCvFromDatabase;
import com.cv.creator.databases.AppDatabase;

public class DeleteCvTask extends AsyncTask<Void, Void, Void> {
    public final ShowCvFromDatabase activity;
    public final CvRecord cvModel;

    public DeleteCvTask(ShowCvFromDatabase activity, CvRecord cvModel) {
        super();
        this.activity = activity;
        this.cvModel = cvModel;
    }

    @Override
    public Void doInBackground(Void... params) {
        CvDaoBase dao = AppDatabase.getInstance(activity).cvModelDao();
        CvRecord record = cvModel;
        CvDao daoImpl = (CvDao) dao;
        daoImpl.__db.assertNotSuspendingTransaction();
        daoImpl.__db.beginTransaction();
        // endTransaction() sits in finally, so it runs whether or not the delete throws.
        // setTransactionSuccessful() is reached only when the delete returns normally.
        try {
            daoImpl.__deletionAdapterOfCvRecord.handle(record);
            daoImpl.__db.setTransactionSuccessful();
        } finally {
            daoImpl.__db.endTransaction();
        }
        return null;
    }

    @Override
    public void onPostExecute(Void result) {
        super.onPostExecute((Void) result);
        // Runs on the main thread after the background delete, so the record leaves the in-memory
        // list only then. An emptied list sets the ad layout to GONE.
        activity.cvItems.remove(cvModel);
        activity.cvAdapter.notifyDataSetChanged();
        if (activity.cvItems.size() <= 0) {
            activity.runOnUiThread(() -> activity.nativeAdLayout.setVisibility(8));
        }
    }
}
