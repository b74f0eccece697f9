package com.tormeria;

import ai.whisper.center.services.download.db.entity.TRecord;

import java.util.List;

/**
 * Reads and writes the stored download records; RecordDaoImpl is its implementation.
 */
public interface RecordDao {
    List<Long> insertOrReplaceAll(List<TRecord> records);

    List<Long> insertAll(List<TRecord> records);

    int delete(TRecord record);

    long insertAndReturnId(TRecord record);

    int update(TRecord record);

    int deleteById(long id);

    TRecord findByUrl(String url);

    int deleteAll(List<TRecord> records);

    int updateAll(List<TRecord> records);
}
