/*
 * A lazily created, stateless singleton implementation of SessionService.
 */
package com.tormeria;

/**
 * The {@link SessionService} registered at start.
 */
public final class SessionServiceImpl implements SessionService {

    public static volatile SessionServiceImpl instance;

    /**
     * Double-checked locking on the volatile field, so only one instance is ever created.
     */
    public static SessionServiceImpl getInstance() {
        if (instance == null) {
            synchronized (SessionServiceImpl.class) {
                if (instance == null) {
                    instance = new SessionServiceImpl();
                }
            }
        }
        return instance;
    }
}
