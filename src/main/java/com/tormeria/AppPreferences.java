/*
 * Stores one boolean flag, auto_greet_tip_showed, in the private app_preferences file. It reads as
 * false until it is written.
 */
package com.tormeria;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

/**
 * Flags the app keeps across starts, in its own shared preferences.
 */
public class AppPreferences {
    public static final String FILE = "app_preferences";
    public static final String KEY_AUTO_GREET_TIP_SHOWED = "auto_greet_tip_showed";

    public static volatile AppPreferences instance;

    public static AppPreferences getInstance() {
        if (instance == null) {
            synchronized (AppPreferences.class) {
                if (instance == null) {
                    instance = new AppPreferences();
                }
            }
        }
        return instance;
    }

    /**
     * Opened once, when the singleton is built, from the application obtained through
     * Utils.getApp().
     */
    public final SharedPreferences preferences = Utils.getApp().getSharedPreferences(FILE, Context.MODE_PRIVATE);

    public boolean isAutoGreetTipShowed() {
        return preferences.getBoolean(KEY_AUTO_GREET_TIP_SHOWED, false);
    }

    public void setAutoGreetTipShowed(boolean showed) {
        // apply() writes to disk in the background, but the new value is visible to
        // isAutoGreetTipShowed straight away.
        preferences.edit().putBoolean(KEY_AUTO_GREET_TIP_SHOWED, showed).apply();
    }
}
