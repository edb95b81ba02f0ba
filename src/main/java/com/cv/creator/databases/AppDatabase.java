/*
 * A Room database with one DAO, opened lazily as a process-wide singleton stored in a file named
 * "cv_builder". getInstance is synchronized, so concurrent first calls build one instance.
 * MIGRATION_4_5 upgrades version 4 files by adding three nullable TEXT columns to cvmodel.
 * allowMainThreadQueries lets DAO calls run on the UI thread.
 */
package com.cv.creator.databases;

import android.content.Context;

import app.db.CvDaoBase;
import androidx.room.RoomDatabase;

public abstract class AppDatabase extends RoomDatabase {


    public abstract CvDaoBase cvModelDao();

    public static AppDatabase instance;

    /**
     * Existing rows get NULL in the new columns; the result must match the version 5 schema that
     * is validated at open.
     */
    public static final androidx.room.migration.Migration MIGRATION_4_5 = new androidx.room.migration.Migration(4, 5) {
        @Override
        public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE cvmodel ADD COLUMN refers TEXT");
            database.execSQL("ALTER TABLE cvmodel ADD COLUMN certification TEXT");
            database.execSQL("ALTER TABLE cvmodel ADD COLUMN accomplishments TEXT");
        }
    };




    /**
     * The context is used only on the first call; later calls return the cached instance.
     */
    public static synchronized AppDatabase getInstance(Context context) {
        if (instance == null) {
            RoomDatabase.Builder<AppDatabase> builder = androidx.room.Room.databaseBuilder(context, AppDatabase.class,
                    "cv_builder");
            builder.addMigrations(MIGRATION_4_5);
            builder.allowMainThreadQueries();
             instance = builder.build();
             return instance;
        }
        return instance;
    }
}
