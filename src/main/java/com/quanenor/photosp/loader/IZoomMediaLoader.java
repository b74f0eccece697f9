/*
 * Each display call draws the image at path into the view on behalf of a fragment and reports how
 * loading ended through the MySimpleTarget. onStop is tied to one fragment, and clearMemory to a
 * context.
 */
package com.quanenor.photosp.loader;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/**
 * Loads the images of the preview into its image views.
 */
public interface IZoomMediaLoader {
    void displayImage(@NonNull Fragment fragment, @NonNull String path, ImageView imageView, @NonNull MySimpleTarget target);

    void displayGifImage(@NonNull Fragment fragment, @NonNull String path, ImageView imageView, @NonNull MySimpleTarget target);

    void onStop(@NonNull Fragment fragment);

    void clearMemory(@NonNull Context context);
}
