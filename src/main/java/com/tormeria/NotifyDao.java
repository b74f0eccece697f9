/*
 * Data access contract for stored TNotify rows: single and batch inserts, updates and deletes,
 * reads and counts filtered by lists of notification type codes, and a paged read before a given
 * id. NotifyDaoDefaults answers both in-transaction lookups through findById.
 */
package com.tormeria;

import ai.whisper.center.db.entity.TNotify;

import java.util.List;

/**
 * Reads and writes the stored notifications; NotifyDaoImpl is its implementation.
 */
public interface NotifyDao {
    int deleteByTypes(List<Integer> types);

    List<Long> insertOrReplaceAll(List<TNotify> items);

    TNotify findLatestByTypes(List<Integer> types);

    TNotify findById(long id);

    TNotify getNotifyInTransaction(long id);

    List<Long> insertAll(List<TNotify> items);

    int deleteItem(TNotify item);

    long insertItem(TNotify item);

    int updateItem(TNotify item);

    int deleteById(long id);

    int markReadByTypes(List<Integer> types);

    int countUnreadByTypes(List<Integer> types);

    TNotify fetchNotifyInTransaction(long id);

    List<TNotify> findPageBefore(List<Integer> types, long id, int size);

    int deleteAll(List<TNotify> items);

    int updateAll(List<TNotify> items);
}
