/*
 * Declares Room queries over the interactive table, on top of the shared BaseDao operations. The
 * update and delete methods return the number of affected rows.
 */
package com.tormeria;

import ai.whisper.center.db.entity.TInteractive;

import androidx.annotation.Nullable;
import androidx.room.Dao;
import androidx.room.Query;

import java.util.List;

/**
 * 互动消息的Dao
 */

@Dao
public interface InteractiveDao extends BaseDao<TInteractive> {
    @Query(value = "SELECT * FROM interactive")
    List<TInteractive> getAll();

    @Query(value = "UPDATE interactive SET isRead = 1")
    int markAllRead();

    @Query(value = "DELETE FROM interactive ")
    int deleteAll();

    @Query(value = "DELETE FROM interactive WHERE interactive.id = :id")
    int deleteById(long id);

    /**
     * Counts rows whose isRead is 0.
     */
    @Query(value = "SELECT count(*) FROM interactive WHERE interactive.isRead = 0 LIMIT 100")
    int countUnread();

    /**
     * Returns null when the table is empty.
     */
    @Nullable
    @Query(value = "SELECT * FROM interactive ORDER BY time DESC LIMIT 1")
    TInteractive getLatest();

    /**
     * Keyset paging: passing the smallest id of the previous page as lastId returns up to size
     * rows with smaller ids, newest time first.
     */
    @Query(value = "SELECT * FROM interactive where interactive.id < :lastId ORDER BY time DESC LIMIT :size")
    List<TInteractive> getPage(long lastId, int size);

}
