package com.tormeria;

import android.app.Application;

/**
 * The last step of ChatApp.onCreate. The tree names no work for it, so it only keeps the
 * application it was started with.
 */
public class AppStarter {
    public static AppStarter instance;

    public Application application;

    public static AppStarter getInstance() {
        if (instance == null) {
            instance = new AppStarter();
        }
        return instance;
    }

    public void start(Application application) {
        this.application = application;
    }
}
