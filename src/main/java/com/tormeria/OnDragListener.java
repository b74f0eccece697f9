/*
 * Callback that receives the horizontal and vertical offsets of a drag.
 */
package com.tormeria;

public interface OnDragListener {
    void onDrag(float xOffset, float yOffset);
}
