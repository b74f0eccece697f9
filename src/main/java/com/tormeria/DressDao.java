/*
 * Room access to stored user dress records: one query returns a user's records of a given dress
 * type, and a transactional method takes the user, type and a list of records and returns a list
 * of longs.
 */
package com.tormeria;

import ai.whisper.center.db.entity.TUserDressInfo;

import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.Transaction;

import java.util.List;

@Dao
public interface DressDao extends BaseDao<TUserDressInfo> {

    @Query("SELECT * FROM userDressInfo WHERE userDressInfo.userId = :userId AND userDressInfo.dressType = :dressType")
    List<TUserDressInfo> getDressesByType(long userId, int dressType);

    @Transaction
    List<Long> insertDresses(long userId, int dressType, List<TUserDressInfo> dresses);
}
