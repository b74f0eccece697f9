/*
 * Maps TUser objects to rows of the SQLite table user and back, through Room. The constructor
 * builds four statement adapters on one RoomDatabase: an insert that aborts on conflict, an insert
 * that replaces, a delete by userId and an update by userId. Each write method wraps one adapter
 * call in a transaction that commits only if the call returns, so a failure partway through a
 * batch keeps none of its rows. The two read methods bind ids into a pooled query, copy each
 * cursor row into a new TUser, and close the cursor and release the statement in a finally block.
 */
package com.tormeria;

import ai.whisper.center.db.entity.TUser;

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

/**
 * The column-to-position mapping is written out in three bind methods and two row readers. A
 * column added, removed or reordered must be changed in all five places and in the SQL strings, or
 * values land in the wrong columns.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDaoImpl implements UserDao {
  // The database shared by every adapter and query here; all transactions and cursors come from
  // it.
  public final RoomDatabase __db;

  // Insert adapter whose statement aborts on conflict; used by insertAll and insertUser.
  public final EntityInsertionAdapter<TUser> __insertionAdapterOfTUser;

  // Insert adapter whose statement replaces a conflicting row; used only by insertOrReplaceAll.
  public final EntityInsertionAdapter<TUser> __insertionAdapterOfTUser_1;

  // Delete adapter that matches rows on userId; used by deleteUser and deleteUsers.
  public final EntityDeletionOrUpdateAdapter<TUser> __deletionAdapterOfTUser;

  // Update adapter that rewrites every column of the row with the same userId; used by updateUser
  // and updateUsers.
  public final EntityDeletionOrUpdateAdapter<TUser> __updateAdapterOfTUser;

  // Each adapter pairs an SQL string with a bind method, and bind must fill the placeholders in
  // the same order as the columns in that string. Positions count from 1.
  public UserDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTUser = new EntityInsertionAdapter<TUser>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT, SQLite stops the statement on a constraint conflict and Room raises an
        // exception instead of skipping the row. Nineteen columns match nineteen placeholders.
        return "INSERT OR ABORT INTO `user` (`userId`,`nickName`,`chatNo`,`portrait`,`gender`,`sign`,`region`,`birthday`,`job`,`star`,`remark`,`level`,`charmLvl`,`isShowMyLevel`,`showMedal`,`vip`,`isCertified`,`isCharged`,`isRealPerson`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TUser value) {
        // userId, gender, level and charmLvl (positions 1, 5, 12 and 13) are bound as integers
        // with no null check.
        stmt.bindLong(1, value.getUserId());
        // Nullable text columns bind an explicit NULL when the getter returns null, so the stored
        // value is SQL NULL rather than text.
        if (value.getNickName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNickName());
        }
        if (value.getChatNo() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getChatNo());
        }
        if (value.getPortrait() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPortrait());
        }
        stmt.bindLong(5, value.getGender());
        if (value.getSign() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSign());
        }
        if (value.getRegion() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getRegion());
        }
        if (value.getBirthday() == null) {
          stmt.bindNull(8);
        } else {
          // birthday is stored as an integer column; a null birthday becomes NULL.
          stmt.bindLong(8, value.getBirthday());
        }
        if (value.getJob() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getJob());
        }
        if (value.getStar() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getStar());
        }
        if (value.getRemark() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getRemark());
        }
        stmt.bindLong(12, value.getLevel());
        stmt.bindLong(13, value.getCharmLvl());
        final int _tmp;
        // Booleans are stored as 1 or 0; an unset isShowMyLevel counts as shown.
        _tmp = Boolean.FALSE.equals(value.getIsShowMyLevel()) ? 0 : 1;
        stmt.bindLong(14, _tmp);
        // showMedal keeps three states: null binds NULL, true binds 1, false binds 0. This lets
        // the readers tell "unset" apart from false.
        final Integer _tmp_1;
        if (value.getShowMedal() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getShowMedal() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp_1);
        }
        // vip is a nullable integer: null binds NULL, otherwise its number.
        if (value.getVip() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getVip());
        }
        final int _tmp_2;
        // isCertified, isCharged and isRealPerson (positions 17 to 19) are always written as 1 or
        // 0, never NULL.
        _tmp_2 = value.getIsCertified() ? 1 : 0;
        stmt.bindLong(17, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.getIsCharged() ? 1 : 0;
        stmt.bindLong(18, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.getIsRealPerson() ? 1 : 0;
        stmt.bindLong(19, _tmp_4);
      }
    };
    this.__insertionAdapterOfTUser_1 = new EntityInsertionAdapter<TUser>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, SQLite deletes any row that conflicts and inserts the new one. A stored
        // user is overwritten in full, including columns that the new object leaves null.
        return "INSERT OR REPLACE INTO `user` (`userId`,`nickName`,`chatNo`,`portrait`,`gender`,`sign`,`region`,`birthday`,`job`,`star`,`remark`,`level`,`charmLvl`,`isShowMyLevel`,`showMedal`,`vip`,`isCertified`,`isCharged`,`isRealPerson`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TUser value) {
        // The binding here matches the aborting insert position for position, so any column change
        // must be made in both.
        stmt.bindLong(1, value.getUserId());
        if (value.getNickName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNickName());
        }
        if (value.getChatNo() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getChatNo());
        }
        if (value.getPortrait() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPortrait());
        }
        stmt.bindLong(5, value.getGender());
        if (value.getSign() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSign());
        }
        if (value.getRegion() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getRegion());
        }
        if (value.getBirthday() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getBirthday());
        }
        if (value.getJob() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getJob());
        }
        if (value.getStar() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getStar());
        }
        if (value.getRemark() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getRemark());
        }
        stmt.bindLong(12, value.getLevel());
        stmt.bindLong(13, value.getCharmLvl());
        final int _tmp;
        _tmp = Boolean.FALSE.equals(value.getIsShowMyLevel()) ? 0 : 1;
        stmt.bindLong(14, _tmp);
        final Integer _tmp_1;
        if (value.getShowMedal() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getShowMedal() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp_1);
        }
        if (value.getVip() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getVip());
        }
        final int _tmp_2;
        _tmp_2 = value.getIsCertified() ? 1 : 0;
        stmt.bindLong(17, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.getIsCharged() ? 1 : 0;
        stmt.bindLong(18, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.getIsRealPerson() ? 1 : 0;
        stmt.bindLong(19, _tmp_4);
      }
    };
    this.__deletionAdapterOfTUser = new EntityDeletionOrUpdateAdapter<TUser>(__db) {
      @Override
      public String createQuery() {
        // Only userId decides which row goes; every other field of the passed TUser is ignored.
        return "DELETE FROM `user` WHERE `userId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TUser value) {
        // The single placeholder takes the entity's userId.
        stmt.bindLong(1, value.getUserId());
      }
    };
    this.__updateAdapterOfTUser = new EntityDeletionOrUpdateAdapter<TUser>(__db) {
      @Override
      public String createQuery() {
        // Every column is set from the entity, nulls included, so an update from a partly filled
        // TUser erases the stored values it lacks. OR ABORT makes a constraint conflict raise an
        // exception. The row is chosen by the twentieth placeholder.
        return "UPDATE OR ABORT `user` SET `userId` = ?,`nickName` = ?,`chatNo` = ?,`portrait` = ?,`gender` = ?,`sign` = ?,`region` = ?,`birthday` = ?,`job` = ?,`star` = ?,`remark` = ?,`level` = ?,`charmLvl` = ?,`isShowMyLevel` = ?,`showMedal` = ?,`vip` = ?,`isCertified` = ?,`isCharged` = ?,`isRealPerson` = ? WHERE `userId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TUser value) {
        // Positions 1 to 19 follow the SET list, in the same order as the insert statements.
        stmt.bindLong(1, value.getUserId());
        if (value.getNickName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNickName());
        }
        if (value.getChatNo() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getChatNo());
        }
        if (value.getPortrait() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPortrait());
        }
        stmt.bindLong(5, value.getGender());
        if (value.getSign() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSign());
        }
        if (value.getRegion() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getRegion());
        }
        if (value.getBirthday() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getBirthday());
        }
        if (value.getJob() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getJob());
        }
        if (value.getStar() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getStar());
        }
        if (value.getRemark() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getRemark());
        }
        stmt.bindLong(12, value.getLevel());
        stmt.bindLong(13, value.getCharmLvl());
        final int _tmp;
        _tmp = Boolean.FALSE.equals(value.getIsShowMyLevel()) ? 0 : 1;
        stmt.bindLong(14, _tmp);
        final Integer _tmp_1;
        if (value.getShowMedal() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getShowMedal() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp_1);
        }
        if (value.getVip() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getVip());
        }
        final int _tmp_2;
        _tmp_2 = value.getIsCertified() ? 1 : 0;
        stmt.bindLong(17, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.getIsCharged() ? 1 : 0;
        stmt.bindLong(18, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.getIsRealPerson() ? 1 : 0;
        stmt.bindLong(19, _tmp_4);
        // The twentieth placeholder repeats the userId, so the row keeps its key. For user 42 this
        // runs SET userId = 42, ... WHERE userId = 42. An entity whose userId is not stored
        // changes nothing, and handle returns 0.
        stmt.bindLong(20, value.getUserId());
      }
    };
  }

  @Override
  public List<Long> insertOrReplaceAll(final List<TUser> list) {
    // Room's check that this blocking call is not made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The transaction makes the whole list one unit. endTransaction in the finally block commits
    // only if setTransactionSuccessful ran first; otherwise it rolls back.
    __db.beginTransaction();
    try {
      // Returns one row id per entity in input order. For example, two users give a two-element
      // list whose first id belongs to the first user.
      List<Long> _result = __insertionAdapterOfTUser_1.insertAndReturnIdsList(list);
      // This runs only after every row is written, so an exception from any row leaves the flag
      // unset and the batch is rolled back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertAll(final List<TUser> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Uses the aborting adapter: one conflicting user throws, and the rollback drops the earlier
      // rows of the same list too.
      List<Long> _result = __insertionAdapterOfTUser.insertAndReturnIdsList(list);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteUser(final TUser entity) {
    // Starts at 0 and holds the count of deleted rows, which is 0 when no stored row has the
    // entity's userId.
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the delete once and returns the number of rows it removed.
      _total +=__deletionAdapterOfTUser.handle(entity);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertUser(final TUser entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new row id. A conflict throws from here, and the finally block rolls back.
      long _result = __insertionAdapterOfTUser.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateUser(final TUser entity) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Gives 1 when a row with this userId was rewritten and 0 when none exists.
      _total +=__updateAdapterOfTUser.handle(entity);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public TUser getUserById(final long id) {
    // Unlike the writes, this read runs without an explicit transaction.
    final String _sql = "SELECT * FROM user WHERE userId = ?";
    // Takes a statement with one argument slot from Room's pool; the release in the finally block
    // returns it for reuse.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    // The cursor is not copied (false) and has no cancellation signal (null).
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before any row is read. A missing or renamed
      // column throws here rather than returning a half-filled user.
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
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
      final TUser _result;
      // Only the first row is read; with no matching row the method returns null.
      if(_cursor.moveToFirst()) {
        _result = new TUser();
        _result.setUserId(_cursor.getLong(_cursorIndexOfUserId));
        _result.setNickName(_cursor.getString(_cursorIndexOfNickName));
        _result.setChatNo(_cursor.getString(_cursorIndexOfChatNo));
        _result.setPortrait(_cursor.getString(_cursorIndexOfPortrait));
        _result.setGender(_cursor.getInt(_cursorIndexOfGender));
        _result.setSign(_cursor.getString(_cursorIndexOfSign));
        _result.setRegion(_cursor.getString(_cursorIndexOfRegion));
        // birthday is tested with isNull first, so a stored NULL stays null instead of being read
        // as a number.
        final Long _tmpBirthday;
        if (_cursor.isNull(_cursorIndexOfBirthday)) {
          _tmpBirthday = null;
        } else {
          _tmpBirthday = _cursor.getLong(_cursorIndexOfBirthday);
        }
        _result.setBirthday(_tmpBirthday);
        _result.setJob(_cursor.getString(_cursorIndexOfJob));
        // star gets the same NULL check, so it stays null rather than turning into a number.
        final Integer _tmpStar;
        if (_cursor.isNull(_cursorIndexOfStar)) {
          _tmpStar = null;
        } else {
          _tmpStar = _cursor.getInt(_cursorIndexOfStar);
        }
        _result.setStar(_tmpStar);
        _result.setRemark(_cursor.getString(_cursorIndexOfRemark));
        _result.setLevel(_cursor.getInt(_cursorIndexOfLevel));
        _result.setCharmLvl(_cursor.getInt(_cursorIndexOfCharmLvl));
        final boolean _tmpIsShowMyLevel;
        // Any nonzero value reads as true: 1 gives true and 0 gives false.
        _tmpIsShowMyLevel = _cursor.getInt(_cursorIndexOfIsShowMyLevel) != 0;
        _result.setIsShowMyLevel(_tmpIsShowMyLevel);
        final Boolean _tmpShowMedal;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfShowMedal)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfShowMedal);
        }
        // This reverses the write side: NULL gives null, 0 gives false, and any other number gives
        // true.
        _tmpShowMedal = _tmp == null ? null : _tmp != 0;
        _result.setShowMedal(_tmpShowMedal);
        // vip keeps NULL as null, matching how it is bound.
        final Integer _tmpVip;
        if (_cursor.isNull(_cursorIndexOfVip)) {
          _tmpVip = null;
        } else {
          _tmpVip = _cursor.getInt(_cursorIndexOfVip);
        }
        _result.setVip(_tmpVip);
        final boolean _tmpIsCertified;
        // The three flags are read as nonzero means true, the same as they were written.
        _tmpIsCertified = _cursor.getInt(_cursorIndexOfIsCertified) != 0;
        _result.setIsCertified(_tmpIsCertified);
        final boolean _tmpIsCharged;
        _tmpIsCharged = _cursor.getInt(_cursorIndexOfIsCharged) != 0;
        _result.setIsCharged(_tmpIsCharged);
        final boolean _tmpIsRealPerson;
        _tmpIsRealPerson = _cursor.getInt(_cursorIndexOfIsRealPerson) != 0;
        _result.setIsRealPerson(_tmpIsRealPerson);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to the pool, even when mapping throws
      // partway.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<TUser> getUsersByIds(final List<Long> userIds) {
    // The SQL is built per call because the number of placeholders depends on the list size. For
    // example, three ids give "SELECT * FROM user WHERE user.userId  IN(?,?,?)".
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM user WHERE user.userId  IN(");
    final int _inputSize = userIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One bound argument per id and no others, so three ids give an argument count of 3.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds ids in list order from position 1. A null id is bound as NULL, and because NULL never
    // equals a value in SQL, it matches no row.
    for (Long _item : userIds) {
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
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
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
      // The list is sized to the cursor's row count, one TUser per row.
      final List<TUser> _result = new ArrayList<TUser>(_cursor.getCount());
      // Results come in cursor order, not in the order of userIds. Ids with no stored row are
      // simply absent, and a repeated id does not repeat its row.
      while(_cursor.moveToNext()) {
        final TUser _item_1;
        _item_1 = new TUser();
        _item_1.setUserId(_cursor.getLong(_cursorIndexOfUserId));
        _item_1.setNickName(_cursor.getString(_cursorIndexOfNickName));
        _item_1.setChatNo(_cursor.getString(_cursorIndexOfChatNo));
        _item_1.setPortrait(_cursor.getString(_cursorIndexOfPortrait));
        _item_1.setGender(_cursor.getInt(_cursorIndexOfGender));
        _item_1.setSign(_cursor.getString(_cursorIndexOfSign));
        _item_1.setRegion(_cursor.getString(_cursorIndexOfRegion));
        final Long _tmpBirthday;
        if (_cursor.isNull(_cursorIndexOfBirthday)) {
          _tmpBirthday = null;
        } else {
          _tmpBirthday = _cursor.getLong(_cursorIndexOfBirthday);
        }
        _item_1.setBirthday(_tmpBirthday);
        _item_1.setJob(_cursor.getString(_cursorIndexOfJob));
        final Integer _tmpStar;
        if (_cursor.isNull(_cursorIndexOfStar)) {
          _tmpStar = null;
        } else {
          _tmpStar = _cursor.getInt(_cursorIndexOfStar);
        }
        _item_1.setStar(_tmpStar);
        _item_1.setRemark(_cursor.getString(_cursorIndexOfRemark));
        _item_1.setLevel(_cursor.getInt(_cursorIndexOfLevel));
        _item_1.setCharmLvl(_cursor.getInt(_cursorIndexOfCharmLvl));
        final boolean _tmpIsShowMyLevel;
        _tmpIsShowMyLevel = _cursor.getInt(_cursorIndexOfIsShowMyLevel) != 0;
        _item_1.setIsShowMyLevel(_tmpIsShowMyLevel);
        final Boolean _tmpShowMedal;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfShowMedal)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfShowMedal);
        }
        // The same three-state conversion for showMedal as in getUserById: NULL gives null, 0
        // gives false, and other numbers give true.
        _tmpShowMedal = _tmp_1 == null ? null : _tmp_1 != 0;
        _item_1.setShowMedal(_tmpShowMedal);
        final Integer _tmpVip;
        if (_cursor.isNull(_cursorIndexOfVip)) {
          _tmpVip = null;
        } else {
          _tmpVip = _cursor.getInt(_cursorIndexOfVip);
        }
        _item_1.setVip(_tmpVip);
        final boolean _tmpIsCertified;
        _tmpIsCertified = _cursor.getInt(_cursorIndexOfIsCertified) != 0;
        _item_1.setIsCertified(_tmpIsCertified);
        final boolean _tmpIsCharged;
        _tmpIsCharged = _cursor.getInt(_cursorIndexOfIsCharged) != 0;
        _item_1.setIsCharged(_tmpIsCharged);
        final boolean _tmpIsRealPerson;
        _tmpIsRealPerson = _cursor.getInt(_cursorIndexOfIsRealPerson) != 0;
        _item_1.setIsRealPerson(_tmpIsRealPerson);
        // Each row becomes a new TUser; none are reused between rows.
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int deleteUsers(final List<TUser> entity) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple deletes each entity in turn and sums the rows removed. For example, three
      // users of which two are stored give 2.
      _total +=__deletionAdapterOfTUser.handleMultiple(entity);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateUsers(final List<TUser> entity) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Sums the rows rewritten across the list. One conflict throws and rolls back every update
      // made earlier in the same call.
      _total +=__updateAdapterOfTUser.handleMultiple(entity);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }
}
