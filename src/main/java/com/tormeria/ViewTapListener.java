package com.tormeria;

import android.view.View;

/**
 * Callback for a tap on a view, with float tap coordinates.
 */
public interface ViewTapListener {
    public void onViewTap(View view, float x, float y);
}
