package com.tormeria;

import java.io.File;

public class DirHelper {
    /**
     * Creates the directory and its missing parents; an existing directory is left as it is.
     */
    public static boolean createDir(String path) {
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }
}
