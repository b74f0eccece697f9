package com.tormeria;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collection;

/**
 * Turns content:// media into files the upload can read, and deletes such temporary files.
 */
public class FileUtils {

    /**
     * Copies the content behind uri into a new file of the cache directory and gives its path, or
     * null when the content can't be read.
     */
    public static String getPath(Context context, Uri uri) {
        String name = uri.getLastPathSegment() == null ? "media" : new File(uri.getLastPathSegment()).getName();
        File file = new File(context.getCacheDir(), System.currentTimeMillis() + "_" + name);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            file.delete();
            return null;
        }
    }

    public static void deleteFiles(Collection<String> paths) {
        for (String path : paths) {
            if (path != null) {
                new File(path).delete();
            }
        }
        paths.clear();
    }
}
