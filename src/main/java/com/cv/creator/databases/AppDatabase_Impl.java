package com.cv.creator.databases;

import android.content.Context;

import androidx.work.impl.WorkDatabase;

import app.db.CvDaoBase;
import app.cv.core.data.db.CvDao_Impl;
import d.a0.b0.h_2;
import d.s.g_2;
import d.s.m;
import d.s.p;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
  public volatile CvDaoBase cvModelDaoInstance;

  @Override
  public d.u.a.c_2 e(g_2 config) {
    // Schema version 5, which must equal the target version of MIGRATION_4_5.
    final p _openCallback = new p(config, new p.a(5) {
      @Override
      public void a(d.u.a.b_2 _db) {
        // This DDL, the column map in g and the identity hash must be changed together, or the
        // validation in g fails on open.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `cvmodel` (`cv_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `cv_name` TEXT, `language` TEXT, `jobField` TEXT, `email` TEXT, `phoneNumber` TEXT, `address` TEXT, `socialMediaLink` TEXT, `about` TEXT, `skills` TEXT, `education` TEXT, `workExp` TEXT, `portfolio` TEXT, `activities` TEXT, `userImage` TEXT, `sec_phoneNumber` TEXT, `created_date` TEXT, `created_time` TEXT, `refers` TEXT, `certification` TEXT, `accomplishments` TEXT)");
        // Unique index on cv_name, so inserting a second row with the same cv_name fails. NULL
        // names do not collide under SQLite rules.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_cvmodel_cv_name` ON `cvmodel` (`cv_name`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash must equal the first hash passed to the p constructor below.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0211afaa9670ba00e453ed059b779901')");
      }

      @Override
      public void b(d.u.a.b_2 _db) {
        // Drops the table, so all stored CVs are lost on this path.
        _db.execSQL("DROP TABLE IF EXISTS `cvmodel`");
        if (AppDatabase_Impl.this.f != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.f.size(); _i < _size; _i++) {
            if (AppDatabase_Impl.this.f.get(_i) == null) {
              throw null;
            }
          }
        }
      }

      @Override
      public void c(d.u.a.b_2 _db) {
        if (AppDatabase_Impl.this.f != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.f.size(); _i < _size; _i++) {
            if (AppDatabase_Impl.this.f.get(_i) == null) {
              throw null;
            }
          }
        }
      }

      @Override
      public void d(d.u.a.b_2 _db) {
        // The opened database is stored before k runs, so k can use it.
        AppDatabase_Impl.this.a_5 = _db;
        AppDatabase_Impl.this.k(_db);
        if (AppDatabase_Impl.this.f != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.f.size(); _i < _size; _i++) {
            if ((h_2) AppDatabase_Impl.this.f.get(_i) == null) {
              throw null;
            }
            // Work database cleanup run on every open
            _db.beginTransaction();
            try {
              _db.execSQL(WorkDatabase.t());
              _db.setTransactionSuccessful();
            } finally {
              _db.endTransaction();
            }
          }
        }
      }

      @Override
      public void e(d.u.a.b_2 _db) {
      }

      @Override
      public void f(d.u.a.b_2 _db) {
        c.a.b.a.a.w(_db);
      }

      @Override
      public p.b_2 g(d.u.a.b_2 _db) {
        // Initial capacity 22 equals the number of columns.
        final HashMap<String, d.s.u.b_2.a> _columnsCvmodel = new HashMap<String, d.s.u.b_2.a>(22);
        // Only cv_id is NOT NULL and part of the primary key (position 1). Every other column is
        // nullable with primary-key position 0.
        _columnsCvmodel.put("cv_id", new d.s.u.b_2.a("cv_id", "INTEGER", true, 1, null, 1));
        _columnsCvmodel.put("name", new d.s.u.b_2.a("name", "TEXT", false, 0, null, 1));
        _columnsCvmodel.put("cv_name", new d.s.u.b_2.a("cv_name", "TEXT", false, 0, null, 1));
        _columnsCvmodel.put("language", new d.s.u.b_2.a("language", "TEXT", false, 0, null, 1));
        _columnsCvmodel.put("jobField", new d.s.u.b_2.a("jobField", "TEXT", false, 0, null, 1));
        _columnsCvmodel.put("email", new d.s.u.b_2.a("email", "TEXT", false, 0, null, 1));
        _columnsCvmodel.put("phoneNumber", new d.s.u.b_2.a("phoneNumber", "TEXT", false, 0, null, 1));
        _columnsCvmodel.put("address", new d.s.u.b_2.a("address", "TEXT", false, 0, null, 1));
        _columnsCvmodel.put("socialMediaLink", new d.s.u.b_2.a("socialMediaLink", "TEXT", false, 0, null, 1));
        _columnsCvmodel.put("about", new d.s.u.b_2.a("about", "TEXT", false, 0, null, 1));
        _columnsCvmodel.put("skills", new d.s.u.b_2.a("skills", "TEXT", false, 0, null, 1));
        _columnsCvmodel.put("education", new d.s.u.b_2.a("education", "TEXT", false, 0, null, 1));
        _columnsCvmodel.put("workExp", new d.s.u.b_2.a("workExp", "TEXT", false, 0, null, 1));
        _columnsCvmodel.put("portfolio", new d.s.u.b_2.a("portfolio", "TEXT", false, 0, null, 1));
        _columnsCvmodel.put("activities", new d.s.u.b_2.a("activities", "TEXT", false, 0, null, 1));
        _columnsCvmodel.put("userImage", new d.s.u.b_2.a("userImage", "TEXT", false, 0, null, 1));
        _columnsCvmodel.put("sec_phoneNumber", new d.s.u.b_2.a("sec_phoneNumber", "TEXT", false, 0, null, 1));
        _columnsCvmodel.put("created_date", new d.s.u.b_2.a("created_date", "TEXT", false, 0, null, 1));
        _columnsCvmodel.put("created_time", new d.s.u.b_2.a("created_time", "TEXT", false, 0, null, 1));
        _columnsCvmodel.put("refers", new d.s.u.b_2.a("refers", "TEXT", false, 0, null, 1));
        _columnsCvmodel.put("certification", new d.s.u.b_2.a("certification", "TEXT", false, 0, null, 1));
        _columnsCvmodel.put("accomplishments", new d.s.u.b_2.a("accomplishments", "TEXT", false, 0, null, 1));
        final HashSet<d.s.u.b_2.b_3> _foreignKeysCvmodel = new HashSet<d.s.u.b_2.b_3>(0);
        final HashSet<d.s.u.b_2.d_2> _indicesCvmodel = new HashSet<d.s.u.b_2.d_2>(1);
        // Must mirror the index created in a, with unique set to true and the single column
        // cv_name.
        _indicesCvmodel.add(new d.s.u.b_2.d_2("index_cvmodel_cv_name", true, Arrays.asList("cv_name")));
        final d.s.u.b_2 _infoCvmodel = new d.s.u.b_2("cvmodel", _columnsCvmodel, _foreignKeysCvmodel, _indicesCvmodel);
        final d.s.u.b_2 _existingCvmodel = d.s.u.b_2.a(_db, "cvmodel");
        // Any difference in columns, foreign keys or indices fails the open. The message shows the
        // expected and found schema.
        if (!_infoCvmodel.equals(_existingCvmodel)) {
          return new p.b_2(false, "cvmodel(com.cv.creator.models.db_models.CvModel).\n"
                  + " Expected:\n" + _infoCvmodel + "\n"
                  + " Found:\n" + _existingCvmodel);
        }
        return new p.b_2(true, null);
      }
    }, "0211afaa9670ba00e453ed059b779901", "ebc5a105a35d83164f80bf1a6bcade2f");
    final Context _context = config.b;
    final String _name = config.c;
    // A context is required to build the SQLite open-helper configuration.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final d.u.a.c_2.b_2 _sqliteConfig = new d.u.a.c_2.b_2(_context, _name, _openCallback, false);
    final d.u.a.c_2 _helper = config.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public m d() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Invalidation tracking covers only the cvmodel table.
    return new m(this, _shadowTablesMap, _viewTables, "cvmodel");
  }

  @Override
  public CvDaoBase cvModelDao() {
    // Double-checked locking: the volatile field lets the fast path skip the lock, and the second
    // check inside prevents creating two DAOs.
    if (cvModelDaoInstance != null) {
      return cvModelDaoInstance;
    } else {
      synchronized(this) {
        if(cvModelDaoInstance == null) {
          cvModelDaoInstance = new CvDao_Impl(this);
        }
        return cvModelDaoInstance;
      }
    }
  }
}
