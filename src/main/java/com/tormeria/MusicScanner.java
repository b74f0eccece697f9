package com.tormeria;

import android.database.Cursor;
import android.provider.MediaStore;

import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the audio files the device's media store knows of, for MusicUploadManager's upload tasks.
 * Needs the STORAGE permission; run it off the main thread.
 */
public final class MusicScanner {

    public static class AudioItem {
        /** Name of the file without its folder; tasks are matched by it. */
        public String fileName;
        public String path;
        public String title;
        public String artist;
        /** Length in milliseconds. */
        public int duration;
    }

    private MusicScanner() {
    }

    /**
     * Music entries only (IS_MUSIC), newest first. An entry whose file no longer exists is
     * skipped.
     */
    public static List<AudioItem> scanAudioFiles() {
        List<AudioItem> items = new ArrayList<>();
        String[] projection = {
                MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.DURATION,
        };
        try (Cursor cursor = Utils.getApp().getContentResolver().query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection,
                MediaStore.Audio.Media.IS_MUSIC + " != ?", new String[]{"0"},
                MediaStore.Audio.Media.DATE_ADDED + " DESC")) {
            if (cursor == null) {
                return items;
            }
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path == null || !new File(path).isFile()) {
                    continue;
                }
                AudioItem item = new AudioItem();
                item.path = path;
                item.fileName = new File(path).getName();
                item.title = cursor.getString(1);
                item.artist = cursor.getString(2);
                item.duration = cursor.getInt(3);
                items.add(item);
            }
        }
        return items;
    }
}
