/*
 * Room-backed data access for userDressInfoLog rows holding id, userId and dressType. The
 * constructor prepares four statement adapters: an insert that aborts on conflict, an insert that
 * replaces on conflict, a delete by id and an update by id. Each write method asserts it is not
 * inside a suspending transaction, opens a transaction, runs one adapter, marks success and ends
 * the transaction in finally, so a statement that throws rolls back the whole call.
 * findByUserAndDressType reads a row by query, and insert uses that lookup to choose between
 * insertItem and updateItem.
 */
package com.tormeria;

import ai.whisper.center.db.entity.TUserDressInfoLog;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;

public final class UserDressInfoLogDao2 implements UserDressInfoLogDao {
    public final RoomDatabase database;
    /**
     * Used by insertItem and insertItems; a conflicting row makes the insert fail with an abort
     * instead of overwriting.
     */
    public final EntityInsertionAdapter<TUserDressInfoLog> insertAdapter;
    /**
     * Used only by insertOrReplaceAll; a conflicting row is replaced instead of failing.
     */
    public final EntityInsertionAdapter<TUserDressInfoLog> insertOrReplaceAdapter;
    public final EntityDeletionOrUpdateAdapter<TUserDressInfoLog> deleteAdapter;
    public final EntityDeletionOrUpdateAdapter<TUserDressInfoLog> updateAdapter;

    public UserDressInfoLogDao2(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertAdapter = new EntityInsertionAdapter<TUserDressInfoLog>(roomDatabase) {
            @Override
            public String createQuery() {
                // nullif(?, 0) writes an unset id of 0 as NULL rather than 0, while a nonzero id
                // such as 7 is inserted as given.
                return "INSERT OR ABORT INTO `userDressInfoLog` (`id`,`userId`,`dressType`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement,
                    TUserDressInfoLog entity) {
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getUserId());
                statement.bindLong(3, entity.getDressType());
            }
        };
        this.insertOrReplaceAdapter = new EntityInsertionAdapter<TUserDressInfoLog>(roomDatabase) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `userDressInfoLog` (`id`,`userId`,`dressType`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement,
                    TUserDressInfoLog entity) {
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getUserId());
                statement.bindLong(3, entity.getDressType());
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<TUserDressInfoLog>(roomDatabase) {
            @Override
            public String createQuery() {
                // Matches on id alone, so the entity's other fields play no part in deletion.
                return "DELETE FROM `userDressInfoLog` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement,
                    TUserDressInfoLog entity) {
                statement.bindLong(1, entity.getId());
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<TUserDressInfoLog>(roomDatabase) {
            @Override
            public String createQuery() {
                // The id is bound twice, as the new value and in the WHERE clause, so the row
                // keeps its id. An id with no matching row changes nothing, and the count returned
                // is 0.
                return "UPDATE OR ABORT `userDressInfoLog` SET `id` = ?,`userId` = ?,`dressType` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement,
                    TUserDressInfoLog entity) {
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getUserId());
                statement.bindLong(3, entity.getDressType());
                statement.bindLong(4, entity.getId());
            }
        };
    }

    @Override
    public List<Long> insertOrReplaceAll(final List<TUserDressInfoLog> entities) {
        // Room rejects this blocking call inside a suspending transaction; the check runs before
        // beginTransaction.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Holds one row id per entity in the input list.
            List<Long> ids = this.insertOrReplaceAdapter.insertAndReturnIdsList(entities);
            // Without this call endTransaction rolls back, which is what happens when the insert
            // throws before reaching it.
            this.database.setTransactionSuccessful();
            return ids;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public List<Long> insertItems(final List<TUserDressInfoLog> entities) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // With abort on conflict, one conflicting entity throws, and the unmarked transaction
            // undoes the rows already inserted in this batch.
            List<Long> ids = this.insertAdapter.insertAndReturnIdsList(entities);
            this.database.setTransactionSuccessful();
            return ids;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public int deleteItem(final TUserDressInfoLog entity) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The number of rows removed, or 0 when no row has the entity's id.
            int changed = this.deleteAdapter.handle(entity);
            this.database.setTransactionSuccessful();
            return changed;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public long insertItem(final TUserDressInfoLog entity) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            long id = this.insertAdapter.insertAndReturnId(entity);
            this.database.setTransactionSuccessful();
            return id;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public int updateItem(final TUserDressInfoLog entity) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            int changed = this.updateAdapter.handle(entity);
            this.database.setTransactionSuccessful();
            return changed;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public TUserDressInfoLog findByUserAndDressType(final long userId, final int dressType) {
        // Borrowed from Room's query pool with two bind slots; it is released in finally after the
        // cursor closes.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(
                "SELECT * FROM userDressInfoLog WHERE userDressInfoLog.userId = ? AND userDressInfoLog.dressType = ?",
                2);
        statement.bindLong(1, userId);
        statement.bindLong(2, dressType);
        this.database.assertNotSuspendingTransaction();
        // false means the cursor is not copied before being returned, and the null cancellation
        // signal means the query cannot be cancelled.
        Cursor cursor = DBUtil.query(this.database, statement, false, null);
        try {
            // Column indices are looked up by name, and a missing column throws instead of reading
            // the wrong field.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
            int dressTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dressType");
            TUserDressInfoLog result = null;
            // Only the first matching row is read: with no match the method returns null, and any
            // further matches are ignored.
            if (cursor.moveToFirst()) {
                result = new TUserDressInfoLog();
                result.setId(cursor.getLong(idIndex));
                result.setUserId(cursor.getLong(userIdIndex));
                result.setDressType(cursor.getInt(dressTypeIndex));
            }
            return result;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    @Override
    public long insert(TUserDressInfoLog entity) {
        // One row per user and dress type: an existing row keeps its id and is rewritten.
        TUserDressInfoLog existing = findByUserAndDressType(entity.getUserId(), entity.getDressType());
        if (existing == null) {
            // For a new user and dress type pair, the id from the abort-on-conflict insert is
            // returned.
            return insertItem(entity);
        }
        // The caller's entity is changed to carry the stored id, so the update's WHERE id = ? hits
        // the found row. Example: existing id 12 and entity id 0 give an entity id of 12, and 12
        // is returned.
        entity.setId(existing.getId());
        updateItem(entity);
        return existing.getId();
    }

    @Override
    public int deleteItems(final List<TUserDressInfoLog> entities) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // handleMultiple runs the delete once per entity and sums the changed rows; for
            // example, three entities of which one exists give 1.
            int changed = this.deleteAdapter.handleMultiple(entities);
            this.database.setTransactionSuccessful();
            return changed;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public int updateItems(final List<TUserDressInfoLog> entities) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Sums changed rows the same way as deleteItems. All updates share one transaction, so
            // one that throws undoes the others.
            int changed = this.updateAdapter.handleMultiple(entities);
            this.database.setTransactionSuccessful();
            return changed;
        } finally {
            this.database.endTransaction();
        }
    }
}
