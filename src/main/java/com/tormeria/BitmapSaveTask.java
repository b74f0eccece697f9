/*
 * Writes the frames of a BitmapSource into one file at path through a JpegWriter on an AsyncTask
 * background thread, and reports progress and outcome to a SaveCallback. save() builds and starts
 * a task. onPreExecute calls callback.onStart and prepares a PreparableBitmapSource,
 * doInBackground streams the frames, and onPostExecute reports success or error, releases the
 * source, then calls onFinish. Progress runs 0, 2, per-frame values below 92, then 92, 95, 98 and
 * 100.
 */
package com.tormeria;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class BitmapSaveTask extends AsyncTask<Void, Integer, String> {

    public final SaveCallback callback;
    public final String path;
    public final BitmapSource<Bitmap> source;
    public final int quality;

    public BitmapSaveTask(BitmapSource<Bitmap> source, int quality, SaveCallback<String> callback, String path) {
        this.callback = callback;
        this.source = source;
        this.quality = quality;
        this.path = path;
    }

    /**
     * 创建Task 并执行
     */
    public static void save(BitmapSource<Bitmap> bitmapSource, int quality, SaveCallback callback, String path) {
        try {
            new BitmapSaveTask(bitmapSource, quality, callback, path).execute();
        } catch (Exception e) {
            e.printStackTrace();
            callback.onError(e.getMessage());
        }

    }

    /**
     * Wraps publishProgress so that values reach onProgressUpdate on the main thread.
     */
    public final void reportProgress(int progress) {
        publishProgress(progress);
    }

    /**
     * 后台保存图片并回调进度
     */
    @Override
    public String doInBackground(Void... voids) {
        reportProgress(0);
        OutputStream fos = null;
        try {
            fos = new FileOutputStream(path);
            final JpegWriter writer = new JpegWriter();
            writer.start(fos);
            writer.setMode(0);
            writer.setQuality(quality);
            reportProgress(2);
            int index = 0;
            // Cancellation is checked once, before the first frame, so cancelling during the loop
            // does not stop it. With size 0 no frame is written, but the writer is still finished
            // and the stream flushed.
            if (source.size() > 0) {
                if (isCancelled()) {
                    return null;
                }
                while (source.hasNext()) {
                    Bitmap b = source.next();
                    writer.writeBitmap(b);
                    if (source instanceof PreparableBitmapSource) {
                        ((PreparableBitmapSource) source).onFrameWritten(b);
                    }
                    int rangeP = 2;
                    int rangeD = 90;
                    // Frame progress maps into the range 2 to 92 using the index before it is
                    // incremented. With 4 frames the reports are 2, 24, 47 and 69, so 92 is
                    // reached only after the loop.
                    int progress = rangeD * index / source.size();
                    reportProgress(rangeP + progress);
                    index += 1;
                }
            }
            reportProgress(92);
            writer.finish();
            reportProgress(95);
            fos.flush();
            reportProgress(98);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            callback.onError(e.getMessage());
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            callback.onError(e.getMessage());
            return null;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        reportProgress(100);
        return path;
    }


    /**
     * 执行完毕的回调
     */
    @Override
    public void onPostExecute(String s) {
        // A null result comes from a caught IO failure and goes to onError.
        if (s != null) {
            callback.onSuccess(s);
        } else {
            callback.onError("结果为空!");
        }
        if (source instanceof PreparableBitmapSource) {
            ((PreparableBitmapSource) source).release();
        }
        callback.onFinish();
    }

    /**
     * 进度回调
     */
    @Override
    public void onProgressUpdate(Integer... values) {
        if (values.length > 0)
        {
            // Forwards the first progress value as a decimal string, so 47 becomes "47".
            Integer i = values[0];
            if (i != null)
            {
                if (callback != null)
                {
                    callback.onProgress(i.toString());
                }
            }
        }
    }

    /**
     * 开始执行的动作
     */
    @Override
    public void onPreExecute() {
        callback.onStart();
        if (source instanceof PreparableBitmapSource) {
            ((PreparableBitmapSource) source).prepare();
        }
    }


}
