package com.tormeria;

import android.view.View;

/**
 * 用于计算View在屏幕上的坐标的工具类
 */
public class ViewLocationUtils {

    /**
     * 把localPosition(基于view的坐标)，转换成screenPosition(基于Screen的坐标)。
     *
     * @param localView 对应于localPosition的View。
     * @param localPosition 基于localView的坐标。
     * @return 返回基于Screen的坐标。
     */
    public static int[] toScreenCoordinates(View localView, int[] localPosition){
        int[] viewLocation = new int[2];
        // Adds the view's top-left screen position to the local offset. For example, a view at
        // (100, 200) and local (10, 5) give (110, 205).
        localView.getLocationOnScreen(viewLocation);
        viewLocation[0] += localPosition[0];
        viewLocation[1] += localPosition[1];
        return viewLocation;
    }

    /**
     * 把screenPosition(基于Screen的坐标)，转换成localPosition(基于view的坐标)。
     *
     * @param localView 对应于返回的localPosition的View。
     * @param screenPosition 基于Screen的坐标。
     * @return 返回基于localView的坐标。
     */
    public static int[] toLocalCoordinates(View localView, int[] screenPosition){
        int[] viewLocation = new int[2];
        localView.getLocationOnScreen(viewLocation);
        // The inverse of the above: screen (110, 205) on that view gives local (10, 5).
        viewLocation[0] = screenPosition[0] - viewLocation[0];
        viewLocation[1] = screenPosition[1] - viewLocation[1];
        return viewLocation;
    }

    /**
     * 将一个View的某坐标转换到另一个View的坐标。
     *
     * @param sourceView 源View。
     * @param targetView 返回的坐标值对应于targetView的坐标。
     * @param sourceViewPosition sourceView上的某坐标。
     * @return 返回的坐标值。
     */
    public static int[] toOtherViewCoordinates(View sourceView, View targetView, int[] sourceViewPosition){
        // Goes through screen coordinates, so the two views need not share a parent. Each call
        // returns a new array and leaves the input unchanged.
        int[] screenPosition = toScreenCoordinates(sourceView, sourceViewPosition);
        return toLocalCoordinates(targetView, screenPosition);
    }
}
