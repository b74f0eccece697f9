package com.tormeria;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

/**
 * Colour styles of an image view: 0 shows the image as it is, any other style in grey.
 */
public class ImageViewStyler {

    public static void apply(ImageView imageView, int style) {
        if (style == 0) {
            imageView.clearColorFilter();
        } else {
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0);
            imageView.setColorFilter(new ColorMatrixColorFilter(matrix));
        }
    }
}
