/*
 * Room DAO for the friend table, including lookups that exclude users listed in the blacklist
 * table.
 */
package com.tormeria;

import ai.whisper.center.db.entity.TFriend;

import androidx.room.Dao;
import androidx.room.Query;

import java.util.List;

@Dao
public interface FriendDao extends BaseDao<TFriend> {
    @Query("SELECT * FROM friend")
    List<TFriend> getAllFriends();

    @Query("SELECT * FROM friend WHERE friend.userId=:userId")
    TFriend findByUserId(long userId);

    /**
     * The LEFT JOIN keeps friends with no blacklist row; IS NULL then drops blacklisted ones,
     * giving null when no row remains.
     */
    @Query("SELECT * FROM friend LEFT JOIN blacklist ON friend.userId = blacklist.userId WHERE blacklist.userId IS NULL AND friend.userId=:userId")
    TFriend findNotBlacklistedByUserId(long userId);

    @Query("SELECT * FROM friend WHERE friend.userId NOT IN(SELECT userId FROM blacklist)")
    List<TFriend> findNotBlacklistedFriends();

    void insertAll(List<TFriend> friends);

    @Query("DELETE FROM friend")
    void deleteAll();

    /**
     * Returns the count of deleted rows, 0 when none matched.
     */
    @Query("DELETE FROM friend WHERE friend.userId = :userId")
    int deleteByUserId(long userId);
}
