/*
 * Converts between dp, sp and px. Each overload without a Context uses Utils.getApp(). The
 * dp-to-px and sp-to-px conversions delegate to AutoSizeUtils. The reverse conversions divide by
 * the display metrics density or scaledDensity. dpToPxInitDensity scales by AutoSizeConfig's init
 * density.
 */
package com.tormeria;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.utils.AutoSizeUtils;

public class PixelUtils {

    public static int dpToPx(float dpValue) {
        return dpToPx(Utils.getApp(), dpValue);
    }

    public static int dpToPx(Context context, float dpValue) {
        return AutoSizeUtils.dp2px(context, dpValue);
    }

    public static int dpToPxInitDensity(float dpValue) {
        float scale = AutoSizeConfig.getInstance().getInitDensity();
        // Adding 0.5 before the int cast rounds positive results half up. For example, 10 dp at
        // scale 2.75 gives 27.5, plus 0.5 is 28.0, so the result is 28.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int pxToDp(float pxValue) {
        return pxToDp(Utils.getApp(), pxValue);
    }

    public static int pxToDp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // For example, 100 px at density 3.0 gives 33.33, plus 0.5 is 33.83, which truncates to
        // 33.
        return (int) (pxValue / scale + 0.5f);
    }

    public static int pxToSp(float pxValue) {
        return pxToSp(Utils.getApp(), pxValue);
    }

    public static int pxToSp(Context context, float pxValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }

    public static int spToPx(float spValue) {
        return spToPx(Utils.getApp(), spValue);
    }

    public static int spToPx(Context context, float spValue) {
        return AutoSizeUtils.sp2px(context, spValue);
    }
}
