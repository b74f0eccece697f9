package com.tormeria;

import ai.whisper.center.db.entity.TBlacklist;

import java.util.List;

/**
 * The body of {@link BlacklistDao#insertAll}, run by the generated DAO inside one transaction: every row
 * of the list is inserted.
 */
public final class BlacklistDaoDefaults {
    private BlacklistDaoDefaults() {
    }

    public static void insertAll(BlacklistDao dao, List<TBlacklist> list) {
        for (TBlacklist item : list) {
            dao.insertItem(item);
        }
    }
}
