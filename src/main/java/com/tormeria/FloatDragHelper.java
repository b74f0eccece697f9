/*
 * Makes a view follow the finger by changing its translation while keeping the whole view inside a
 * screen-space rectangle. enable installs this object as the view's touch listener, and disable
 * removes it and clears the translation. The down event records the raw finger position and the
 * starting translation. Each later move recomputes the position from those saved values rather
 * than from the previous move, so errors do not build up.
 */
package com.tormeria;

import android.annotation.SuppressLint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Lets a view be dragged with a finger while enabled, kept inside bounds (screen coordinates). A
 * touch that does not move past the touch slop stays a click.
 */
public class FloatDragHelper implements View.OnTouchListener {

    public final View view;
    public final RectF bounds;
    public final int touchSlop;
    public float downX;
    public float downY;
    public float startTranslationX;
    public float startTranslationY;
    public boolean dragging;

    public FloatDragHelper(View view, RectF bounds) {
        this.view = view;
        this.bounds = bounds;
        this.touchSlop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
    }

    @SuppressLint("ClickableViewAccessibility")
    public void enable() {
        view.setOnTouchListener(this);
    }

    /** Stops dragging and puts the view back where the layout placed it. */
    @SuppressLint("ClickableViewAccessibility")
    public void disable() {
        view.setOnTouchListener(null);
        view.setTranslationX(0);
        view.setTranslationY(0);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                startTranslationX = v.getTranslationX();
                startTranslationY = v.getTranslationY();
                dragging = false;
                // Returning false lets the view's own handling see the down, so a touch that never
                // drags can still click.
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                // Both axes must stay under the slop for the touch to remain a click. Once
                // dragging is set, it stays set until the next down, so moving back inside the
                // slop keeps dragging.
                if (!dragging && Math.abs(dx) < touchSlop && Math.abs(dy) < touchSlop) {
                    return false;
                }
                dragging = true;
                v.setPressed(false);
                int[] location = new int[2];
                v.getLocationOnScreen(location);
                // The view's left/top on screen without any translation.
                float baseLeft = location[0] - v.getTranslationX();
                float baseTop = location[1] - v.getTranslationY();
                // Clamped so the left edge stays within [bounds.left, bounds.right - width].
                // Example: base 100, start translation 0, dx 900, right 1080 and width 200 give
                // min(1000, 880) = 880, a translation of 780.
                float left = Math.max(bounds.left, Math.min(baseLeft + startTranslationX + dx, bounds.right - v.getWidth()));
                float top = Math.max(bounds.top, Math.min(baseTop + startTranslationY + dy, bounds.bottom - v.getHeight()));
                v.setTranslationX(left - baseLeft);
                v.setTranslationY(top - baseTop);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // After a drag the up is consumed, so the view does not turn it into a click.
                return dragging;
            default:
                return false;
        }
    }
}
