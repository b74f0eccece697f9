/*
 * A Glide image transformation that applies a GPUImage pixelation filter with a set pixel size, 10
 * by default, and identifies itself in caches by that size.
 */
package com.tormeria;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

import jp.co.cyberagent.android.gpuimage.filter.GPUImagePixelationFilter;

public class PixelationFilterTransformation extends GpuImageTransformation {

    public static final String ID =
            "jp.wasabeef.glide.transformations.gpu.PixelationFilterTransformation.1";

    public static final int VERSION = 1;

    public final float pixel;

    public PixelationFilterTransformation() {
        this(10f);
    }

    public PixelationFilterTransformation(float pixel) {

        super(new GPUImagePixelationFilter());
        this.pixel = pixel;
        ((GPUImagePixelationFilter) getFilter()).setPixel(pixel);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PixelationFilterTransformation
                && ((PixelationFilterTransformation) o).pixel == pixel;
    }

    @Override
    public int hashCode() {
        // Uses one decimal of pixel: 10 adds 100, and 10.01 and 10.05 also both add 100 even
        // though they are not equal.
        return 1525023660 + (int) (pixel * 10);
    }

    @Override
    public String toString() {
        return "PixelationFilterTransformation(pixel=" + pixel + ")";
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key is ID followed by the size, so each distinct size gets its own disk cache entry.
        messageDigest.update((ID + pixel).getBytes(Key.CHARSET));
    }
}
