/*
 * Concrete Room database behind AppDatabase. createOpenHelper wraps a version 5 delegate in a
 * RoomOpenHelper and passes it to the configured SQLite helper factory. Room then calls the
 * delegate as the file is created, opened or migrated. The delegate creates the cvmodel table, its
 * unique index and the room_master_table hash row, and checks an existing cvmodel table against
 * the expected schema. The class also supplies an invalidation tracker that watches cvmodel and a
 * CvDao that is created once on first use.
 */
package com.cv.creator.databases;

import android.content.Context;

import androidx.room.util.DBUtil;

import app.db.CvDaoBase;
import app.db.CvDao;
import androidx.room.util.TableInfo;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * volatile so the double-checked locking in cvModelDao publishes a fully built DAO to other
   * threads.
   */
  public volatile CvDaoBase cvModelDaoInstance;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Version 5 matches the end version of MIGRATION_4_5, so opening a version 4 file runs that
    // migration before validation.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(5) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // This DDL, the column map in onValidateSchema and the identity hash must be changed together, or the
        // validation in onValidateSchema fails on open.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `cvmodel` (`cv_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `cv_name` TEXT, `language` TEXT, `jobField` TEXT, `email` TEXT, `phoneNumber` TEXT, `address` TEXT, `socialMediaLink` TEXT, `about` TEXT, `skills` TEXT, `education` TEXT, `workExp` TEXT, `portfolio` TEXT, `activities` TEXT, `userImage` TEXT, `sec_phoneNumber` TEXT, `created_date` TEXT, `created_time` TEXT, `refers` TEXT, `certification` TEXT, `accomplishments` TEXT)");
        // A second row with the same cv_name fails with a constraint error; SQLite still allows
        // many rows whose cv_name is NULL.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_cvmodel_cv_name` ON `cvmodel` (`cv_name`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash must equal the first hash passed to the RoomOpenHelper constructor below.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0211afaa9670ba00e453ed059b779901')");
      }

      // Drops the only table, then checks each registered callback; a null entry causes throw
      // null, which raises NullPointerException.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `cvmodel`");
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            if (AppDatabase_Impl.this.mCallbacks.get(_i) == null) {
              throw null;
            }
          }
        }
      }

      // Runs after createAllTables on a new file; it only checks that registered callbacks are
      // non-null and does not invoke them.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            if (AppDatabase_Impl.this.mCallbacks.get(_i) == null) {
              throw null;
            }
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The opened database is stored before internalInitInvalidationTracker runs, so it can use it.
        AppDatabase_Impl.this.mDatabase = _db;
        AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
        // Each registered callback gets onOpen in list order, after the invalidation tracker is
        // set up.
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Removes Room's FTS sync triggers before migration SQL runs.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each entry is (name, type, notNull, primary-key position, default, created-from). Only
        // cv_id is NOT NULL, at primary-key position 1; the other 21 columns are nullable.
        final HashMap<String, TableInfo.Column> _columnsCvmodel = new HashMap<String, TableInfo.Column>(22);
        _columnsCvmodel.put("cv_id", new TableInfo.Column("cv_id", "INTEGER", true, 1, null, 1));
        _columnsCvmodel.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsCvmodel.put("cv_name", new TableInfo.Column("cv_name", "TEXT", false, 0, null, 1));
        _columnsCvmodel.put("language", new TableInfo.Column("language", "TEXT", false, 0, null, 1));
        _columnsCvmodel.put("jobField", new TableInfo.Column("jobField", "TEXT", false, 0, null, 1));
        _columnsCvmodel.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, 1));
        _columnsCvmodel.put("phoneNumber", new TableInfo.Column("phoneNumber", "TEXT", false, 0, null, 1));
        _columnsCvmodel.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, 1));
        _columnsCvmodel.put("socialMediaLink", new TableInfo.Column("socialMediaLink", "TEXT", false, 0, null, 1));
        _columnsCvmodel.put("about", new TableInfo.Column("about", "TEXT", false, 0, null, 1));
        _columnsCvmodel.put("skills", new TableInfo.Column("skills", "TEXT", false, 0, null, 1));
        _columnsCvmodel.put("education", new TableInfo.Column("education", "TEXT", false, 0, null, 1));
        _columnsCvmodel.put("workExp", new TableInfo.Column("workExp", "TEXT", false, 0, null, 1));
        _columnsCvmodel.put("portfolio", new TableInfo.Column("portfolio", "TEXT", false, 0, null, 1));
        _columnsCvmodel.put("activities", new TableInfo.Column("activities", "TEXT", false, 0, null, 1));
        _columnsCvmodel.put("userImage", new TableInfo.Column("userImage", "TEXT", false, 0, null, 1));
        _columnsCvmodel.put("sec_phoneNumber", new TableInfo.Column("sec_phoneNumber", "TEXT", false, 0, null, 1));
        _columnsCvmodel.put("created_date", new TableInfo.Column("created_date", "TEXT", false, 0, null, 1));
        _columnsCvmodel.put("created_time", new TableInfo.Column("created_time", "TEXT", false, 0, null, 1));
        _columnsCvmodel.put("refers", new TableInfo.Column("refers", "TEXT", false, 0, null, 1));
        _columnsCvmodel.put("certification", new TableInfo.Column("certification", "TEXT", false, 0, null, 1));
        _columnsCvmodel.put("accomplishments", new TableInfo.Column("accomplishments", "TEXT", false, 0, null, 1));
        // The table declares no foreign keys, so the expected set is empty.
        final HashSet<TableInfo.ForeignKey> _foreignKeysCvmodel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCvmodel = new HashSet<TableInfo.Index>(1);
        // Must mirror the index created in createAllTables, with unique set to true and the single column
        // cv_name.
        _indicesCvmodel.add(new TableInfo.Index("index_cvmodel_cv_name", true, Arrays.asList("cv_name")));
        final TableInfo _infoCvmodel = new TableInfo("cvmodel", _columnsCvmodel, _foreignKeysCvmodel, _indicesCvmodel);
        final TableInfo _existingCvmodel = TableInfo.read(_db, "cvmodel");
        // Example: if a migration left out the accomplishments column, the Found text lacks it,
        // the result is false, and Room refuses to open the database with this message.
        if (!_infoCvmodel.equals(_existingCvmodel)) {
          return new RoomOpenHelper.ValidationResult(false, "cvmodel(com.cv.creator.models.db_models.CvModel).\n"
                  + " Expected:\n" + _infoCvmodel + "\n"
                  + " Found:\n" + _existingCvmodel);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "0211afaa9670ba00e453ed059b779901", "ebc5a105a35d83164f80bf1a6bcade2f");
    final Context _context = config.context;
    final String _name = config.name;
    // The helper cannot be built without a context, so a missing one fails here before any file is
    // touched.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // The file name comes from the configuration, which AppDatabase builds with "cv_builder".
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // There are no shadow tables or views, and cvmodel is the only table watched, so observers
    // refresh only after writes to it.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "cvmodel");
  }

  /**
   * The fast path returns without locking; the second check inside the lock makes two racing
   * threads create only one CvDao.
   */
  @Override
  public CvDaoBase cvModelDao() {
    if (cvModelDaoInstance != null) {
      return cvModelDaoInstance;
    } else {
      synchronized(this) {
        if(cvModelDaoInstance == null) {
          cvModelDaoInstance = new CvDao(this);
        }
        return cvModelDaoInstance;
      }
    }
  }

  @Override
  public void clearAllTables() {
    // Deletes every row but keeps the table and index; because cv_id is AUTOINCREMENT, SQLite does
    // not reuse old ids afterward.
    getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `cvmodel`");
  }
}
