package com.tormeria;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

/**
 * View helpers.
 */
public class ViewUtils {

    /** Makes the view take touches up to dp beyond each of its edges, through its parent. */
    public static void expandTouchArea(View view, float dp) {
        View parent = (View) view.getParent();
        if (parent == null) {
            return;
        }
        int extra = PixelUtils.dpToPx(dp);
        parent.post(() -> {
            Rect bounds = new Rect();
            view.getHitRect(bounds);
            bounds.left -= extra;
            bounds.top -= extra;
            bounds.right += extra;
            bounds.bottom += extra;
            parent.setTouchDelegate(new TouchDelegate(bounds, view));
        });
    }
}
