/*
 * Holds the one process-wide ConfigServiceImpl, created lazily by double-checked locking on the
 * class.
 */
package com.tormeria;

/**
 * The {@link ConfigService} registered at start.
 */
public final class ConfigServiceImpl implements ConfigService {

    /**
     * Volatile so a thread never sees an instance that is only partly built.
     */
    public static volatile ConfigServiceImpl instance;

    public static ConfigServiceImpl getInstance() {
        if (instance == null) {
            synchronized (ConfigServiceImpl.class) {
                if (instance == null) {
                    instance = new ConfigServiceImpl();
                }
            }
        }
        return instance;
    }
}
