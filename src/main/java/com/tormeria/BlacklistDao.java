/*
 * Room data access for the blacklist table: reading all rows, joining them to users, looking up or
 * deleting by user ID, bulk insert and full replacement, with BaseDao adding the shared entity
 * operations.
 */
package com.tormeria;

import ai.whisper.center.db.entity.TBlacklist;
import ai.whisper.center.db.entity.TUser;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Transaction;

import java.util.List;

@Dao
public interface BlacklistDao extends BaseDao<TBlacklist> {
    @Query("SELECT * FROM blacklist")
    List<TBlacklist> getAll();

    /**
     * LEFT JOIN keeps every blacklist row, so a row with no matching user still yields a TUser
     * whose user columns come back null.
     */
    @Query("SELECT * FROM blacklist LEFT JOIN user ON blacklist.userId = user.userId")
    List<TUser> getBlacklistUsers();

    /**
     * Room returns null when no row matches the user ID.
     */
    @Query("SELECT * FROM blacklist WHERE userId=:userId")
    TBlacklist findByUserId(long userId);

    /**
     * The returned count is the number of rows deleted, so 0 means the user was not blacklisted.
     */
    @Query("DELETE FROM blacklist WHERE blacklist.userId = :userId")
    int deleteByUserId(long userId);

    @Query("DELETE FROM blacklist ")
    int deleteAll();

    @Insert
    @Transaction
    void insertAll(List<TBlacklist> users);

    /** The old rows are deleted and the new ones inserted in one transaction. */
    @Transaction
    void replaceAll(List<TBlacklist> blacklists);
}
