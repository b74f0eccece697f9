/*
 * Writes a bitmap to a file through BitmapFileWriter inside doInBackground and passes the writer's
 * progress on through reportProgress. The static helpers build and execute a task. If either step
 * throws, the callback gets the exception message instead.
 */
package com.tormeria;

import android.graphics.Bitmap;

import java.io.File;

public class BitmapSaveTask
        extends BaseBitmapTask
        implements ProgressListener {

    /**
     * Despite its name, this holds the size limit in MB that the constructor receives. The
     * compression quality is kept as compressQuality in the base class.
     */
    public final int quality;

    public static void save(
            ValueSupplier<Bitmap> bitmap, int quality, ValueCallback callback, String filePath) {
        // A limit of 0 is passed to the writer here.
        saveWithQuality(bitmap, quality, callback, filePath, 0);
    }

    public static void saveWithQuality(
            ValueSupplier<Bitmap> bitmap,
            int quality,
            ValueCallback callback,
            String filePath,
            int limitMB) {
        try {
            // A failure while constructing or starting the task is printed and reported to the
            // callback as e.getMessage().
            new BitmapSaveTask(bitmap, quality, callback, filePath, limitMB).execute();
        } catch (Exception e) {
            e.printStackTrace();
            callback.onResult(e.getMessage());
        }
    }

    public BitmapSaveTask(
            ValueSupplier<Bitmap> bitmap, int quality, ValueCallback<String> callback, String filePath, int limitMB) {
        super(bitmap, quality, callback, filePath);
        this.quality = limitMB;
    }

    @Override
    public String doInBackground(Void... voids) {
        new BitmapFileWriter(
                        bitmapSource,
                        compressQuality,
                        new File(filePath),
                        quality,
                        this)
                .write();
        // The result is always an empty string, whatever the write did.
        return "";
    }

    @Override
    public void onProcess(int progress) {
        // The writer reports progress to this task, and each value goes on to the base class's
        // reportProgress.
        reportProgress(progress);
    }
}
