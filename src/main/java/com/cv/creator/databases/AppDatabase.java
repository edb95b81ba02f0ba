package com.cv.creator.databases;

import android.content.Context;

import app.db.CvDaoBase;
import d.s.o;

public abstract class AppDatabase extends o {


    public abstract CvDaoBase cvModelDao();

    public static AppDatabase instance;

    /**
     * Upgrades version 4 to version 5 by adding three nullable TEXT columns. They must match the
     * columns the version 5 schema check expects.
     */
    public static final d.s.t.b_2 MIGRATION_4_5 = new d.s.t.b_2(4, 5) {
        @Override
        public void a(d.u.a.b_2 database) {
            database.execSQL("ALTER TABLE cvmodel ADD COLUMN refers TEXT");
            database.execSQL("ALTER TABLE cvmodel ADD COLUMN certification TEXT");
            database.execSQL("ALTER TABLE cvmodel ADD COLUMN accomplishments TEXT");
        }
    };




    /**
     * Synchronized so that concurrent first calls build only one database.
     */
    public static synchronized AppDatabase getInstance(Context context) {
        if (instance == null) {
            o.a cvmodel = c.a.b.a.a.u(context, AppDatabase.class,
                    "cv_builder");
            cvmodel.a(MIGRATION_4_5);
            cvmodel.h=true;
             instance = (AppDatabase)cvmodel.b();
             return instance;
        }
        return instance;
    }
}
