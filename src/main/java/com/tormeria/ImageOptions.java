package com.tormeria;

import com.blankj.utilcode.util.ScreenUtils;

/**
 * The largest size an image is asked for at: the screen's size.
 */
public class ImageOptions {

    public static int getMaxWidth() {
        return ScreenUtils.getScreenWidth();
    }

    public static int getMaxHeight() {
        return ScreenUtils.getScreenHeight();
    }
}
