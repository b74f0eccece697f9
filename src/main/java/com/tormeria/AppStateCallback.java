/*
 * A lazily created singleton that writes one info line, tagged AppStateCallback and naming the
 * activity, each time the utility library reports a move to the foreground or background.
 */
package com.tormeria;

import android.app.Activity;

import com.blankj.utilcode.util.Utils;

/**
 * Logs when the app comes to the foreground or goes to the background.
 */
public class AppStateCallback implements Utils.OnAppStatusChangedListener {
    public static final String TAG = "AppStateCallback";
    public static AppStateCallback instance;

    public static AppStateCallback getInstance() {
        if (instance == null) {
            instance = new AppStateCallback();
        }
        return instance;
    }

    @Override
    public void onForeground(Activity activity) {
        // The logger is looked up in ServiceLocator on each call rather than kept, so each call
        // uses whatever logger the locator holds at that moment.
        ServiceLocator.getInstance(AppLogger.class).i(TAG, "foreground: " + activity);
    }

    @Override
    public void onBackground(Activity activity) {
        ServiceLocator.getInstance(AppLogger.class).i(TAG, "background: " + activity);
    }
}
