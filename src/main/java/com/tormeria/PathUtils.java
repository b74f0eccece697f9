package com.tormeria;

import android.os.Environment;

/**
 * Where the app keeps its files: the app base (internal storage: downloads, installs, crash
 * marks) and the media base (the app's external files when storage is mounted, else internal:
 * recordings, caches, pictures).
 */
public class PathUtils {

    public static String join(String parent, String child) {
        return com.blankj.utilcode.util.PathUtils.join(parent, child);
    }

    public static String getAppBaseDir() {
        return com.blankj.utilcode.util.PathUtils.getInternalAppFilesPath();
    }

    public static String getMediaBaseDir() {
        return com.blankj.utilcode.util.PathUtils.getFilesPathExternalFirst();
    }

    public static String getCacheDir() {
        return com.blankj.utilcode.util.PathUtils.getCachePathExternalFirst();
    }

    public static String getPicturesDir() {
        return join(getMediaBaseDir(), Environment.DIRECTORY_PICTURES);
    }
}
