/*
 * Stores TIMGroup rows in the imgroup table of a Room database, with the columns groupId, imId,
 * groupName and groupAvatar. The constructor prepares four statement adapters: an aborting insert,
 * a replacing insert, a delete keyed on groupId and an update keyed on groupId. Each write method
 * runs one of them inside its own transaction, so a batch is applied whole or not at all. Each
 * read method binds its arguments into a pooled RoomSQLiteQuery, copies every matching cursor row
 * into a new TIMGroup by column name, and closes the cursor and releases the statement in a
 * finally block.
 */
package com.tormeria;

import ai.whisper.center.db.entity.TIMGroup;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class TimGroupDaoImpl implements TimGroupDao {
  /**
   * Every statement and transaction in this class runs on this database.
   */
  public final RoomDatabase __db;

  /**
   * Used by insertItem and insertItems; on a constraint conflict the insert throws instead of
   * changing the stored row.
   */
  public final EntityInsertionAdapter<TIMGroup> __insertionAdapterOfTIMGroup;

  /**
   * Used by insertOrReplaceAll; on a conflict SQLite deletes the stored row and inserts the new
   * one.
   */
  public final EntityInsertionAdapter<TIMGroup> __insertionAdapterOfTIMGroup_1;

  /**
   * Only groupId is bound, so the other fields of the passed group do not affect which row is
   * deleted.
   */
  public final EntityDeletionOrUpdateAdapter<TIMGroup> __deletionAdapterOfTIMGroup;

  /**
   * Used by updateItem and updateItems.
   */
  public final EntityDeletionOrUpdateAdapter<TIMGroup> __updateAdapterOfTIMGroup;

  public TimGroupDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTIMGroup = new EntityInsertionAdapter<TIMGroup>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `imgroup` (`groupId`,`imId`,`groupName`,`groupAvatar`) VALUES (?,?,?,?)";
      }

      // Placeholders 1 to 4 follow the column order in the query; null strings go through
      // bindNull, so the column is stored as SQL NULL.
      @Override
      public void bind(SupportSQLiteStatement stmt, TIMGroup value) {
        stmt.bindLong(1, value.getGroupId());
        if (value.getImId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getImId());
        }
        if (value.getGroupName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getGroupName());
        }
        if (value.getGroupAvatar() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getGroupAvatar());
        }
      }
    };
    // Binds exactly as the aborting insert does; only the conflict clause of the statement
    // differs.
    this.__insertionAdapterOfTIMGroup_1 = new EntityInsertionAdapter<TIMGroup>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `imgroup` (`groupId`,`imId`,`groupName`,`groupAvatar`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TIMGroup value) {
        stmt.bindLong(1, value.getGroupId());
        if (value.getImId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getImId());
        }
        if (value.getGroupName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getGroupName());
        }
        if (value.getGroupAvatar() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getGroupAvatar());
        }
      }
    };
    this.__deletionAdapterOfTIMGroup = new EntityDeletionOrUpdateAdapter<TIMGroup>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `imgroup` WHERE `groupId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TIMGroup value) {
        stmt.bindLong(1, value.getGroupId());
      }
    };
    this.__updateAdapterOfTIMGroup = new EntityDeletionOrUpdateAdapter<TIMGroup>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `imgroup` SET `groupId` = ?,`imId` = ?,`groupName` = ?,`groupAvatar` = ? WHERE `groupId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TIMGroup value) {
        stmt.bindLong(1, value.getGroupId());
        if (value.getImId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getImId());
        }
        if (value.getGroupName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getGroupName());
        }
        if (value.getGroupAvatar() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getGroupAvatar());
        }
        // groupId is bound both as the new value and as the WHERE key, so an update rewrites the
        // other columns of the row with that id and never changes the id itself.
        stmt.bindLong(5, value.getGroupId());
      }
    };
  }

  @Override
  public List<Long> insertOrReplaceAll(final List<TIMGroup> groups) {
    // Room's check that this blocking call is not made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfTIMGroup_1.insertAndReturnIdsList(groups);
      // Marks the work to commit; if the insert throws, this line is skipped and endTransaction in
      // the finally block rolls back every row of the batch.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public TIMGroup findByGroupId(final long groupId) {
    final String _sql = "SELECT * FROM imgroup WHERE groupId = ?";
    // The statement comes from Room's pool and is released in the finally block after the cursor
    // is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, groupId);
    __db.assertNotSuspendingTransaction();
    // No cancellation signal is passed, so the query runs to completion.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once per query; a missing column throws.
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final int _cursorIndexOfImId = CursorUtil.getColumnIndexOrThrow(_cursor, "imId");
      final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
      final int _cursorIndexOfGroupAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "groupAvatar");
      final TIMGroup _result;
      // Only the first row is read; with no row the method returns null.
      if(_cursor.moveToFirst()) {
        _result = new TIMGroup();
        final long _tmpGroupId;
        _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
        _result.setGroupId(_tmpGroupId);
        final String _tmpImId;
        _tmpImId = _cursor.getString(_cursorIndexOfImId);
        _result.setImId(_tmpImId);
        final String _tmpGroupName;
        _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
        _result.setGroupName(_tmpGroupName);
        final String _tmpGroupAvatar;
        _tmpGroupAvatar = _cursor.getString(_cursorIndexOfGroupAvatar);
        _result.setGroupAvatar(_tmpGroupAvatar);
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
  public List<Long> insertItems(final List<TIMGroup> groups) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfTIMGroup.insertAndReturnIdsList(groups);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public TIMGroup findByImId(final String imId) {
    final String _sql = "SELECT * FROM imgroup WHERE imId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (imId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, imId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final int _cursorIndexOfImId = CursorUtil.getColumnIndexOrThrow(_cursor, "imId");
      final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
      final int _cursorIndexOfGroupAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "groupAvatar");
      final TIMGroup _result;
      if(_cursor.moveToFirst()) {
        _result = new TIMGroup();
        final long _tmpGroupId;
        _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
        _result.setGroupId(_tmpGroupId);
        final String _tmpImId;
        _tmpImId = _cursor.getString(_cursorIndexOfImId);
        _result.setImId(_tmpImId);
        final String _tmpGroupName;
        _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
        _result.setGroupName(_tmpGroupName);
        final String _tmpGroupAvatar;
        _tmpGroupAvatar = _cursor.getString(_cursorIndexOfGroupAvatar);
        _result.setGroupAvatar(_tmpGroupAvatar);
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
  public int deleteItem(final TIMGroup group) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = __deletionAdapterOfTIMGroup.handle(group);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertItem(final TIMGroup group) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfTIMGroup.insertAndReturnId(group);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateItem(final TIMGroup group) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = __updateAdapterOfTIMGroup.handle(group);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<TIMGroup> findByGroupIds(final List<Long> groupIds) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM imgroup WHERE imgroup.groupId  IN(");
    final int _inputSize = groupIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the number of ids, which matches the placeholders appended above.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Long _item : groupIds) {
      // A null id is bound as NULL and matches no row.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final int _cursorIndexOfImId = CursorUtil.getColumnIndexOrThrow(_cursor, "imId");
      final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
      final int _cursorIndexOfGroupAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "groupAvatar");
      // Rows come back in whatever order SQLite returns them, since there is no ORDER BY, and an
      // id repeated in the input still yields its row only once.
      final List<TIMGroup> _result = new ArrayList<TIMGroup>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TIMGroup _item_1;
        _item_1 = new TIMGroup();
        final long _tmpGroupId;
        _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
        _item_1.setGroupId(_tmpGroupId);
        final String _tmpImId;
        _tmpImId = _cursor.getString(_cursorIndexOfImId);
        _item_1.setImId(_tmpImId);
        final String _tmpGroupName;
        _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
        _item_1.setGroupName(_tmpGroupName);
        final String _tmpGroupAvatar;
        _tmpGroupAvatar = _cursor.getString(_cursorIndexOfGroupAvatar);
        _item_1.setGroupAvatar(_tmpGroupAvatar);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<TIMGroup> findByImIds(final List<String> imIds) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM imgroup WHERE imgroup.imId  IN (");
    final int _inputSize = imIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : imIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final int _cursorIndexOfImId = CursorUtil.getColumnIndexOrThrow(_cursor, "imId");
      final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
      final int _cursorIndexOfGroupAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "groupAvatar");
      final List<TIMGroup> _result = new ArrayList<TIMGroup>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TIMGroup _item_1;
        _item_1 = new TIMGroup();
        final long _tmpGroupId;
        _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
        _item_1.setGroupId(_tmpGroupId);
        final String _tmpImId;
        _tmpImId = _cursor.getString(_cursorIndexOfImId);
        _item_1.setImId(_tmpImId);
        final String _tmpGroupName;
        _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
        _item_1.setGroupName(_tmpGroupName);
        final String _tmpGroupAvatar;
        _tmpGroupAvatar = _cursor.getString(_cursorIndexOfGroupAvatar);
        _item_1.setGroupAvatar(_tmpGroupAvatar);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int deleteItems(final List<TIMGroup> groups) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = __deletionAdapterOfTIMGroup.handleMultiple(groups);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateItems(final List<TIMGroup> groups) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = __updateAdapterOfTIMGroup.handleMultiple(groups);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }
}
