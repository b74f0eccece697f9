/*
 * Shows the same drawable in every state and only changes how it is painted. While selected,
 * tintColor is laid over it with a SRC_ATOP color filter, so only the drawable's opaque pixels
 * take the tint; otherwise the filter is removed.
 */
package com.tormeria;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;

public class TintedStateDrawable extends StateListDrawable {
    public final int tintColor;

    public TintedStateDrawable(Drawable original, int tintColor) {
        this.tintColor = tintColor;
        addState(new int[]{android.R.attr.state_selected}, original);
        addState(new int[0], original);
    }

    @Override
    public boolean isStateful() {
        // Reporting stateful makes the host pass state changes on, so onStateChange gets to run.
        return true;
    }

    @Override
    public boolean onStateChange(int[] states) {
        boolean state_selected = false;
        for (int j : states) {
            if (j == android.R.attr.state_selected) {
                state_selected = true;
            }
        }
        if (state_selected) {
            super.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(tintColor, BlendModeCompat.SRC_ATOP));
        } else {
            super.clearColorFilter();
        }
        return super.onStateChange(states);
    }
}
