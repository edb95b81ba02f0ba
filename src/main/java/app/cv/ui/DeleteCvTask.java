/*
 * Deletes one saved CV record from the Room database on a background thread, then updates the
 * activity's list and adapter on the UI thread. The delete runs inside a transaction, using the
 * DAO's own database and deletion adapter directly. After the delete, onPostExecute removes the
 * same object from activity.cvItems and hides the native ad area once the list is empty.
 */
package app.cv.ui;

import android.os.AsyncTask;
import android.view.View;

import app.db.CvDao;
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
        CvDao dao = (CvDao) AppDatabase.getInstance(activity).cvModelDao();
        dao.__db.assertNotSuspendingTransaction();
        dao.__db.beginTransaction();
        // endTransaction() sits in finally, so it runs whether or not the delete throws.
        // setTransactionSuccessful() is reached only when the delete returns normally.
        try {
            dao.__deletionAdapterOfCvRecord.handle(cvModel);
            dao.__db.setTransactionSuccessful();
        } finally {
            dao.__db.endTransaction();
        }
        return null;
    }

    @Override
    public void onPostExecute(Void result) {
        super.onPostExecute(result);
        // The record removed from the list is the same object that was passed in and deleted, and
        // the adapter is told to redraw only after the list has changed.
        activity.cvItems.remove(cvModel);
        activity.cvAdapter.notifyDataSetChanged();
        // onPostExecute already runs on the UI thread, so runOnUiThread runs the hide at once.
        if (activity.cvItems.size() <= 0) {
            activity.runOnUiThread(() -> activity.nativeAdLayout.setVisibility(View.GONE));
        }
    }
}
