package com.tormeria;

import androidx.annotation.NonNull;

/**
 * A local image with its size in pixels (0 when unknown).
 */
public class ImageFile extends MediaFileBase {

    public final int width;
    public final int height;

    public ImageFile(@NonNull String localPath, int width, int height) {
        super(localPath, new java.io.File(localPath).getName());
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
