package com.tormeria;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.FileIOUtils;

import java.io.File;
import java.io.InputStream;

/**
 * Whole-file reads and writes.
 */
public final class FileWriter {
    private FileWriter() {
    }

    /** Copies the stream into the file, creating its folders; false when the write fails. */
    public static boolean write(File file, InputStream inputStream) {
        return FileIOUtils.writeFileFromIS(file, inputStream);
    }

    /** The file's bytes, or null when it cannot be read. */
    @Nullable
    public static byte[] readBytes(String path) {
        return FileIOUtils.readFile2BytesByStream(path);
    }
}
