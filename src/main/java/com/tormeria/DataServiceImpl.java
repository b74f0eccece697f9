/*
 * Lazily created single DataService; the volatile field and the class lock in getInstance make
 * first calls that come in at the same time share one instance.
 */
package com.tormeria;

/**
 * The {@link DataService} registered at start.
 */
public final class DataServiceImpl implements DataService {

    public static volatile DataServiceImpl instance;

    public static DataServiceImpl getInstance() {
        if (instance == null) {
            synchronized (DataServiceImpl.class) {
                if (instance == null) {
                    instance = new DataServiceImpl();
                }
            }
        }
        return instance;
    }
}
