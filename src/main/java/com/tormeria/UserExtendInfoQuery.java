/*
 * Declares the storage operations on users' extended info: single and list insert,
 * insert-or-replace, update and delete, plus lookup by one user id or by a list of ids.
 */
package com.tormeria;

import ai.whisper.center.db.entity.TUserExtendInfo;

import java.util.List;

/**
 * Reads and writes the stored users' extended info; UserExtendInfoDao is its implementation.
 */
public interface UserExtendInfoQuery {
    List<Long> insertOrReplaceList(List<TUserExtendInfo> items);

    List<Long> insertList(List<TUserExtendInfo> items);

    int delete(TUserExtendInfo item);

    long insert(TUserExtendInfo item);

    int update(TUserExtendInfo item);

    TUserExtendInfo getByUserId(long userId);

    List<TUserExtendInfo> getByUserIds(List<Long> userIds);

    int deleteList(List<TUserExtendInfo> items);

    int updateList(List<TUserExtendInfo> items);
}
