package com.tormeria;

import android.util.Log;

/**
 * Debug log of the animation configs: AnimationConfig writes its settings here when logging is on.
 */
public final class AnimationLog {

    public static final String TAG = "AnimationLog";

    private AnimationLog() {
    }

    public static boolean isLoggable() {
        return Log.isLoggable(TAG, Log.DEBUG);
    }

    public static void log(String tag, String... messages) {
        StringBuilder builder = new StringBuilder();
        for (String message : messages) {
            if (builder.length() > 0) {
                builder.append('\n');
            }
            builder.append(message);
        }
        Log.d(TAG, tag + ": " + builder);
    }
}
