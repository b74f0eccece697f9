/*
 * Implements RecordDao over Room for the record table, mapping TRecord objects to its id, url,
 * path, time and contentType columns. The constructor builds one reusable statement helper for
 * each kind of write. Each write method runs its helper inside its own transaction and marks the
 * transaction successful only after the statement returns, so an exception leaves nothing
 * committed. findByUrl instead runs a pooled query and reads the first row back into a new
 * TRecord.
 */
package com.tormeria;

import ai.whisper.center.services.download.db.entity.TRecord;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;

public final class RecordDaoImpl implements RecordDao {
  public final RoomDatabase database;

  /**
   * Plain insert: under OR ABORT, a row whose id already exists makes the statement fail.
   */
  public final EntityInsertionAdapter<TRecord> insertAdapter;

  /**
   * Uses the same columns as insertAdapter, but OR REPLACE deletes a conflicting row and inserts
   * the new one instead of failing.
   */
  public final EntityInsertionAdapter<TRecord> insertOrReplaceAdapter;

  public final EntityDeletionOrUpdateAdapter<TRecord> deleteAdapter;

  public final EntityDeletionOrUpdateAdapter<TRecord> updateAdapter;

  /**
   * Compiled once and shared; each deleteById call acquires it, binds the id and releases it
   * again.
   */
  public final SharedSQLiteStatement deleteByIdStatement;

  public RecordDaoImpl(RoomDatabase __db) {
    this.database = __db;
    this.insertAdapter = new EntityInsertionAdapter<TRecord>(__db) {
      @Override
      public String createQuery() {
        // nullif binds an id of 0 as NULL, so 0 means no id yet, while any other id is inserted as
        // given.
        return "INSERT OR ABORT INTO `record` (`id`,`url`,`path`,`time`,`contentType`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, TRecord entity) {
        statement.bindLong(1, entity.getId());
        // Nullable strings need bindNull, while the long and int fields are always bound as
        // numbers.
        if (entity.getUrl() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getUrl());
        }
        if (entity.getPath() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getPath());
        }
        statement.bindLong(4, entity.getTime());
        statement.bindLong(5, entity.getContentType());
      }
    };
    this.insertOrReplaceAdapter = new EntityInsertionAdapter<TRecord>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `record` (`id`,`url`,`path`,`time`,`contentType`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, TRecord entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getUrl() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getUrl());
        }
        if (entity.getPath() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getPath());
        }
        statement.bindLong(4, entity.getTime());
        statement.bindLong(5, entity.getContentType());
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<TRecord>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `record` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, TRecord entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<TRecord>(__db) {
      @Override
      public String createQuery() {
        // The id is bound twice from the same entity, once to the SET list and once to the WHERE
        // clause, so the row keeps its id and every other column is overwritten.
        return "UPDATE OR ABORT `record` SET `id` = ?,`url` = ?,`path` = ?,`time` = ?,`contentType` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, TRecord entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getUrl() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getUrl());
        }
        if (entity.getPath() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getPath());
        }
        statement.bindLong(4, entity.getTime());
        statement.bindLong(5, entity.getContentType());
        statement.bindLong(6, entity.getId());
      }
    };
    this.deleteByIdStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM record WHERE record.id = ?";
        return _query;
      }
    };
  }

  @Override
  public List<Long> insertOrReplaceAll(final List<TRecord> records) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Returns the new row ids in the same order as records; under OR REPLACE a conflict does not
      // abort the batch.
      final List<Long> _result = insertOrReplaceAdapter.insertAndReturnIdsList(records);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public List<Long> insertAll(final List<TRecord> records) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // If any row hits a conflict, the exception skips setTransactionSuccessful, and
      // endTransaction in the finally block then rolls back every row already inserted in this
      // call.
      final List<Long> _result = insertAdapter.insertAndReturnIdsList(records);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public int delete(final TRecord record) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // handle returns the number of rows deleted, which is 0 when no row has that id.
      final int _total = deleteAdapter.handle(record);
      database.setTransactionSuccessful();
      return _total;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public long insertAndReturnId(final TRecord record) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      final long _result = insertAdapter.insertAndReturnId(record);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public int update(final TRecord record) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Returns the count of rows updated; 0 means no row had the entity's id, and no error is
      // raised.
      final int _total = updateAdapter.handle(record);
      database.setTransactionSuccessful();
      return _total;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public int deleteById(final long id) {
    database.assertNotSuspendingTransaction();
    // The argument is bound before the transaction starts; the finally block ends the transaction
    // and also releases the statement so the next call can reuse it.
    final SupportSQLiteStatement _stmt = deleteByIdStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    database.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
      deleteByIdStatement.release(_stmt);
    }
  }

  @Override
  public TRecord findByUrl(final String url) {
    final String _sql = "SELECT * FROM record WHERE url == ?";
    // Takes a pooled query object sized for one argument, which must be released in the finally
    // block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (url == null) {
      // Binding NULL gives url == NULL, which SQL never treats as true, so a null url always
      // yields null.
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, url);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Column positions are looked up by name, and a missing column throws rather than reading
      // the wrong one.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
      final TRecord _result;
      // Only the first matching row is read; further rows with the same url are ignored, and no
      // row at all gives null.
      if (_cursor.moveToFirst()) {
        _result = new TRecord();
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        _result.setUrl(_cursor.getString(_cursorIndexOfUrl));
        _result.setPath(_cursor.getString(_cursorIndexOfPath));
        _result.setTime(_cursor.getLong(_cursorIndexOfTime));
        _result.setContentType(_cursor.getInt(_cursorIndexOfContentType));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int deleteAll(final List<TRecord> records) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // handleMultiple runs the delete for each record and returns the summed row count.
      final int _total = deleteAdapter.handleMultiple(records);
      database.setTransactionSuccessful();
      return _total;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public int updateAll(final List<TRecord> records) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // All updates share one transaction, so a failing row rolls back the whole list.
      final int _total = updateAdapter.handleMultiple(records);
      database.setTransactionSuccessful();
      return _total;
    } finally {
      database.endTransaction();
    }
  }
}
