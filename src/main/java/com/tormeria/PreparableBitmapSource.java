package com.tormeria;

import android.graphics.Bitmap;

/**
 * A frame source that must be set up before the first frame and given back after the last: it is
 * told of each frame once written, so it can free the frame's memory.
 */
public interface PreparableBitmapSource extends BitmapSource<Bitmap> {

    void prepare();

    void onFrameWritten(Bitmap frame);

    void release();
}
