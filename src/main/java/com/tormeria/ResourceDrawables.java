package com.tormeria;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.Utils;

/**
 * Drawables of the app's resources, loaded with the application context.
 */
public class ResourceDrawables {

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(Utils.getApp(), resId);
    }
}
