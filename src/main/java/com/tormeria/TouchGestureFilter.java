/*
 * Lets a touch handler vet drag deltas and individual MotionSample events, with each check
 * returning true when the input is valid.
 */
package com.tormeria;

public interface TouchGestureFilter {
    /**
     * delx,dely是触摸过程中x,y方向的移动的增量
     */
    boolean isDragValid(float delx, float dely);

    /**
     * 对触摸动作的过滤
     */
    boolean isTouchValid(MotionSample event);
}
