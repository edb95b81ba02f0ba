/*
 * Room data access for the cvmodel table. The constructor defines three statement adapters on one
 * RoomDatabase, and insert and update each wrap a single adapter call in a transaction. Each
 * adapter pairs a SQL string with a bind method that copies CvRecord fields into numbered
 * placeholders in column order, mapping null strings to SQL NULL. insert returns the new row's id
 * and update returns how many rows matched the record's cv_id. A failing statement throws before
 * the transaction is marked successful, so endTransaction rolls it back.
 */
package app.db;

import app.model.saved.CvRecord;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Insert, delete and update statements for the cvmodel table, built once per database instance __db.
 */
public final class CvDao implements CvDaoBase {
  /**
   * Shared by every adapter and by both methods; insert and update open, mark and end their
   * transactions on this instance, so the adapter call between beginTransaction and endTransaction
   * belongs to that transaction.
   */
  public final RoomDatabase __db;

  /**
   * Binds a record into the INSERT below; insertAndReturnId hands back the rowid of the inserted
   * row.
   */
  public final EntityInsertionAdapter<CvRecord> __insertionAdapterOfCvRecord;

  /**
   * Deletes by cv_id alone, so only the key of the passed record is read and every other field is
   * ignored.
   */
  public final EntityDeletionOrUpdateAdapter<CvRecord> __deletionAdapterOfCvRecord;

  /**
   * Rewrites every column of the row whose cv_id equals the record's cvId; handle returns the
   * number of rows changed, 0 when no row has that id.
   */
  public final EntityDeletionOrUpdateAdapter<CvRecord> __updateAdapterOfCvRecord;

  /**
   * Nothing runs against the database here: the three adapters only capture __db and define their
   * query and binder, so the DAO must be built with the database it will be used on.
   */
  public CvDao(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCvRecord = new EntityInsertionAdapter<CvRecord>(__db) {
      @Override
      public String createQuery() {
        // 22 columns and 22 placeholders, where placeholder n takes bind index n below. nullif(?,
        // 0) turns a cvId of 0 into NULL, so a record with cvId 0 goes in with a NULL cv_id while
        // cvId 7 is written as 7. OR ABORT makes a constraint conflict fail the statement, which
        // throws out of insert before the success mark.
        return "INSERT OR ABORT INTO `cvmodel` (`cv_id`,`name`,`cv_name`,`language`,`jobField`,`email`,`phoneNumber`,`address`,`socialMediaLink`,`about`,`skills`,`education`,`workExp`,`portfolio`,`activities`,`userImage`,`sec_phoneNumber`,`created_date`,`created_time`,`refers`,`certification`,`accomplishments`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt,
          final CvRecord value) {
        // cvId is always bound as a long, even when it is 0; the nullif in the SQL, not this code,
        // produces the NULL.
        stmt.bindLong(1, value.cvId);
        // Every string field follows this pattern: null goes through bindNull and anything else
        // through bindString, at indexes 2 to 22 in the query's column order. Adding or reordering
        // a column means renumbering here and in the update binder.
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        if (value.cvName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.cvName);
        }
        if (value.language == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.language);
        }
        if (value.jobField == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.jobField);
        }
        if (value.email == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.email);
        }
        if (value.phoneNumber == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.phoneNumber);
        }
        if (value.address == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.address);
        }
        if (value.socialMediaLink == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.socialMediaLink);
        }
        if (value.about == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.about);
        }
        if (value.skills == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.skills);
        }
        if (value.education == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.education);
        }
        if (value.workExp == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.workExp);
        }
        if (value.portfolio == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.portfolio);
        }
        if (value.activities == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.activities);
        }
        if (value.userImage == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.userImage);
        }
        if (value.secPhoneNumber == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.secPhoneNumber);
        }
        if (value.createdDate == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.createdDate);
        }
        if (value.createdTime == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.createdTime);
        }
        if (value.refers == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.refers);
        }
        if (value.certification == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.certification);
        }
        if (value.accomplishments == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.accomplishments);
        }
      }
    };
    this.__deletionAdapterOfCvRecord = new EntityDeletionOrUpdateAdapter<CvRecord>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `cvmodel` WHERE `cv_id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt,
          final CvRecord value) {
        // The DELETE has a single placeholder, so cvId is the only value read from the record.
        stmt.bindLong(1, value.cvId);
      }
    };
    this.__updateAdapterOfCvRecord = new EntityDeletionOrUpdateAdapter<CvRecord>(__db) {
      @Override
      public String createQuery() {
        // 23 placeholders: 1 to 22 mirror the insert's column order and 23 is the WHERE key. cv_id
        // is set to the same value it is matched on, so an update never moves a row to another id.
        // There is no nullif here, so cvId 0 matches only a row whose cv_id is 0.
        return "UPDATE OR ABORT `cvmodel` SET `cv_id` = ?,`name` = ?,`cv_name` = ?,`language` = ?,`jobField` = ?,`email` = ?,`phoneNumber` = ?,`address` = ?,`socialMediaLink` = ?,`about` = ?,`skills` = ?,`education` = ?,`workExp` = ?,`portfolio` = ?,`activities` = ?,`userImage` = ?,`sec_phoneNumber` = ?,`created_date` = ?,`created_time` = ?,`refers` = ?,`certification` = ?,`accomplishments` = ? WHERE `cv_id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt,
          final CvRecord value) {
        stmt.bindLong(1, value.cvId);
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        if (value.cvName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.cvName);
        }
        if (value.language == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.language);
        }
        if (value.jobField == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.jobField);
        }
        if (value.email == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.email);
        }
        if (value.phoneNumber == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.phoneNumber);
        }
        if (value.address == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.address);
        }
        if (value.socialMediaLink == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.socialMediaLink);
        }
        if (value.about == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.about);
        }
        if (value.skills == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.skills);
        }
        if (value.education == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.education);
        }
        if (value.workExp == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.workExp);
        }
        if (value.portfolio == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.portfolio);
        }
        if (value.activities == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.activities);
        }
        if (value.userImage == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.userImage);
        }
        if (value.secPhoneNumber == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.secPhoneNumber);
        }
        if (value.createdDate == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.createdDate);
        }
        if (value.createdTime == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.createdTime);
        }
        if (value.refers == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.refers);
        }
        if (value.certification == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.certification);
        }
        if (value.accomplishments == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.accomplishments);
        }
        // The WHERE key is bound from the same cvId as index 1; an id not in the table changes no
        // rows and update returns 0.
        stmt.bindLong(23, value.cvId);
      }
    };
  }

  public long insert(final CvRecord cvRecord) {
    // Room guard run before this blocking transaction starts; it throws if the caller is inside a
    // suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    final long _result;
    try {
      // A conflict under OR ABORT throws here and skips the success mark, so endTransaction
      // discards the insert.
      _result = __insertionAdapterOfCvRecord.insertAndReturnId(cvRecord);
      // Reached only on success; setTransactionSuccessful() must follow the insert above and come before endTransaction().
      __db.setTransactionSuccessful();
    } finally {
      // Runs on both the success and the failure path, after beginTransaction() above.
      __db.endTransaction();
    }
    return _result;
  }

  /**
   * Same transaction shape as insert, around the update adapter.
   */
  public int update(final CvRecord cvRecord) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds all 23 values and returns the affected-row count.
      final int _total = __updateAdapterOfCvRecord.handle(cvRecord);
      __db.setTransactionSuccessful();
      // Returning from inside try still runs the finally first, so the transaction ends, and
      // commits because it was marked, before the count reaches the caller.
      return _total;
    } finally {
      __db.endTransaction();
    }
  }
}
