package com.tormeria;

import androidx.annotation.NonNull;

/**
 * A local video with its size in pixels and its duration in milliseconds.
 */
public class VideoFile extends MediaFileBase {

    public final int width;
    public final int height;
    public final long duration;

    public VideoFile(@NonNull String localPath, int width, int height, long duration) {
        super(localPath, new java.io.File(localPath).getName());
        this.width = width;
        this.height = height;
        this.duration = duration;
    }

    /** The local path of the video. */
    public String getPath() {
        return localPath;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public long getDuration() {
        return duration;
    }
}
