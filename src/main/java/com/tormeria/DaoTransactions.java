package com.tormeria;

import java.util.List;

/**
 * The body of {@link BlacklistDao#replaceAll}, run by the generated DAO inside one transaction.
 */
public final class DaoTransactions {

    public static void replaceAll(BlacklistDao blacklistDao, List blacklists) {
        // 完全同步该方法，确保事务一致性
        blacklistDao.deleteAll();
        blacklistDao.insertAll(blacklists);
    }
}
