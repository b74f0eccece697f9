package com.tormeria;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

/**
 * Records an uncaught exception in the crash lock file (AppDirs.getCrashDir), whose fresh
 * modification time makes a launch within the next 4 s skip start-up, then hands the exception to
 * the handler that was installed before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    public static CrashHandler instance;

    public final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();

    public static CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    @Override
    public void uncaughtException(@NonNull Thread thread, @NonNull Throwable throwable) {
        try {
            File lock = new File(AppDirs.getCrashDir());
            File dir = lock.getParentFile();
            if (dir != null) {
                dir.mkdirs();
            }
            try (PrintWriter writer = new PrintWriter(new FileWriter(lock))) {
                writer.println(thread.getName());
                throwable.printStackTrace(writer);
            }
        } catch (Exception ignored) {
        }
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }
}
