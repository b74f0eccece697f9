package com.tormeria;

import android.view.View;

/**
 * Callback for an action on a view at x, y, carrying an integer flag.
 */
public interface ViewPositionListener {
    public void onViewAction(int x, int y, int flag, View view);
}
