/*
 * Room DAO for TUserDressInfoLog rows that adds, on top of BaseDao, a lookup by user id and dress
 * type and an insert returning long.
 */
package com.tormeria;

import ai.whisper.center.db.entity.TUserDressInfoLog;

import androidx.annotation.Nullable;
import androidx.room.Dao;
import androidx.room.Query;

@Dao
public interface UserDressInfoLogDao extends BaseDao<TUserDressInfoLog> {

    /**
     * 根据用户id和装扮类型查询
     */
    @Nullable
    @Query("SELECT * FROM userDressInfoLog WHERE userDressInfoLog.userId = :userId AND userDressInfoLog.dressType = :dressType")
    TUserDressInfoLog findByUserAndDressType(long userId, int dressType);

    long insert(TUserDressInfoLog tUserDressInfoLog);
}
