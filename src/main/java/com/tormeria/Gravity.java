package com.tormeria;

/**
 * 对齐方向，数值与 {@link android.view.Gravity} 一致
 */
public enum Gravity {
    /**
     * Constant to have no gravity
     */
    IDLE(0),
    /**
     * Constant to push object to the left of the container, not changing its size.
     */
    LEFT(android.view.Gravity.LEFT),
    /**
     * Constant to push object to the top of the container, not changing its size.
     */
    TOP(android.view.Gravity.TOP),
    /**
     * Constant to push object to the right of the container, not changing its size.
     */
    RIGHT(android.view.Gravity.RIGHT),
    /**
     * Constant to push object to the bottom of the container, not changing its size.
     */
    BOTTOM(android.view.Gravity.BOTTOM),
    /**
     * Push object to the center of its container, not changing its size.
     */
    CENTER(android.view.Gravity.CENTER),
    /**
     * Place the object in the center of its container in the horizontal axis,
     * not changing its size.
     */
    CENTER_HORIZONTAL(android.view.Gravity.CENTER_HORIZONTAL),
    /**
     * Place the object in the center of its container in the vertical axis,
     * not changing its size.
     */
    CENTER_VERTICAL(android.view.Gravity.CENTER_VERTICAL);
    public final int gravity;

    Gravity(int gravity) {
        this.gravity = gravity;
    }

    /**
     * Masks the horizontal and vertical parts separately and compares each with the target. For
     * LEFT|BOTTOM, both LEFT and BOTTOM match. IDLE matches whenever either axis is unset, because
     * that masked half is 0.
     */
    public static boolean matches(Gravity target, int gravity) {
        return (gravity & android.view.Gravity.HORIZONTAL_GRAVITY_MASK) == target.gravity
                || (gravity & android.view.Gravity.VERTICAL_GRAVITY_MASK) == target.gravity
                || (gravity & (android.view.Gravity.HORIZONTAL_GRAVITY_MASK
                | android.view.Gravity.VERTICAL_GRAVITY_MASK)) == target.gravity;
    }
}
