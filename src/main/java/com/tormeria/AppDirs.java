/*
 * Builds storage paths for the app and caches them in public static fields. Each getter fills its
 * field on first use by joining either the media base dir or the app base dir with a fixed
 * relative path, and then keeps returning that value. Audio records instead get a fresh path on
 * every call under a per-room folder, and listAudioRecords walks those folders.
 */
package com.tormeria;

import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AppDirs {
    public static String installDir;
    public static String downloadDir;

    public static String videoCacheDir;

    public static String recordDir;
    public static String crashDir;

    public static String glideDir;

    /**
     * The file name comes from the current time in milliseconds, so for room 7 the path ends in
     * app/room/7/audioRecord/<millis>.aac. Nothing here creates the folder.
     */
    public static String audioRecordPath(long roomId) {
        return PathUtils.join(PathUtils.getMediaBaseDir(), "app/room/" + roomId + "/audioRecord/" + System.currentTimeMillis() + ".aac");
    }

    /**
     * Scans one level of room folders, skipping plain files and rooms without an audioRecord
     * folder, and then collects only regular files. It returns an empty list if nothing matches.
     */
    public static List<String> listAudioRecords() {
        List<String> result = new ArrayList<>();
        String roomDirPath = PathUtils.join(PathUtils.getMediaBaseDir(), "app/room");
        for (File fileRoom : com.blankj.utilcode.util.FileUtils.listFilesInDir(roomDirPath)) {
            if (!com.blankj.utilcode.util.FileUtils.isDir(fileRoom)) {
                continue;
            }
            String audioRecordDirPath = PathUtils.join(fileRoom.getAbsolutePath(), "audioRecord");
            if (!com.blankj.utilcode.util.FileUtils.isFileExists(audioRecordDirPath) || !com.blankj.utilcode.util.FileUtils.isDir(audioRecordDirPath)) {
                continue;
            }
            for (File fileRecord : com.blankj.utilcode.util.FileUtils.listFilesInDir(audioRecordDirPath)) {
                if (!com.blankj.utilcode.util.FileUtils.isFile(fileRecord)) {
                    continue;
                }
                result.add(fileRecord.getAbsolutePath());
            }
        }
        return result;
    }

    public static String getCrashDir() {
        // An empty string counts as unset, just like null, so assigning "" makes the next call
        // rebuild the default.
        if (TextUtils.isEmpty(crashDir)) {
            // The cached value points at a file, crash.lock, inside a folder named after the app
            // package.
            crashDir = PathUtils.join(PathUtils.getAppBaseDir(), "app/crash/" + com.blankj.utilcode.util.AppUtils.getAppPackageName() + "/crash.lock");
        }
        return crashDir;
    }

    public static String getDownloadDir() {
        if (TextUtils.isEmpty(downloadDir)) {
            downloadDir = PathUtils.join(PathUtils.getAppBaseDir(), "app/download");
        }
        return downloadDir;
    }

    public static String getGlideDir() {
        if (TextUtils.isEmpty(glideDir)) {
            glideDir = PathUtils.join(PathUtils.getMediaBaseDir(), "app/glide");
        }
        return glideDir;
    }

    public static String getInstallDir() {
        if (TextUtils.isEmpty(installDir)) {
            installDir = PathUtils.join(PathUtils.getAppBaseDir(), "app/install");
        }
        return installDir;
    }

    public static String getRecordDir() {
        if (TextUtils.isEmpty(recordDir)) {
            recordDir = PathUtils.join(PathUtils.getMediaBaseDir(), "app/record");
        }
        return recordDir;
    }

    public static String getVideoCacheDir() {
        if (TextUtils.isEmpty(videoCacheDir)) {
            videoCacheDir = PathUtils.join(PathUtils.getMediaBaseDir(), "app/videoCache");
        }
        return videoCacheDir;
    }
}
