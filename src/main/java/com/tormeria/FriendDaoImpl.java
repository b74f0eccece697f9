/*
 * Room data access for a friend table with one userId column; two queries also use a blacklist
 * table as a filter. The constructor builds every statement object against the one database. Each
 * write wraps its statement in a transaction that is marked successful only after the statement
 * returns, so a thrown error ends the transaction uncommitted. Reads acquire a pooled query, bind
 * any argument and map each cursor row into a new TFriend. The cursor is closed and the query
 * released in finally blocks.
 */
package com.tormeria;

import ai.whisper.center.db.entity.TFriend;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class FriendDaoImpl implements FriendDao {
  public final RoomDatabase __db;

  /**
   * Insert that aborts on a constraint conflict; insertItems and insertItem use it.
   */
  public final EntityInsertionAdapter<TFriend> __insertionAdapterOfTFriend;

  /**
   * The same insert, except that a conflicting row is replaced; only insertOrReplaceAll uses it.
   */
  public final EntityInsertionAdapter<TFriend> __insertionAdapterOfTFriend_1;

  public final EntityDeletionOrUpdateAdapter<TFriend> __deletionAdapterOfTFriend;

  /**
   * The first placeholder is the new value and the second selects the row. bind fills both from
   * the same getUserId, so a row is matched and rewritten by its own id.
   */
  public final EntityDeletionOrUpdateAdapter<TFriend> __updateAdapterOfTFriend;

  /**
   * SharedSQLiteStatement hands out one compiled statement through acquire and takes it back
   * through release.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteByUserId;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public FriendDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTFriend = new EntityInsertionAdapter<TFriend>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `friend` (`userId`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, TFriend entity) {
        statement.bindLong(1, entity.getUserId());
      }
    };
    this.__insertionAdapterOfTFriend_1 = new EntityInsertionAdapter<TFriend>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `friend` (`userId`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, TFriend entity) {
        statement.bindLong(1, entity.getUserId());
      }
    };
    this.__deletionAdapterOfTFriend = new EntityDeletionOrUpdateAdapter<TFriend>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `friend` WHERE `userId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, TFriend entity) {
        statement.bindLong(1, entity.getUserId());
      }
    };
    this.__updateAdapterOfTFriend = new EntityDeletionOrUpdateAdapter<TFriend>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `friend` SET `userId` = ? WHERE `userId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, TFriend entity) {
        statement.bindLong(1, entity.getUserId());
        statement.bindLong(2, entity.getUserId());
      }
    };
    this.__preparedStmtOfDeleteByUserId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM friend WHERE friend.userId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM friend";
        return _query;
      }
    };
  }

  @Override
  public List<Long> insertOrReplaceAll(final List<TFriend> friends) {
    // Room checks that the call is not inside a coroutine-suspending transaction before any work
    // begins.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id of each inserted friend in input order. With REPLACE, a clash deletes
      // the old row and inserts the new one instead of throwing.
      final List<Long> _result = __insertionAdapterOfTFriend_1.insertAndReturnIdsList(friends);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<TFriend> findNotBlacklistedFriends() {
    // NOT IN keeps a friend only when its userId is absent from blacklist. For example, friends 1,
    // 2 and 3 with blacklist 2 yield 1 and 3.
    final String _sql = "SELECT * FROM friend WHERE friend.userId NOT IN(SELECT userId FROM blacklist)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false asks Room not to copy the cursor, and null means no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The column index is looked up once before the loop; this throws if the result has no
      // userId column.
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      // The list is presized to the cursor's row count so it never has to grow.
      final List<TFriend> _result = new ArrayList<TFriend>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TFriend _item;
        _item = new TFriend();
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Long> insertItems(final List<TFriend> friends) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A conflict here throws, so setTransactionSuccessful is skipped and endTransaction rolls
      // back the whole batch; no partial id list is returned.
      final List<Long> _result = __insertionAdapterOfTFriend.insertAndReturnIdsList(friends);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteItem(final TFriend item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows removed, which is 0 when no row has the item's userId.
      final int _total = __deletionAdapterOfTFriend.handle(item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertItem(final TFriend item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfTFriend.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateItem(final TFriend item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final int _total = __updateAdapterOfTFriend.handle(item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<TFriend> getAllFriends() {
    final String _sql = "SELECT * FROM friend";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final List<TFriend> _result = new ArrayList<TFriend>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TFriend _item;
        _item = new TFriend();
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released after endTransaction in
    // finally, so it returns to the pool even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void insertAll(List list) {
    // Delegates entirely to FriendDaoDefaults.saveFriends with this DAO; no transaction is opened
    // here.
    FriendDaoDefaults.saveFriends(this, list);
  }

  @Override
  public TFriend findByUserId(final long userId) {
    final String _sql = "SELECT * FROM friend WHERE friend.userId=?";
    // The second argument to acquire is the placeholder count, here 1. The argument is bound at
    // index 1 because SQLite parameter indices start at 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final TFriend _result;
      // Only the first row is read, and no match returns null instead of throwing.
      if(_cursor.moveToFirst()) {
        _result = new TFriend();
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        _result.setUserId(_tmpUserId);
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
  public TFriend findNotBlacklistedByUserId(final long userId) {
    // LEFT JOIN keeps each friend row and fills the blacklist columns with NULL when no blacklist
    // row shares its id, so IS NULL keeps only friends that are not blacklisted. For example,
    // userId 5 with a blacklist row 5 gives no row, and the method returns null.
    final String _sql = "SELECT * FROM friend LEFT JOIN blacklist ON friend.userId = blacklist.userId WHERE blacklist.userId IS NULL AND friend.userId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfUserId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final TFriend _result;
      if(_cursor.moveToFirst()) {
        _result = new TFriend();
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        _result.setUserId(_tmpUserId);
        final long _tmpUserId_1;
        _tmpUserId_1 = _cursor.getLong(_cursorIndexOfUserId_1);
        _result.setUserId(_tmpUserId_1);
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
  public int deleteByUserId(final long userId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUserId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, userId);
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows deleted, which is 0 when the id is absent.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByUserId.release(_stmt);
    }
  }

  @Override
  public int deleteItems(final List<TFriend> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete for each item and sums the counts. Because this happens in
      // one transaction, a failure rolls back every earlier deletion in the list.
      final int _total = __deletionAdapterOfTFriend.handleMultiple(items);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateItems(final List<TFriend> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Like deleteItems, but for updates; the result is the total number of rows changed.
      final int _total = __updateAdapterOfTFriend.handleMultiple(items);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }
}
