package com.tormeria;

import android.view.Gravity;

/**
 * Default placement of a ViewFactory's toast: in the centre of the screen, with no margins and
 * no offsets.
 */
public final class ViewFactoryDefaults {

    private ViewFactoryDefaults() {
    }

    public static int defaultGravity(ViewFactory<?> factory) {
        return Gravity.CENTER;
    }

    public static float defaultHorizontalMargin(ViewFactory<?> factory) {
        return 0f;
    }

    public static float defaultVerticalMargin(ViewFactory<?> factory) {
        return 0f;
    }

    public static int defaultXOffset(ViewFactory<?> factory) {
        return 0;
    }

    public static int defaultYOffset(ViewFactory<?> factory) {
        return 0;
    }
}
