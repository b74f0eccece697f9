/*
 * Room data access for TUserExtendInfo rows in the userExtendInfo table. Four statement adapters,
 * built once in the constructor, bind an entity's fields into insert, upsert, delete and update
 * SQL, and two queries rebuild entities from a cursor. Each write asserts it is not inside a
 * suspending transaction, opens a transaction and runs one adapter. It marks the transaction
 * successful before endTransaction, so a thrown exception rolls the write back. Reads acquire a
 * pooled RoomSQLiteQuery, bind user ids, and close the cursor and release the query in finally.
 * The SQL and the bind indexes share one column order: userId, province, city, hometown,
 * attributes, tags.
 */
package com.tormeria;

import ai.whisper.center.db.entity.TUserExtendInfo;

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

public final class UserExtendInfoDao implements UserExtendInfoQuery {
    public final RoomDatabase database;
    /**
     * Binds all six columns to INSERT OR ABORT, so a constraint conflict fails the statement.
     */
    public final EntityInsertionAdapter<TUserExtendInfo> insertAbortAdapter;
    /**
     * Uses the same bindings with INSERT OR REPLACE, so a conflicting row is replaced.
     */
    public final EntityInsertionAdapter<TUserExtendInfo> insertReplaceAdapter;
    /**
     * Binds only userId and matches rows by that column alone.
     */
    public final EntityDeletionOrUpdateAdapter<TUserExtendInfo> deleteAdapter;
    /**
     * Binds the six new values at indexes 1 to 6 and userId again at 7 for the WHERE clause, so
     * the row is found by the entity's own current userId.
     */
    public final EntityDeletionOrUpdateAdapter<TUserExtendInfo> updateAdapter;

    public UserExtendInfoDao(RoomDatabase db) {
        database = db;
        insertAbortAdapter = new EntityInsertionAdapter<TUserExtendInfo>(db) {
            @Override
            public void bind(SupportSQLiteStatement stmt, TUserExtendInfo value) {
                // Index 1 is userId as a long. Each nullable string column is bound through
                // bindNull when it is null instead of going to bindString.
                stmt.bindLong(1, value.getUserId());
                if (value.getProvince() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getProvince());
                }
                if (value.getCity() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getCity());
                }
                if (value.getHometown() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getHometown());
                }
                // The attributes and tags columns store the strings returned by getAttributesDB
                // and getTagsDB.
                if (value.getAttributesDB() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getAttributesDB());
                }
                if (value.getTagsDB() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getTagsDB());
                }
            }

            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `userExtendInfo` (`userId`,`province`,`city`,`hometown`,`attributes`,`tags`) VALUES (?,?,?,?,?,?)";
            }
        };
        insertReplaceAdapter = new EntityInsertionAdapter<TUserExtendInfo>(db) {
            @Override
            public void bind(SupportSQLiteStatement stmt, TUserExtendInfo value) {
                stmt.bindLong(1, value.getUserId());
                if (value.getProvince() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getProvince());
                }
                if (value.getCity() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getCity());
                }
                if (value.getHometown() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getHometown());
                }
                if (value.getAttributesDB() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getAttributesDB());
                }
                if (value.getTagsDB() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getTagsDB());
                }
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `userExtendInfo` (`userId`,`province`,`city`,`hometown`,`attributes`,`tags`) VALUES (?,?,?,?,?,?)";
            }
        };
        deleteAdapter = new EntityDeletionOrUpdateAdapter<TUserExtendInfo>(db) {
            @Override
            public void bind(SupportSQLiteStatement stmt, TUserExtendInfo value) {
                stmt.bindLong(1, value.getUserId());
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `userExtendInfo` WHERE `userId` = ?";
            }
        };
        updateAdapter = new EntityDeletionOrUpdateAdapter<TUserExtendInfo>(db) {
            @Override
            public void bind(SupportSQLiteStatement stmt, TUserExtendInfo value) {
                stmt.bindLong(1, value.getUserId());
                if (value.getProvince() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getProvince());
                }
                if (value.getCity() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getCity());
                }
                if (value.getHometown() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getHometown());
                }
                if (value.getAttributesDB() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getAttributesDB());
                }
                if (value.getTagsDB() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getTagsDB());
                }
                stmt.bindLong(7, value.getUserId());
            }

            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `userExtendInfo` SET `userId` = ?,`province` = ?,`city` = ?,`hometown` = ?,`attributes` = ?,`tags` = ? WHERE `userId` = ?";
            }
        };
    }

    @Override
    public List<Long> insertOrReplaceList(final List<TUserExtendInfo> items) {
        // Room's check that this blocking call is not made from within a suspending transaction.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        List<Long> ids;
        try {
            // insertAndReturnIdsList returns the new row id of each item in list order.
            ids = insertReplaceAdapter.insertAndReturnIdsList(items);
            // This line is reached only when the adapter returns normally. An exception skips it,
            // and endTransaction then rolls back.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return ids;
    }

    @Override
    public List<Long> insertList(final List<TUserExtendInfo> items) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        List<Long> ids;
        try {
            // Uses the ABORT adapter, so a conflict throws and the whole list is rolled back
            // rather than partly inserted.
            ids = insertAbortAdapter.insertAndReturnIdsList(items);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return ids;
    }

    @Override
    public int delete(final TUserExtendInfo item) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        int count;
        try {
            // handle returns the number of rows deleted, which is 0 when no row has this userId.
            count = deleteAdapter.handle(item);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return count;
    }

    @Override
    public long insert(final TUserExtendInfo item) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        long id;
        try {
            // Returns the new row id, and a conflict throws instead of returning.
            id = insertAbortAdapter.insertAndReturnId(item);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return id;
    }

    @Override
    public int update(final TUserExtendInfo item) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        int count;
        try {
            // Returns the number of rows changed; 0 means no row had the entity's userId.
            count = updateAdapter.handle(item);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return count;
    }

    @Override
    public TUserExtendInfo getByUserId(final long userId) {
        // acquire takes a pooled statement sized for one argument, and the release in finally
        // returns it to the pool.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM userExtendInfo WHERE userId = ?", 1);
        query.bindLong(1, userId);
        database.assertNotSuspendingTransaction();
        TUserExtendInfo info = null;
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            // Each column lookup throws if the result lacks that column, before any row is read.
            int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
            int provinceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "province");
            int cityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "city");
            int hometownIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hometown");
            int attributesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "attributes");
            int tagsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tags");
            // Returns null when no row matches, and reads only the first row.
            if (cursor.moveToFirst()) {
                info = new TUserExtendInfo();
                info.setUserId(cursor.getLong(userIdIndex));
                info.setProvince(cursor.getString(provinceIndex));
                info.setCity(cursor.getString(cityIndex));
                info.setHometown(cursor.getString(hometownIndex));
                info.setAttributesDB(cursor.getString(attributesIndex));
                info.setTagsDB(cursor.getString(tagsIndex));
            }
        } finally {
            cursor.close();
            query.release();
        }
        return info;
    }

    @Override
    public List<TUserExtendInfo> getByUserIds(final List<Long> userIds) {
        StringBuilder builder = StringUtil.newStringBuilder();
        builder.append("SELECT ");
        builder.append("*");
        builder.append(" FROM userExtendInfo WHERE userExtendInfo.userId  IN(");
        // There is one placeholder per id, so for three ids the SQL ends in IN(?,?,?) and three
        // arguments are bound starting at index 1.
        int size = userIds.size();
        StringUtil.appendPlaceholders(builder, size);
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.append(")").toString(), size);
        int argIndex = 1;
        for (Long id : userIds) {
            // A null id binds SQL NULL, which matches no row under IN.
            if (id == null) {
                query.bindNull(argIndex);
            } else {
                query.bindLong(argIndex, id);
            }
            argIndex++;
        }
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        List<TUserExtendInfo> list;
        try {
            int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
            int provinceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "province");
            int cityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "city");
            int hometownIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hometown");
            int attributesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "attributes");
            int tagsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tags");
            // Sized to the row count. Rows come back in the order SQLite returns them, which need
            // not match the order of userIds.
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                TUserExtendInfo info = new TUserExtendInfo();
                info.setUserId(cursor.getLong(userIdIndex));
                info.setProvince(cursor.getString(provinceIndex));
                info.setCity(cursor.getString(cityIndex));
                info.setHometown(cursor.getString(hometownIndex));
                info.setAttributesDB(cursor.getString(attributesIndex));
                info.setTagsDB(cursor.getString(tagsIndex));
                list.add(info);
            }
        } finally {
            cursor.close();
            query.release();
        }
        return list;
    }

    @Override
    public int deleteList(final List<TUserExtendInfo> items) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        int count;
        try {
            // handleMultiple runs the delete for each item and returns the total number of rows
            // removed.
            count = deleteAdapter.handleMultiple(items);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return count;
    }

    @Override
    public int updateList(final List<TUserExtendInfo> items) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        int count;
        try {
            // Returns the total rows updated across all items, and a conflict on any one item
            // rolls back the whole batch.
            count = updateAdapter.handleMultiple(items);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return count;
    }
}
