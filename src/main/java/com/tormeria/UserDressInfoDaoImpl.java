/*
 * Room data access for the userDressInfo table, which is keyed by id and holds userId, dressType,
 * dressId and dressEndTime. The constructor builds four statement adapters once, and the write
 * methods share them. Each write runs in its own transaction, which commits only if
 * setTransactionSuccessful is reached before endTransaction in the finally block. getDressesByType
 * reads matching rows back into TUserDressInfo objects. insertDresses combines that read with a
 * delete and an insert-or-replace to swap one user's dresses of a given type.
 */
package com.tormeria;

import ai.whisper.center.db.entity.TUserDressInfo;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class UserDressInfoDaoImpl implements DressDao {
  public final RoomDatabase __db;

  /**
   * Plain insert: a row whose id already exists aborts the statement.
   */
  public final EntityInsertionAdapter<TUserDressInfo> __insertionAdapterOfTUserDressInfo;

  /**
   * Insert that replaces a stored row with the same id; only insertOrReplaceAll uses it.
   */
  public final EntityInsertionAdapter<TUserDressInfo> __insertionAdapterOfTUserDressInfo_1;

  public final EntityDeletionOrUpdateAdapter<TUserDressInfo> __deletionAdapterOfTUserDressInfo;

  public final EntityDeletionOrUpdateAdapter<TUserDressInfo> __updateAdapterOfTUserDressInfo;

  public UserDressInfoDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTUserDressInfo = new EntityInsertionAdapter<TUserDressInfo>(__db) {
      @Override
      public String createQuery() {
        // nullif binds an id of 0 as NULL rather than as 0, so an entity with id 0 is not stored
        // under that value.
        return "INSERT OR ABORT INTO `userDressInfo` (`id`,`userId`,`dressType`,`dressId`,`dressEndTime`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TUserDressInfo value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUserId());
        stmt.bindLong(3, value.getDressType());
        stmt.bindLong(4, value.getDressId());
        stmt.bindLong(5, value.getDressEndTime());
      }
    };
    this.__insertionAdapterOfTUserDressInfo_1 = new EntityInsertionAdapter<TUserDressInfo>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `userDressInfo` (`id`,`userId`,`dressType`,`dressId`,`dressEndTime`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TUserDressInfo value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUserId());
        stmt.bindLong(3, value.getDressType());
        stmt.bindLong(4, value.getDressId());
        stmt.bindLong(5, value.getDressEndTime());
      }
    };
    this.__deletionAdapterOfTUserDressInfo = new EntityDeletionOrUpdateAdapter<TUserDressInfo>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched on id only, and the other fields of the passed entity play no part.
        return "DELETE FROM `userDressInfo` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TUserDressInfo value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfTUserDressInfo = new EntityDeletionOrUpdateAdapter<TUserDressInfo>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `userDressInfo` SET `id` = ?,`userId` = ?,`dressType` = ?,`dressId` = ?,`dressEndTime` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TUserDressInfo value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUserId());
        stmt.bindLong(3, value.getDressType());
        stmt.bindLong(4, value.getDressId());
        stmt.bindLong(5, value.getDressEndTime());
        // The same id fills both SET and WHERE, so the row is rewritten in place and never moves
        // to another id.
        stmt.bindLong(6, value.getId());
      }
    };
  }

  @Override
  public long insertItem(final TUserDressInfo dressInfo) {
    // Room's check that this blocking call is not made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new row id. With OR ABORT a key conflict throws, and the finally block then
      // ends the transaction without committing.
      long _result = __insertionAdapterOfTUserDressInfo.insertAndReturnId(dressInfo);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertItems(final List<TUserDressInfo> dressInfos) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One id per entity, in list order; an empty list gives an empty list.
      List<Long> _result = __insertionAdapterOfTUserDressInfo.insertAndReturnIdsList(dressInfos);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertOrReplaceAll(final List<TUserDressInfo> dressInfos) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Conflicting ids replace the stored row instead of failing, unlike insertItems.
      List<Long> _result = __insertionAdapterOfTUserDressInfo_1.insertAndReturnIdsList(dressInfos);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteItem(final TUserDressInfo dressInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // handle returns the number of rows changed, which is 0 when no row has that id.
      _total += __deletionAdapterOfTUserDressInfo.handle(dressInfo);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteItems(final List<TUserDressInfo> dressInfos) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // The total is the sum of rows deleted across the list, so entities with unknown ids add
      // nothing.
      _total += __deletionAdapterOfTUserDressInfo.handleMultiple(dressInfos);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateItem(final TUserDressInfo dressInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __updateAdapterOfTUserDressInfo.handle(dressInfo);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateItems(final List<TUserDressInfo> dressInfos) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // Counts only rows actually updated, so entities whose id matches no row add 0.
      _total += __updateAdapterOfTUserDressInfo.handleMultiple(dressInfos);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<TUserDressInfo> getDressesByType(final long userId, final int dressType) {
    final String _sql = "SELECT * FROM userDressInfo WHERE userDressInfo.userId = ? AND userDressInfo.dressType = ?";
    // Takes a query from Room's pool with two arguments; it is released in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, dressType);
    __db.assertNotSuspendingTransaction();
    // No cancellation signal is passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once; a missing column throws before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfDressType = CursorUtil.getColumnIndexOrThrow(_cursor, "dressType");
      final int _cursorIndexOfDressId = CursorUtil.getColumnIndexOrThrow(_cursor, "dressId");
      final int _cursorIndexOfDressEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dressEndTime");
      // Capacity is the row count, so no rows give an empty list, never null.
      final List<TUserDressInfo> _result = new ArrayList<TUserDressInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TUserDressInfo _item;
        _item = new TUserDressInfo();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        final int _tmpDressType;
        _tmpDressType = _cursor.getInt(_cursorIndexOfDressType);
        _item.setDressType(_tmpDressType);
        final long _tmpDressId;
        _tmpDressId = _cursor.getLong(_cursorIndexOfDressId);
        _item.setDressId(_tmpDressId);
        final long _tmpDressEndTime;
        _tmpDressEndTime = _cursor.getLong(_cursorIndexOfDressEndTime);
        _item.setDressEndTime(_tmpDressEndTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement goes back to Room's pool only after the cursor is closed.
      _statement.release();
    }
  }

  @Override
  public List<Long> insertDresses(final long userId, final int dressType, final List<TUserDressInfo> dresses) {
    // The user's dresses of this type are replaced as a whole: the stored ones go, the given ones
    // are written, in one transaction.
    __db.beginTransaction();
    try {
      // Both calls open their own transaction inside this one. If either throws, the outer
      // transaction is never marked successful, and the whole swap rolls back.
      deleteItems(getDressesByType(userId, dressType));
      // The ids returned are those of the new list only; the ids of the deleted rows are not
      // reported.
      List<Long> _result = insertOrReplaceAll(dresses);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }
}
