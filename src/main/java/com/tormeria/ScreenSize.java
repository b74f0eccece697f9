/*
 * Reads the screen width and height in pixels from the app's display metrics, fetched anew on each
 * call. The getScreen methods are aliases of getWidth and getHeight.
 */
package com.tormeria;

import android.util.DisplayMetrics;

import com.blankj.utilcode.util.Utils;

/**
 * The screen size in pixels, from the application's display metrics.
 */
public class ScreenSize {

    public static int getWidth() {
        return metrics().widthPixels;
    }

    public static int getHeight() {
        return metrics().heightPixels;
    }

    public static int getScreenWidth() {
        return getWidth();
    }

    public static int getScreenHeight() {
        return getHeight();
    }

    private static DisplayMetrics metrics() {
        return Utils.getApp().getResources().getDisplayMetrics();
    }
}
