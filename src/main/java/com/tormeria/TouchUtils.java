package com.tormeria;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * Touch helpers.
 */
public class TouchUtils {

    /** True when an edit box has the focus and the touch falls outside it. */
    public static boolean shouldHideKeyboard(View focus, MotionEvent ev) {
        if (!(focus instanceof EditText)) {
            return false;
        }
        int[] location = new int[2];
        focus.getLocationOnScreen(location);
        float x = ev.getRawX();
        float y = ev.getRawY();
        return x < location[0] || x > location[0] + focus.getWidth()
                || y < location[1] || y > location[1] + focus.getHeight();
    }
}
