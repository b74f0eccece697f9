package com.tormeria;

import android.util.Log;

/**
 * Debug-level log line made of the given parts, joined by spaces, under the given tag.
 */
public final class DebugLog {

    private DebugLog() {
    }

    public static void debug(String tag, Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(part);
        }
        Log.d(tag, sb.toString());
    }
}
