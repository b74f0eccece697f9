package com.quanenor.photosp.enitity;

import android.graphics.Rect;
import android.os.Parcelable;

import androidx.annotation.Nullable;

/**
 * One picture (or video) shown by the preview: its image URL, the on-screen bounds of its
 * thumbnail, and the video URL when it is a video.
 */
public interface IThumbViewInfo extends Parcelable {
    String getUrl();

    Rect getBounds();

    @Nullable
    String getVideoUrl();
}
