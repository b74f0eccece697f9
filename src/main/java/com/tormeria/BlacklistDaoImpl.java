/*
 * Implements the blacklist data-access interface over a Room database whose blacklist table has a
 * single userId column. The constructor builds each SQL statement once and keeps it in a final
 * field as an adapter or shared statement. Each write method runs its statement inside a
 * transaction that commits only if setTransactionSuccessful is reached before endTransaction. Each
 * read method takes a pooled query, runs it through DBUtil, maps every cursor row to an entity,
 * and closes the cursor and releases the query in finally. insertAll and replaceAll pass the DAO
 * itself to helper methods, so their several writes share one outer transaction.
 */
package com.tormeria;

import ai.whisper.center.db.entity.TBlacklist;
import ai.whisper.center.db.entity.TUser;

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

public final class BlacklistDaoImpl implements BlacklistDao {
  public final RoomDatabase __db;

  /**
   * Plain insert: with OR ABORT, a conflicting row makes the statement throw, so the surrounding
   * transaction ends without being marked successful and is rolled back.
   */
  public final EntityInsertionAdapter<TBlacklist> __insertionAdapterOfTBlacklist;

  /**
   * Same insert but with OR REPLACE, so a row that conflicts with an existing one replaces it
   * instead of failing.
   */
  public final EntityInsertionAdapter<TBlacklist> __insertionAdapterOfTBlacklist_1;

  /**
   * Deletes by the entity's userId; handle reports how many rows were removed, which is 0 when
   * that userId is not in the table.
   */
  public final EntityDeletionOrUpdateAdapter<TBlacklist> __deletionAdapterOfTBlacklist;

  public final EntityDeletionOrUpdateAdapter<TBlacklist> __updateAdapterOfTBlacklist;

  /**
   * Compiled once and reused on every call, which is why deleteByUserId binds its argument each
   * time before executing.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteByUserId;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public BlacklistDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTBlacklist = new EntityInsertionAdapter<TBlacklist>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `blacklist` (`userId`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TBlacklist value) {
        stmt.bindLong(1, value.getUserId());
      }
    };
    this.__insertionAdapterOfTBlacklist_1 = new EntityInsertionAdapter<TBlacklist>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `blacklist` (`userId`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TBlacklist value) {
        stmt.bindLong(1, value.getUserId());
      }
    };
    this.__deletionAdapterOfTBlacklist = new EntityDeletionOrUpdateAdapter<TBlacklist>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `blacklist` WHERE `userId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TBlacklist value) {
        stmt.bindLong(1, value.getUserId());
      }
    };
    this.__updateAdapterOfTBlacklist = new EntityDeletionOrUpdateAdapter<TBlacklist>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `blacklist` SET `userId` = ? WHERE `userId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TBlacklist value) {
        stmt.bindLong(1, value.getUserId());
        stmt.bindLong(2, value.getUserId());
      }
    };
    this.__preparedStmtOfDeleteByUserId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM blacklist WHERE blacklist.userId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM blacklist ";
        return _query;
      }
    };
  }

  @Override
  public List<Long> insertOrReplaceAll(final List<TBlacklist> items) {
    // Throws at once if a coroutine-held Room transaction is active on this thread, before any
    // transaction or statement is started.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns one row ID per item, in list order; a duplicate userId gets a new row ID instead
      // of raising an error.
      List<Long> _result = __insertionAdapterOfTBlacklist_1.insertAndReturnIdsList(items);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertItems(final List<TBlacklist> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If any item conflicts, OR ABORT throws and setTransactionSuccessful is skipped.
      // endTransaction then rolls back the items already inserted, so the batch is all or nothing.
      List<Long> _result = __insertionAdapterOfTBlacklist.insertAndReturnIdsList(items);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<TUser> getBlacklistUsers() {
    // LEFT JOIN keeps blacklist rows that have no matching user row; the user columns of such rows
    // come back as NULL.
    final String _sql = "SELECT * FROM blacklist LEFT JOIN user ON blacklist.userId = user.userId";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfUserId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickName");
      final int _cursorIndexOfChatNo = CursorUtil.getColumnIndexOrThrow(_cursor, "chatNo");
      final int _cursorIndexOfPortrait = CursorUtil.getColumnIndexOrThrow(_cursor, "portrait");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfSign = CursorUtil.getColumnIndexOrThrow(_cursor, "sign");
      final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "region");
      final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
      final int _cursorIndexOfJob = CursorUtil.getColumnIndexOrThrow(_cursor, "job");
      final int _cursorIndexOfStar = CursorUtil.getColumnIndexOrThrow(_cursor, "star");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfCharmLvl = CursorUtil.getColumnIndexOrThrow(_cursor, "charmLvl");
      final int _cursorIndexOfIsShowMyLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "isShowMyLevel");
      final int _cursorIndexOfShowMedal = CursorUtil.getColumnIndexOrThrow(_cursor, "showMedal");
      final int _cursorIndexOfVip = CursorUtil.getColumnIndexOrThrow(_cursor, "vip");
      final int _cursorIndexOfIsCertified = CursorUtil.getColumnIndexOrThrow(_cursor, "isCertified");
      final int _cursorIndexOfIsCharged = CursorUtil.getColumnIndexOrThrow(_cursor, "isCharged");
      final int _cursorIndexOfIsRealPerson = CursorUtil.getColumnIndexOrThrow(_cursor, "isRealPerson");
      // getCount sizes the list up front, and one TUser is built per joined row.
      final List<TUser> _result = new ArrayList<TUser>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TUser _item;
        _item = new TUser();
        _item.setUserId(_cursor.getLong(_cursorIndexOfUserId));
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId_1);
        _item.setUserId(_tmpUserId);
        final String _tmpNickName;
        // getString gives null for a NULL column, so a blacklisted id with no user row yields null
        // text fields. The primitive getInt and getLong fields read as 0.
        _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
        _item.setNickName(_tmpNickName);
        final String _tmpChatNo;
        _tmpChatNo = _cursor.getString(_cursorIndexOfChatNo);
        _item.setChatNo(_tmpChatNo);
        final String _tmpPortrait;
        _tmpPortrait = _cursor.getString(_cursorIndexOfPortrait);
        _item.setPortrait(_tmpPortrait);
        final int _tmpGender;
        _tmpGender = _cursor.getInt(_cursorIndexOfGender);
        _item.setGender(_tmpGender);
        final String _tmpSign;
        _tmpSign = _cursor.getString(_cursorIndexOfSign);
        _item.setSign(_tmpSign);
        final String _tmpRegion;
        _tmpRegion = _cursor.getString(_cursorIndexOfRegion);
        _item.setRegion(_tmpRegion);
        final Long _tmpBirthday;
        // Nullable columns are tested with isNull first, so a NULL birthday becomes null rather
        // than 0.
        if (_cursor.isNull(_cursorIndexOfBirthday)) {
          _tmpBirthday = null;
        } else {
          _tmpBirthday = _cursor.getLong(_cursorIndexOfBirthday);
        }
        _item.setBirthday(_tmpBirthday);
        final String _tmpJob;
        _tmpJob = _cursor.getString(_cursorIndexOfJob);
        _item.setJob(_tmpJob);
        final Integer _tmpStar;
        if (_cursor.isNull(_cursorIndexOfStar)) {
          _tmpStar = null;
        } else {
          _tmpStar = _cursor.getInt(_cursorIndexOfStar);
        }
        _item.setStar(_tmpStar);
        final String _tmpRemark;
        _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        _item.setRemark(_tmpRemark);
        final int _tmpLevel;
        _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
        _item.setLevel(_tmpLevel);
        final int _tmpCharmLvl;
        _tmpCharmLvl = _cursor.getInt(_cursorIndexOfCharmLvl);
        _item.setCharmLvl(_tmpCharmLvl);
        final boolean _tmpIsShowMyLevel;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsShowMyLevel);
        // Flags are stored as integers and any nonzero value counts as true: 0 gives false, and 1
        // or 2 give true. A NULL here reads as 0 and therefore false.
        _tmpIsShowMyLevel = _tmp != 0;
        _item.setIsShowMyLevel(_tmpIsShowMyLevel);
        final Boolean _tmpShowMedal;
        final Integer _tmp_1;
        // Three-way mapping for a nullable flag: NULL gives null, 0 gives false, and any other
        // integer gives true.
        if (_cursor.isNull(_cursorIndexOfShowMedal)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfShowMedal);
        }
        if (_tmp_1 == null) {
          _tmpShowMedal = null;
        } else {
          _tmpShowMedal = _tmp_1 != 0;
        }
        _item.setShowMedal(_tmpShowMedal);
        final Integer _tmpVip;
        if (_cursor.isNull(_cursorIndexOfVip)) {
          _tmpVip = null;
        } else {
          _tmpVip = _cursor.getInt(_cursorIndexOfVip);
        }
        _item.setVip(_tmpVip);
        final boolean _tmpIsCertified;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsCertified);
        _tmpIsCertified = _tmp_2 != 0;
        _item.setIsCertified(_tmpIsCertified);
        final boolean _tmpIsCharged;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsCharged);
        _tmpIsCharged = _tmp_3 != 0;
        _item.setIsCharged(_tmpIsCharged);
        final boolean _tmpIsRealPerson;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsRealPerson);
        _tmpIsRealPerson = _tmp_4 != 0;
        _item.setIsRealPerson(_tmpIsRealPerson);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even when mapping throws, so on every path the cursor is closed and the pooled query
      // is returned for reuse.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int deleteItem(final TBlacklist item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The returned count is 1 when the userId was present and 0 when it was not.
      int _total = __deletionAdapterOfTBlacklist.handle(item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertItem(final TBlacklist item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new row ID. A conflicting insert throws instead of returning a value.
      long _result = __insertionAdapterOfTBlacklist.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateItem(final TBlacklist item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns how many rows matched the entity's userId.
      int _total = __updateAdapterOfTBlacklist.handle(item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<TBlacklist> getAll() {
    final String _sql = "SELECT * FROM blacklist";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      // Only the userId column is read, so each TBlacklist carries just that id.
      final List<TBlacklist> _result = new ArrayList<TBlacklist>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TBlacklist _item;
        _item = new TBlacklist();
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
  public int deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released only after
    // endTransaction, so it is not handed out again while still in use.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Returns the number of rows removed, for example 3 for a table holding three ids, or 0 if
      // the table was already empty.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public TBlacklist findByUserId(final long userId) {
    final String _sql = "SELECT * FROM blacklist WHERE userId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final TBlacklist _result;
      // Only the first matching row is read. When no row has this userId the result is null, so
      // callers must check for it.
      if(_cursor.moveToFirst()) {
        _result = new TBlacklist();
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
  public int deleteByUserId(final long userId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUserId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, userId);
    __db.beginTransaction();
    try {
      // Returns 1 when the id was blacklisted and 0 otherwise.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByUserId.release(_stmt);
    }
  }

  @Override
  public void insertAll(final List<TBlacklist> list) {
    // Transactions nest, so the DAO calls the helper makes join this one; if the helper throws,
    // none of its writes are committed.
    __db.beginTransaction();
    try {
      // delegates to the interface's default implementation inside one transaction
      BlacklistDaoDefaults.insertAll(BlacklistDaoImpl.this, list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void replaceAll(final List<TBlacklist> blacklists) {
    __db.beginTransaction();
    try {
      // Same all-or-nothing wrapper: if the helper throws partway, endTransaction rolls back
      // whatever it had already changed.
      DaoTransactions.replaceAll(BlacklistDaoImpl.this, blacklists);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteItems(final List<TBlacklist> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once per item and returns the summed row count; ids that
      // are not present add 0.
      int _total = __deletionAdapterOfTBlacklist.handleMultiple(items);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateItems(final List<TBlacklist> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the total of the per-item counts across the list.
      int _total = __updateAdapterOfTBlacklist.handleMultiple(items);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }
}
