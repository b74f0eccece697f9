// Stand-in for the Kalle HTTP library's IOUtils (bundled under com.tormeria.kalle): folder creation,
// recursive delete and quiet close.
package com.tormeria.kalle.util;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

public class IOUtils {

    /** Makes the folder and its parents; true if it exists afterwards as a folder. */
    public static boolean createFolder(File folder) {
        return folder.isDirectory() || folder.mkdirs();
    }

    /** Deletes a file, or a folder with everything in it; true if nothing is left at that path. */
    public static boolean delFileOrFolder(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delFileOrFolder(child);
            }
        }
        return file.delete();
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
