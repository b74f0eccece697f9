/*
 * Sums and clears the app's internal cache folder and, when present, the external one, both looked
 * up through Utils.getApp on every call. getCacheSize walks the folder trees on the calling
 * thread, while clearCache puts the same walk inside a Single that runs only when subscribed. The
 * recharge methods find the top activity and ask AppRouter to open recharge for the room id.
 */
package com.tormeria;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;

import java.io.File;

/**
 * The app's cache: the size of the internal and external cache folders and clearing them; also
 * opens the recharge page from the exit dialogs.
 */
public final class CacheManager {
    private static volatile CacheManager instance;

    private CacheManager() {
    }

    public static CacheManager getInstance() {
        if (instance == null) {
            synchronized (CacheManager.class) {
                if (instance == null) {
                    instance = new CacheManager();
                }
            }
        }
        return instance;
    }

    /**
     * Only creates the instance early; there is no other setup.
     */
    public static void init() {
        getInstance();
    }

    /**
     * Total bytes of the files under the cache folders.
     */
    public long getCacheSize() {
        long size = 0;
        // Runs on the caller's thread, so a large cache makes this slow wherever it is called.
        for (File dir : cacheDirs()) {
            size += sizeOf(dir);
        }
        return size;
    }

    /**
     * Deletes the contents of the cache folders (the folders stay); emits whether all went.
     */
    public Single<Boolean> clearCache() {
        return Single2.fromCallable(() -> {
            boolean ok = true;
            for (File dir : cacheDirs()) {
                File[] children = dir.listFiles();
                // listFiles gives null for a missing or unreadable folder, which is then skipped
                // and does not turn the result false.
                if (children == null) {
                    continue;
                }
                for (File child : children) {
                    // With &= the loop keeps going after a failed delete, and the result is true
                    // only if every child went.
                    ok &= delete(child);
                }
            }
            return ok;
        });
    }

    /**
     * Both entry points open the same recharge page, and the room id may be null.
     */
    public void openDiscountRecharge(@Nullable Long roomId) {
        openRecharge(roomId);
    }

    public void openFirstRecharge(@Nullable Long roomId) {
        openRecharge(roomId);
    }

    private void openRecharge(@Nullable Long roomId) {
        Activity top = ActivityUtils.getTopActivity();
        // With no activity on top, the request is dropped without notice.
        if (top != null) {
            AppRouter.getInstance().openRecharge(top, roomId);
        }
    }

    private static File[] cacheDirs() {
        Context context = Utils.getApp();
        File external = context.getExternalCacheDir();
        // getExternalCacheDir returns null when shared storage is unavailable, and then only the
        // internal folder is used.
        return external == null ? new File[]{context.getCacheDir()}
                : new File[]{context.getCacheDir(), external};
    }

    private static long sizeOf(File file) {
        // A file counts its length; anything else is listed, and a null listing adds 0.
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    private static boolean delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                // Child results are ignored; a child left behind makes the parent's delete fail,
                // and that result is returned.
                delete(child);
            }
        }
        return file.delete();
    }
}
