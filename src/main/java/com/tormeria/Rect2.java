/*
 * Derives width and height for both rectangles, and the center of the first, from their edges; a
 * right edge left of its left edge gives a negative width.
 */
package com.tormeria;

/**
 * Bounds of two rectangles kept as plain int coordinates.
 */
public class Rect2 {
    public int left;
    public int top;
    public int right;
    public int bottom;
    public int secondLeft;
    public int secondTop;
    public int secondRight;
    public int secondBottom;

    public Rect2() {
    }

    public int getCenterX() {
        // Integer division truncates: left 3 and right 8 give width 5 and center 5.
        return left + getWidth() / 2;
    }

    public int getCenterY() {
        return top + getHeight() / 2;
    }

    public int getWidth() {
        return right - left;
    }

    public int getHeight() {
        return bottom - top;
    }

    public int getSecondWidth() {
        return secondRight - secondLeft;
    }

    public int getSecondHeight() {
        return secondBottom - secondTop;
    }
}
