/*
 * A lazily created singleton, built with double-checked locking on a volatile field. It keeps the
 * application context, and getContext returns null until init has been called.
 */
package com.tormeria;

import android.content.Context;

/**
 * Holds the application context the beauty SDK works with.
 */
public class SdkContext {

    private static volatile SdkContext instance;

    private Context context;

    public static SdkContext getInstance() {
        if (instance == null) {
            synchronized (SdkContext.class) {
                if (instance == null) {
                    instance = new SdkContext();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        // The application context is stored instead of the one passed in, so an Activity passed
        // here is not retained. A null argument throws NullPointerException.
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }
}
