package com.tormeria;

import android.content.Context;

/**
 * Keeps the application's base context, set once the config is loaded.
 */
public class BaseContextHolder {
    public static Context context;

    public static void init(Context baseContext) {
        context = baseContext;
    }
}
