/*
 * Static helpers: joining path parts with one slash between them, formatting clock times, turning
 * string lists into JSON array text, normalizing keys, and logging errors through the AppLogger
 * from ServiceLocator. Every getScheduler caller shares the one executor it creates on first use.
 */
package com.tormeria;

import ai.whisper.center.http.modules.business.voice.hall.common.beans.ConfigBean;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import org.json.JSONArray;

public class CommonUtils {
    public static final String TAG = "com.tormeria.nv0";
    public static ScheduledExecutorService scheduler;

    @NonNull
    public static <T> T requireNonNull(T obj) {
        return obj;
    }

    /**
     * The value, or 0 when it is null.
     */
    @NonNull
    public static Long safeLong(@Nullable Long value) {
        return value == null ? 0L : value;
    }

    public static void logMessage(String message) {
    }

    /**
     * A null or empty base returns path as is; otherwise exactly one slash separates the parts, so
     * ("a", "b"), ("a", "/b") and ("a/", "/b") all give "a/b".
     */
    public static String joinPath(String base, @NonNull String path) {
        if (base != null) {
            if (base.length() == 0 || NumberFormatter.isEmpty(path)) {
                return path;
            }
            boolean startsWithSlash = path.startsWith("/");
            if (path.length() == 0) {
                return base;
            }
            if (!base.endsWith("/")) {
                StringBuilder builder = new StringBuilder();
                builder.append(base);
                builder.append(startsWithSlash ? path : "/" + path);
                return builder.toString();
            }
            // Base already ends with a slash, so the path's own leading slash is cut to avoid a
            // double slash.
            if (startsWithSlash) {
                path = path.substring(1);
            }
            StringBuilder builder = new StringBuilder();
            builder.append(base);
            builder.append(path);
            return builder.toString();
        }
        return path;
    }

    /**
     * The pattern zero-pads each field to two digits, so (1, 5, 9) gives 01:05:09.
     */
    public static String formatTime(int hours, int minutes, int seconds) {
        return StringFormatter.format("%02d:%02d:%02d", hours, minutes, seconds);
    }

    /**
     * The config holding the notice settings: the given one, or an empty one (queue size 0) while
     * no config is cached yet.
     */
    public static ConfigBean getNoticeConfig(ConfigBean config) {
        return config != null ? config : new ConfigBean();
    }

    public static String toJsonArray(List<String> arrList) {

        // Null or empty input gives an empty string rather than "[]".
        if (arrList == null || arrList.size() <= 0) {
            return "";
        }
         JSONArray jsonArray= new JSONArray();
        for (String i : arrList) {
            jsonArray.put(i);
        }
         String s2 = jsonArray.toString();

        return s2;
    }

    /**
     * The second null check inside the lock keeps two racing first calls from each building a
     * pool; later calls return the same single-thread instance.
     */
    public static ScheduledExecutorService getScheduler() {
        if (scheduler == null) {
            synchronized (ScheduledExecutorService.class) {
                if (scheduler == null) {
                    scheduler = Executors.newScheduledThreadPool(1);
                }
            }
        }
        return scheduler;
    }

    public static String normalizeKey(String str) {
        // Lowercasing after normalizing makes keys that differ only in letter case equal.
        return FileNames.normalize(str).toLowerCase();
    }

    public static void printError(Throwable throwable) {
        throwable.printStackTrace();
    }

    /** Reports an error nothing else handled to the app's log. */
    public static void reportError(Throwable throwable) {
        ServiceLocator.getInstance(AppLogger.class).error(TAG, "unhandled error", throwable);
    }

    /**
     * Logged at error level under TAG like reportError, but with no throwable.
     */
    public static void reportMessage(String message) {
        ServiceLocator.getInstance(AppLogger.class).error(TAG, message);
    }
}
