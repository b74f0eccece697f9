/*
 * Room queries over the imgroup table that look groups up by numeric groupId or by imId, either
 * one at a time or by list; the single lookups return null when no row matches.
 */
package com.tormeria;

import ai.whisper.center.db.entity.TIMGroup;

import androidx.room.Dao;
import androidx.room.Query;

import java.util.List;

/**
 * 用于操作群组表
 */
@Dao
public interface TimGroupDao extends BaseDao<TIMGroup> {

  @Query("SELECT * FROM imgroup WHERE groupId = :groupId")
  TIMGroup findByGroupId(long groupId);

  @Query("SELECT * FROM imgroup WHERE imId = :imId")
  TIMGroup findByImId(String imId);

  @Query("SELECT * FROM imgroup WHERE imgroup.imId  IN (:imIds)")
  List<TIMGroup> findByImIds(List<String> imIds);

  @Query("SELECT * FROM imgroup WHERE imgroup.groupId  IN(:groupIds) ")
  List<TIMGroup> findByGroupIds(List<Long> groupIds);


}
