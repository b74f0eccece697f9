/*
 * Implements the InteractiveDao operations for the `interactive` table on top of Room: inserts,
 * updates, deletes, bulk read-marking and queries that map cursor rows to TInteractive objects.
 * The constructor builds one statement holder per write operation from the shared RoomDatabase,
 * and each write method wraps its holder in a begin, setTransactionSuccessful, end sequence so an
 * exception rolls the whole call back. Read methods acquire a pooled RoomSQLiteQuery, run it
 * through DBUtil.query, copy each row into a new TInteractive column by column, and release the
 * cursor and query in finally. Every method first asserts it is not inside a suspending
 * transaction, so all of them are blocking calls.
 */
package com.tormeria;

import ai.whisper.center.db.entity.TInteractive;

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

/**
 * All fields are set once in the constructor and shared by every call on this instance; the
 * statement holders let Room reuse compiled SQL instead of preparing it anew each time.
 */
public final class InteractiveDaoImpl implements InteractiveDao {
    /**
     * Database that every statement and query below runs against, and whose transaction methods
     * bracket each write.
     */
    public final RoomDatabase __db;

    /**
     * Plain insert: a row whose key already exists makes the statement abort and throw, which
     * rolls back the enclosing transaction.
     */
    public final EntityInsertionAdapter<TInteractive> __insertionAdapterOfTInteractive;

    /**
     * Upsert variant: a conflicting row is deleted and replaced by the new values instead of
     * failing.
     */
    public final EntityInsertionAdapter<TInteractive> __insertionAdapterOfTInteractive_1;

    /**
     * Deletes by id only; every other field of the passed entity is ignored.
     */
    public final EntityDeletionOrUpdateAdapter<TInteractive> __deletionAdapterOfTInteractive;

    /**
     * Rewrites every column of the row whose id matches the entity's id.
     */
    public final EntityDeletionOrUpdateAdapter<TInteractive> __updateAdapterOfTInteractive;

    /**
     * Parameterless statement behind deleteAll.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * Takes one id argument, bound in deleteById just before it runs.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteById;

    /**
     * Parameterless statement behind markAllRead.
     */
    public final SharedSQLiteStatement __preparedStmtOfMarkAllRead;

    public InteractiveDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfTInteractive = new EntityInsertionAdapter<TInteractive>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so when id is the table's integer key
                // SQLite assigns a fresh one; any non-zero id is stored as given. Example: id 0
                // inserts with the next free rowid, while id 42 inserts as 42 or aborts if 42
                // already exists.
                return "INSERT OR ABORT INTO `interactive` (`id`,`time`,`isRead`,`type`,`userId`,`momentId`,`interactiveId`,`srcId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TInteractive value) {
                // Bind positions 1 to 8 must follow the column order in the INSERT above; shifting
                // one moves every later value into the wrong column.
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getTime());
                final int _tmp;
                // SQLite has no boolean type, so isRead is stored as 1 or 0.
                _tmp = value.isRead() ? 1 : 0;
                stmt.bindLong(3, _tmp);
                stmt.bindLong(4, value.getType());
                // userId, interactiveId and srcId are boxed and may be null, so each gets an
                // explicit bindNull; the other columns are bound unconditionally.
                if (value.getUserId() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, value.getUserId());
                }
                stmt.bindLong(6, value.getMomentId());
                if (value.getInteractiveId() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, value.getInteractiveId());
                }
                if (value.getSrcId() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, value.getSrcId());
                }
            }
        };
        this.__insertionAdapterOfTInteractive_1 = new EntityInsertionAdapter<TInteractive>(__db) {
            @Override
            public String createQuery() {
                // Binding is identical to the first adapter; only the conflict clause differs, so
                // an existing row with the same key is overwritten rather than causing an abort.
                return "INSERT OR REPLACE INTO `interactive` (`id`,`time`,`isRead`,`type`,`userId`,`momentId`,`interactiveId`,`srcId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TInteractive value) {
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getTime());
                final int _tmp;
                _tmp = value.isRead() ? 1 : 0;
                stmt.bindLong(3, _tmp);
                stmt.bindLong(4, value.getType());
                if (value.getUserId() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, value.getUserId());
                }
                stmt.bindLong(6, value.getMomentId());
                if (value.getInteractiveId() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, value.getInteractiveId());
                }
                if (value.getSrcId() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, value.getSrcId());
                }
            }
        };
        this.__deletionAdapterOfTInteractive = new EntityDeletionOrUpdateAdapter<TInteractive>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `interactive` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TInteractive value) {
                // The id fills the single WHERE placeholder.
                stmt.bindLong(1, value.getId());
            }
        };
        this.__updateAdapterOfTInteractive = new EntityDeletionOrUpdateAdapter<TInteractive>(__db) {
            @Override
            public String createQuery() {
                // Nine placeholders: eight for SET and the ninth for the WHERE key. OR ABORT makes
                // a constraint failure throw and roll back the calling transaction.
                return "UPDATE OR ABORT `interactive` SET `id` = ?,`time` = ?,`isRead` = ?,`type` = ?,`userId` = ?,`momentId` = ?,`interactiveId` = ?,`srcId` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TInteractive value) {
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getTime());
                final int _tmp;
                _tmp = value.isRead() ? 1 : 0;
                stmt.bindLong(3, _tmp);
                stmt.bindLong(4, value.getType());
                if (value.getUserId() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, value.getUserId());
                }
                stmt.bindLong(6, value.getMomentId());
                if (value.getInteractiveId() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, value.getInteractiveId());
                }
                if (value.getSrcId() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, value.getSrcId());
                }
                // Binds the WHERE key from the same getId value as position 1, so an update never
                // moves a row to a different id.
                stmt.bindLong(9, value.getId());
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // No WHERE clause: removes every row.
                final String _query = "DELETE FROM interactive ";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM interactive WHERE interactive.id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfMarkAllRead = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // No WHERE clause, so every row is rewritten, including rows already read.
                final String _query = "UPDATE interactive SET isRead = 1";
                return _query;
            }
        };
    }

    @Override
    public List<Long> insertOrReplaceAll(final List<TInteractive> interactiveList) {
        // Fails fast if this blocking call is made inside a suspending Room transaction.
        __db.assertNotSuspendingTransaction();
        // The whole list runs in one transaction: if any insert throws, setTransactionSuccessful
        // is skipped and endTransaction rolls back the rows already written.
        __db.beginTransaction();
        try {
            // Returns one row id per input item, in input order; with REPLACE, two items sharing
            // id 7 leave a single row holding the second item's values.
            List<Long> _result = __insertionAdapterOfTInteractive_1.insertAndReturnIdsList(interactiveList);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            // Runs on both success and failure; without setTransactionSuccessful beforehand it
            // commits nothing.
            __db.endTransaction();
        }
    }

    @Override
    public List<Long> insertItems(final List<TInteractive> interactiveList) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // OR ABORT: if the third of five items hits an existing key, the call throws and the
            // first two inserts are rolled back with it, so no partial list is stored.
            List<Long> _result = __insertionAdapterOfTInteractive.insertAndReturnIdsList(interactiveList);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int deleteItem(final TInteractive bean) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle returns the rows deleted: 1 when a row with the bean's id exists, 0
            // otherwise.
            int _total = __deletionAdapterOfTInteractive.handle(bean);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public long insertItem(final TInteractive bean) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Returns the new row id; for a bean with id 0 this is the id SQLite assigned, which
            // is not written back into the bean.
            long _result = __insertionAdapterOfTInteractive.insertAndReturnId(bean);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int updateItem(final TInteractive bean) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Returns 1 if a row with the bean's id existed and was rewritten, 0 if none matched.
            int _total = __updateAdapterOfTInteractive.handle(bean);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<TInteractive> getAll() {
        // No ORDER BY, so rows come back in whatever order SQLite scans them.
        final String _sql = "SELECT * FROM interactive";
        // acquire takes a pooled query object sized for zero arguments; it goes back to the pool
        // through release in finally.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // The cursor is neither copied into memory nor given a cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indices are looked up by name once, before the loop; a missing column throws
            // here instead of yielding misplaced values.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfMomentId = CursorUtil.getColumnIndexOrThrow(_cursor, "momentId");
            final int _cursorIndexOfInteractiveId = CursorUtil.getColumnIndexOrThrow(_cursor, "interactiveId");
            final int _cursorIndexOfSrcId = CursorUtil.getColumnIndexOrThrow(_cursor, "srcId");
            // Pre-sized to the row count; an empty table yields an empty list, never null.
            final List<TInteractive> _result = new ArrayList<TInteractive>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final TInteractive _item;
                _item = new TInteractive();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
                final long _tmpTime;
                _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                _item.setTime(_tmpTime);
                final boolean _tmpIsRead;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsRead);
                // Any non-zero value reads back as true, matching the 1 or 0 written on insert.
                _tmpIsRead = _tmp != 0;
                _item.setRead(_tmpIsRead);
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                _item.setType(_tmpType);
                final Long _tmpUserId;
                // Nullable columns are checked with isNull first, since getLong returns a number
                // and cannot tell NULL apart from 0.
                if (_cursor.isNull(_cursorIndexOfUserId)) {
                    _tmpUserId = null;
                } else {
                    _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                }
                _item.setUserId(_tmpUserId);
                final long _tmpMomentId;
                _tmpMomentId = _cursor.getLong(_cursorIndexOfMomentId);
                _item.setMomentId(_tmpMomentId);
                final Long _tmpInteractiveId;
                if (_cursor.isNull(_cursorIndexOfInteractiveId)) {
                    _tmpInteractiveId = null;
                } else {
                    _tmpInteractiveId = _cursor.getLong(_cursorIndexOfInteractiveId);
                }
                _item.setInteractiveId(_tmpInteractiveId);
                final Long _tmpSrcId;
                if (_cursor.isNull(_cursorIndexOfSrcId)) {
                    _tmpSrcId = null;
                } else {
                    _tmpSrcId = _cursor.getLong(_cursorIndexOfSrcId);
                }
                _item.setSrcId(_tmpSrcId);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed before the query object returns to the pool, on normal return
            // and on exception alike.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int deleteAll() {
        __db.assertNotSuspendingTransaction();
        // The shared statement is acquired outside the transaction and released only after
        // endTransaction, so no other call can reuse it while this one runs.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            // Returns the number of rows removed, e.g. 0 on an empty table.
            int _total = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public int deleteById(final long id) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        int _argIndex = 1;
        // Binding follows each acquire because the acquired statement may be the shared instance
        // last used by another call.
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
            // Returns 1 when that id existed, 0 otherwise.
            int _total = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteById.release(_stmt);
        }
    }

    @Override
    public int countUnread() {
        // Counts rows whose isRead holds 0, the value stored for false.
        final String _sql = "SELECT count(*) FROM interactive WHERE interactive.isRead = 0 LIMIT 100";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            int _result = 0;
            // A count without GROUP BY yields one row, so moveToFirst normally succeeds; the 0
            // default covers a cursor with no row.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public TInteractive getLatest() {
        // Newest row by time; when several rows share the highest time, which one comes back is
        // left to SQLite.
        final String _sql = "SELECT * FROM interactive ORDER BY time DESC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfMomentId = CursorUtil.getColumnIndexOrThrow(_cursor, "momentId");
            final int _cursorIndexOfInteractiveId = CursorUtil.getColumnIndexOrThrow(_cursor, "interactiveId");
            final int _cursorIndexOfSrcId = CursorUtil.getColumnIndexOrThrow(_cursor, "srcId");
            final TInteractive _result;
            // Empty table: moveToFirst is false and the method returns null, so callers must
            // handle null.
            if (_cursor.moveToFirst()) {
                final TInteractive _item;
                _item = new TInteractive();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
                final long _tmpTime;
                _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                _item.setTime(_tmpTime);
                final boolean _tmpIsRead;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsRead);
                _tmpIsRead = _tmp != 0;
                _item.setRead(_tmpIsRead);
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                _item.setType(_tmpType);
                final Long _tmpUserId;
                if (_cursor.isNull(_cursorIndexOfUserId)) {
                    _tmpUserId = null;
                } else {
                    _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                }
                _item.setUserId(_tmpUserId);
                final long _tmpMomentId;
                _tmpMomentId = _cursor.getLong(_cursorIndexOfMomentId);
                _item.setMomentId(_tmpMomentId);
                final Long _tmpInteractiveId;
                if (_cursor.isNull(_cursorIndexOfInteractiveId)) {
                    _tmpInteractiveId = null;
                } else {
                    _tmpInteractiveId = _cursor.getLong(_cursorIndexOfInteractiveId);
                }
                _item.setInteractiveId(_tmpInteractiveId);
                final Long _tmpSrcId;
                if (_cursor.isNull(_cursorIndexOfSrcId)) {
                    _tmpSrcId = null;
                } else {
                    _tmpSrcId = _cursor.getLong(_cursorIndexOfSrcId);
                }
                _item.setSrcId(_tmpSrcId);
                _result = _item;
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
    public int markAllRead() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkAllRead.acquire();
        __db.beginTransaction();
        try {
            // Counts every row, read or not: with 5 rows of which 2 are unread, the result is 5.
            int _total = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
            __preparedStmtOfMarkAllRead.release(_stmt);
        }
    }

    @Override
    public int deleteItems(final List<TInteractive> bean) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handleMultiple runs the delete once per item and sums the counts, so items whose id
            // is absent add 0; any failure rolls back the whole list.
            int _total = __deletionAdapterOfTInteractive.handleMultiple(bean);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int updateItems(final List<TInteractive> bean) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Items are updated in list order inside one transaction; a constraint failure on any
            // item rolls back all of them.
            int _total = __updateAdapterOfTInteractive.handleMultiple(bean);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<TInteractive> getPage(final long maxId, final int pageSize) {
        // Filters by id below maxId but orders by time, so the page holds the newest-by-time rows
        // among those with a smaller id. Example: maxId 100 and pageSize 20 return up to 20 rows
        // with id under 100, sorted by time descending.
        final String _sql = "SELECT * FROM interactive where interactive.id < ? ORDER BY time DESC LIMIT ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, maxId);
        _argIndex = 2;
        // pageSize becomes the LIMIT value; SQLite treats a negative limit as no limit, and 0
        // returns no rows.
        _statement.bindLong(_argIndex, pageSize);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfMomentId = CursorUtil.getColumnIndexOrThrow(_cursor, "momentId");
            final int _cursorIndexOfInteractiveId = CursorUtil.getColumnIndexOrThrow(_cursor, "interactiveId");
            final int _cursorIndexOfSrcId = CursorUtil.getColumnIndexOrThrow(_cursor, "srcId");
            final List<TInteractive> _result = new ArrayList<TInteractive>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final TInteractive _item;
                _item = new TInteractive();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
                final long _tmpTime;
                _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                _item.setTime(_tmpTime);
                final boolean _tmpIsRead;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsRead);
                _tmpIsRead = _tmp != 0;
                _item.setRead(_tmpIsRead);
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                _item.setType(_tmpType);
                final Long _tmpUserId;
                if (_cursor.isNull(_cursorIndexOfUserId)) {
                    _tmpUserId = null;
                } else {
                    _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                }
                _item.setUserId(_tmpUserId);
                final long _tmpMomentId;
                _tmpMomentId = _cursor.getLong(_cursorIndexOfMomentId);
                _item.setMomentId(_tmpMomentId);
                final Long _tmpInteractiveId;
                if (_cursor.isNull(_cursorIndexOfInteractiveId)) {
                    _tmpInteractiveId = null;
                } else {
                    _tmpInteractiveId = _cursor.getLong(_cursorIndexOfInteractiveId);
                }
                _item.setInteractiveId(_tmpInteractiveId);
                final Long _tmpSrcId;
                if (_cursor.isNull(_cursorIndexOfSrcId)) {
                    _tmpSrcId = null;
                } else {
                    _tmpSrcId = _cursor.getLong(_cursorIndexOfSrcId);
                }
                _item.setSrcId(_tmpSrcId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
