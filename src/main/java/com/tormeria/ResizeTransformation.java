/*
 * Resizes each decoded image to the fixed width and height given at construction. It gives Glide
 * equals, hashCode and a disk-cache key built from those two numbers, so that caches tell
 * transformations of different sizes apart.
 */
package com.tormeria;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide transformation that scales the decoded image to exactly width x height pixels.
 */
public class ResizeTransformation extends BitmapTransformation {
    private static final String ID = "com.tormeria.ResizeTransformation";

    private final int width;
    private final int height;

    public ResizeTransformation(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // An image already at the right size is returned unchanged; the size Glide asks for
        // (outWidth, outHeight) plays no part.
        if (toTransform.getWidth() == width && toTransform.getHeight() == height) {
            return toTransform;
        }
        return Bitmap.createScaledBitmap(toTransform, width, height, true);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ResizeTransformation && ((ResizeTransformation) o).width == width
                && ((ResizeTransformation) o).height == height;
    }

    @Override
    public int hashCode() {
        // For 100x50 this is ID.hashCode()*961 + 3100 + 50.
        return ID.hashCode() * 31 * 31 + width * 31 + height;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(StandardCharsets.UTF_8));
        // Writes width then height as big-endian ints; for example, 100x50 adds the bytes 00 00 00
        // 64 00 00 00 32.
        messageDigest.update(ByteBuffer.allocate(8).putInt(width).putInt(height).array());
    }
}
