package com.tormeria;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class BitmapCompressor {
    /**
     * The bitmap as PNG bytes (for share thumbnails); with recycle the bitmap is freed after.
     */
    public static byte[] toByteArray(Bitmap bitmap, boolean recycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        if (recycle) {
            bitmap.recycle();
        }
        return out.toByteArray();
    }
}
