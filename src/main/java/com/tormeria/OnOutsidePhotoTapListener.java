package com.tormeria;

import android.widget.ImageView;

/**
 * Has a single abstract method, so a lambda can implement it.
 */
public interface OnOutsidePhotoTapListener {

    /**
     * Called when a tap lands outside the displayed photo.
     *
     * @param view - View the user tapped.
     */
    void onOutsidePhotoTap(ImageView view);

}
