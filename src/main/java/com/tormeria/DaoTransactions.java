package com.tormeria;

import androidx.room.Transaction;

import java.util.List;

public final class DaoTransactions {

    @Transaction
    public static void replaceAll(BlacklistDao blacklistDao, List blacklists) {
        // 完全同步该方法，确保事务一致性
        blacklistDao.deleteAll();
        blacklistDao.insertAll(blacklists);
    }
}
