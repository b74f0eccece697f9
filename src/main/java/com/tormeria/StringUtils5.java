package com.tormeria;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.blankj.utilcode.util.Utils;

/**
 * Small string checks used by the screens and the request builders.
 */
public final class StringUtils5 {

    /** True for null and "". */
    public static boolean isEmpty(@Nullable CharSequence s) {
        return s == null || s.length() == 0;
    }

    /** True for null, "" and text of white space only. */
    public static boolean isBlank(@Nullable CharSequence s) {
        return s == null || s.toString().trim().isEmpty();
    }

    /** True when both are null or hold the same characters. */
    public static boolean isEqual(@Nullable CharSequence a, @Nullable CharSequence b) {
        return TextUtils.equals(a, b);
    }

    public static String getString(@StringRes int resId) {
        return Utils.getApp().getString(resId);
    }
}
