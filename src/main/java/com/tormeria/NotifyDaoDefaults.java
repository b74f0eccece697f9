package com.tormeria;

import ai.whisper.center.db.entity.TNotify;

import androidx.annotation.Nullable;

/**
 * The transactional reads of {@link NotifyDao}, run by {@link NotifyDaoImpl} inside a
 * transaction.
 */
public final class NotifyDaoDefaults {

    @Nullable
    public static TNotify getNotify(NotifyDao dao, long id) {
        return dao.findById(id);
    }

    @Nullable
    public static TNotify fetchNotify(NotifyDao dao, long id) {
        return dao.findById(id);
    }
}
