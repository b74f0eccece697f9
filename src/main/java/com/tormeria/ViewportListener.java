package com.tormeria;

import android.graphics.RectF;

/**
 * Interface for listening to changes in the viewport.
 */
public interface ViewportListener {

    /**
     * Called when viewport bounds changed.
     */
    void onBoundsChanged(RectF bounds);

    /**
     * Called when viewport offset changed.
     */
    void onOffsetChanged(float offsetX, float offsetY);
}
