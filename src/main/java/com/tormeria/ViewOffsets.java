package com.tormeria;

import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ConvertUtils;

/**
 * Moves and sizes views from code: margins and heights in pixels, translations in dp.
 */
public class ViewOffsets {

    public static void setLeftMargin(View view, int px) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).leftMargin = px;
            view.setLayoutParams(params);
        }
    }

    public static void setTopMargin(View view, int px) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).topMargin = px;
            view.setLayoutParams(params);
        }
    }

    /** Sizes a status-bar spacer view to the inset height. */
    public static void setTopInset(View view, int px) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = px;
        view.setLayoutParams(params);
    }

    public static void translateX(View view, float dp) {
        view.setTranslationX(ConvertUtils.dp2px(dp));
    }

    public static void translateY(View view, float dp) {
        view.setTranslationY(ConvertUtils.dp2px(dp));
    }

    /** Sets the top margin in dp; 0 puts the view flush against the one above it. */
    public static void setOffset(View view, int dp) {
        setTopMargin(view, ConvertUtils.dp2px(dp));
    }

    /** Fixes the view's height in pixels. */
    public static void setHeight(View view, int px) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = px;
        view.setLayoutParams(params);
    }

    /** Fixes the view's width in pixels. */
    public static void setWidth(View view, int px) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = px;
        view.setLayoutParams(params);
    }

    /** Fixes the view's width in dp. */
    public static void setWidth(View view, float dp) {
        setWidth(view, ConvertUtils.dp2px(dp));
    }

    /** Fixes the view's height in dp. */
    public static void setHeight(View view, float dp) {
        setHeight(view, ConvertUtils.dp2px(dp));
    }
}
