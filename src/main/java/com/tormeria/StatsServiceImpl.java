/*
 * Creates the single instance lazily with double-checked locking; volatile makes the fully built
 * instance visible to threads that skip the lock.
 */
package com.tormeria;

/**
 * The {@link StatsService} registered at start.
 */
public final class StatsServiceImpl implements StatsService {

    public static volatile StatsServiceImpl instance;

    public static StatsServiceImpl getInstance() {
        if (instance == null) {
            synchronized (StatsServiceImpl.class) {
                if (instance == null) {
                    instance = new StatsServiceImpl();
                }
            }
        }
        return instance;
    }
}
