/*
 * Checks Room's upgrade from schema 4 to 5. The test writes a version 4 cv_builder file by hand
 * with the platform SQLite API, including Room's master table, one cvmodel row and user_version 4.
 * It then opens the file through AppDatabase, which runs the migration and checks the schema. It
 * asserts version 5, that the old row survived, and that the three added columns are null. An
 * insert through the DAO is expected to get rowid 2.
 */
package com.cv.creator.databases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.cv.creator.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.model.saved.CvRecord;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void forgetTheOpenDatabase() {
        Screens.freshProcess();
    }

    SupportSQLiteDatabase open() {
        // Room opens lazily, so asking for the writable database is what makes it open the file
        // and run any migration.
        return AppDatabase.getInstance(app).getOpenHelper().getWritableDatabase();
    }

    @Test
    public void upgradesAVersion4FileKeepingItsRows() {
        // The version 4 schema: version 5 without the three columns MIGRATION_4_5 adds.
        app.getDatabasePath("cv_builder").getParentFile().mkdirs();
        // The parent folder is made on the line above, since opening a file path does not create
        // missing directories.
        SQLiteDatabase v4 = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("cv_builder"), null);
        v4.execSQL("CREATE TABLE `cvmodel` (`cv_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT,"
                + " `cv_name` TEXT, `language` TEXT, `jobField` TEXT, `email` TEXT, `phoneNumber` TEXT,"
                + " `address` TEXT, `socialMediaLink` TEXT, `about` TEXT, `skills` TEXT, `education` TEXT,"
                + " `workExp` TEXT, `portfolio` TEXT, `activities` TEXT, `userImage` TEXT,"
                + " `sec_phoneNumber` TEXT, `created_date` TEXT, `created_time` TEXT)");
        // The unique cv_name index is part of the schema Room checks after migrating.
        v4.execSQL("CREATE UNIQUE INDEX `index_cvmodel_cv_name` ON `cvmodel` (`cv_name`)");
        v4.execSQL("CREATE TABLE room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Room keeps its identity hash in row 42 of this table; the migration path replaces the
        // old hash once version 5 is validated.
        v4.execSQL("INSERT INTO room_master_table VALUES(?, ?)", new Object[]{42, "version-4-hash"});
        v4.execSQL("INSERT INTO cvmodel (name, cv_name, created_time) VALUES (?, ?, ?)",
                new Object[]{"Ada", "Old cv", "09:00:00"});
        // user_version 4 is what Room reads to pick the 4 to 5 migration.
        v4.setVersion(4);
        v4.close();

        SupportSQLiteDatabase db = open(); // throws if the migration is missing or fails Room's schema check
        assertEquals(5, db.getVersion());
        // refers, certification and accomplishments are the added columns, so a missing column
        // makes this query throw.
        try (Cursor row = db.query("SELECT name, cv_name, refers, certification, accomplishments FROM cvmodel")) {
            assertEquals(1, row.getCount());
            row.moveToFirst();
            assertEquals("Ada", row.getString(0));
            assertEquals("Old cv", row.getString(1));
            assertNull(row.getString(2));
            assertNull(row.getString(3));
            assertNull(row.getString(4));
        }

        CvRecord cv = new CvRecord();
        cv.cvName = "New cv";
        cv.refers = "[]";
        // With AUTOINCREMENT and one existing row at cv_id 1, the next id is 2; "New cv" also
        // avoids the unique cv_name index.
        assertEquals(2, AppDatabase.getInstance(app).cvModelDao().insert(cv));
    }
}
