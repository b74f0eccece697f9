/*
 * A lazily created singleton with one mutable field, context, that init fills.
 */
package com.tormeria;

import android.content.Context;

/**
 * Holds the application context for Throttler's periodic refresh; the first init keeps it.
 */
public class ServiceManager {

    public static volatile ServiceManager instance;

    public Context context;

    public static ServiceManager getInstance() {
        if (instance == null) {
            synchronized (ServiceManager.class) {
                if (instance == null) {
                    instance = new ServiceManager();
                }
            }
        }
        return instance;
    }

    /**
     * Synchronized so that concurrent first calls store only one context. Only the first call has
     * any effect, and it keeps the application context rather than the context passed in, which
     * may be an activity.
     */
    public synchronized void init(Context context) {
        if (this.context == null) {
            this.context = context.getApplicationContext();
        }
    }
}
