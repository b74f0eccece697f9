/*
 * Implements data access for the notify table over a Room database, whose rows hold id, time,
 * type, data and an isRead flag stored as 0 or 1. Writes go through insertion, deletion and update
 * adapters or compiled statements, each inside a transaction that commits only when the statement
 * returns normally. Queries that filter by a list of types build their SQL at call time with one
 * placeholder per type, bind each type in order, and map cursor rows back to TNotify objects. Two
 * methods run NotifyDaoDefaults helpers inside a single transaction.
 */
package com.tormeria;

import ai.whisper.center.db.entity.TNotify;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NotifyDaoImpl implements NotifyDao {
  public final RoomDatabase __db;

  // Conflict mode ABORT; used by insertAll and insertItem.
  public final EntityInsertionAdapter<TNotify> __insertionAdapterOfTNotify;

  // Same insert as the adapter above but with REPLACE, so a row with a clashing key is replaced
  // instead of failing; used by insertOrReplaceAll.
  public final EntityInsertionAdapter<TNotify> __insertionAdapterOfTNotify_1;

  public final EntityDeletionOrUpdateAdapter<TNotify> __deletionAdapterOfTNotify;

  public final EntityDeletionOrUpdateAdapter<TNotify> __updateAdapterOfTNotify;

  public final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public NotifyDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTNotify = new EntityInsertionAdapter<TNotify>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a bound id of 0 into NULL, so entities whose id is 0 are not inserted with
        // the literal key 0.
        return "INSERT OR ABORT INTO `notify` (`id`,`time`,`type`,`data`,`isRead`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TNotify value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getTime());
        stmt.bindLong(3, value.getType());
        // data is the only column bound with a null check; the numeric columns are always bound as
        // longs.
        if (value.getData() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getData());
        }
        final int _tmp;
        // The boolean is stored as 1 or 0; readers convert it back with a non-zero test.
        _tmp = value.isRead() ? 1 : 0;
        stmt.bindLong(5, _tmp);
      }
    };
    this.__insertionAdapterOfTNotify_1 = new EntityInsertionAdapter<TNotify>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `notify` (`id`,`time`,`type`,`data`,`isRead`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TNotify value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getTime());
        stmt.bindLong(3, value.getType());
        if (value.getData() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getData());
        }
        final int _tmp;
        _tmp = value.isRead() ? 1 : 0;
        stmt.bindLong(5, _tmp);
      }
    };
    this.__deletionAdapterOfTNotify = new EntityDeletionOrUpdateAdapter<TNotify>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `notify` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TNotify value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfTNotify = new EntityDeletionOrUpdateAdapter<TNotify>(__db) {
      @Override
      public String createQuery() {
        // id appears in both SET and WHERE with the same value, so the row is found by its own id
        // and keeps it.
        return "UPDATE OR ABORT `notify` SET `id` = ?,`time` = ?,`type` = ?,`data` = ?,`isRead` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TNotify value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getTime());
        stmt.bindLong(3, value.getType());
        if (value.getData() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getData());
        }
        final int _tmp;
        _tmp = value.isRead() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        // Sixth placeholder is the WHERE id.
        stmt.bindLong(6, value.getId());
      }
    };
    // Compiled once and reused across deleteById calls through acquire and release.
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM notify WHERE notify.id = ?";
        return _query;
      }
    };
  }

  @Override
  public int deleteByTypes(final List<Integer> types) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM notify WHERE notify.type IN(");
    final int _inputSize = types.size();
    // Appends one "?" per element, comma separated: types [1, 3] gives "IN(?,?)". The SQL text
    // depends on the list size, so the statement is compiled on each call rather than shared.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Integer _item : types) {
      // A null element binds NULL, which never equals a stored type, so it matches no row.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // The transaction starts after binding; if executeUpdateDelete throws,
    // setTransactionSuccessful is skipped and endTransaction rolls the change back.
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertOrReplaceAll(final List<TNotify> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfTNotify_1.insertAndReturnIdsList(items);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public TNotify findLatestByTypes(final List<Integer> types) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM notify where notify.type IN(");
    final int _inputSize = types.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // Highest id first with LIMIT 1 returns the single matching row with the largest id, or null
    // when none match.
    _stringBuilder.append(") ORDER BY id DESC LIMIT 1");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Integer _item : types) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied, and null means no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before reading; a missing column throws.
      final int _columnIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _columnIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _columnIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _columnIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _columnIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
      final TNotify _result;
      if(_cursor.moveToFirst()) {
        _result = new TNotify();
        _result.setId(_cursor.getLong(_columnIndexOfId));
        _result.setTime(_cursor.getLong(_columnIndexOfTime));
        _result.setType(_cursor.getInt(_columnIndexOfType));
        _result.setData(_cursor.getString(_columnIndexOfData));
        final int _tmp;
        _tmp = _cursor.getInt(_columnIndexOfIsRead);
        _result.setRead(_tmp != 0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Cursor closed and pooled query released on every path, including exceptions.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public TNotify findById(final long id) {
    // Returns null when no row has this id.
    final String _sql = "SELECT * FROM notify WHERE notify.id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _columnIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _columnIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _columnIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _columnIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _columnIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
      final TNotify _result;
      if(_cursor.moveToFirst()) {
        _result = new TNotify();
        _result.setId(_cursor.getLong(_columnIndexOfId));
        _result.setTime(_cursor.getLong(_columnIndexOfTime));
        _result.setType(_cursor.getInt(_columnIndexOfType));
        _result.setData(_cursor.getString(_columnIndexOfData));
        final int _tmp;
        _tmp = _cursor.getInt(_columnIndexOfIsRead);
        _result.setRead(_tmp != 0);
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
  public TNotify getNotifyInTransaction(final long id) {
    // Wraps the helper call in one transaction, so queries it runs on this database from this
    // thread roll back together if it throws; unlike most methods here it does not call
    // assertNotSuspendingTransaction first.
    __db.beginTransaction();
    try {
      TNotify _result = NotifyDaoDefaults.getNotify(this, id);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertAll(final List<TNotify> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Under ABORT a key conflict throws, and since setTransactionSuccessful is not reached,
      // items inserted earlier in the same call are rolled back too; on success one row id is
      // returned per item, in list order.
      List<Long> _result = __insertionAdapterOfTNotify.insertAndReturnIdsList(items);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteItem(final TNotify item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows affected, 0 when no row has the item's id.
      int _total = __deletionAdapterOfTNotify.handle(item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertItem(final TNotify item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfTNotify.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateItem(final TNotify item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = __updateAdapterOfTNotify.handle(item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteById(final long id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Released after endTransaction so the shared statement goes back for reuse even when
      // execution throws.
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public int markReadByTypes(final List<Integer> types) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Marks every row of the listed types as read; the returned count includes rows that were
    // already read, since they still match the WHERE clause.
    _stringBuilder.append("UPDATE notify SET isRead = 1 WHERE notify.type IN(");
    final int _inputSize = types.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Integer _item : types) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int countUnreadByTypes(final List<Integer> types) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT count(*) FROM notify WHERE notify.isRead = 0 AND notify.type IN(");
    final int _inputSize = types.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") LIMIT 100");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Integer _item : types) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        // count(*) yields a single row, read by column position; the else branch returns 0 for an
        // empty cursor.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public TNotify fetchNotifyInTransaction(final long id) {
    __db.beginTransaction();
    try {
      // Same transactional wrapper as getNotifyInTransaction, around
      // NotifyDaoDefaults.fetchNotify.
      TNotify _result = NotifyDaoDefaults.fetchNotify(this, id);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Keyset paging: returns up to size rows of the given types whose id is below id, highest id
  // first; passing the smallest id of one page fetches the next.
  @Override
  public List<TNotify> findPageBefore(final List<Integer> types, final long id, final int size) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM notify where notify.type IN(");
    final int _inputSize = types.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND notify.id < ");
    _stringBuilder.append("?");
    _stringBuilder.append(" ORDER BY id DESC LIMIT ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize + 1 + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Integer _item : types) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // Placeholders after the type list are positional: types [2, 5], id 100, size 20 bind ?1=2,
    // ?2=5, ?3=100, ?4=20.
    _argIndex = 1 + _inputSize;
    _statement.bindLong(_argIndex, id);
    _argIndex = 1 + _inputSize + 1;
    _statement.bindLong(_argIndex, size);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _columnIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _columnIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _columnIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _columnIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _columnIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
      // Sized to the row count; moveToNext from the position before the first row visits each row
      // once.
      final List<TNotify> _result = new ArrayList<TNotify>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TNotify _item_1;
        _item_1 = new TNotify();
        _item_1.setId(_cursor.getLong(_columnIndexOfId));
        _item_1.setTime(_cursor.getLong(_columnIndexOfTime));
        _item_1.setType(_cursor.getInt(_columnIndexOfType));
        _item_1.setData(_cursor.getString(_columnIndexOfData));
        final int _tmp;
        _tmp = _cursor.getInt(_columnIndexOfIsRead);
        _item_1.setRead(_tmp != 0);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int deleteAll(final List<TNotify> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple sums rows deleted over all items, all in one transaction.
      int _total = __deletionAdapterOfTNotify.handleMultiple(items);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateAll(final List<TNotify> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Sum of rows updated; an item whose id matches no row adds 0.
      int _total = __updateAdapterOfTNotify.handleMultiple(items);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }
}
