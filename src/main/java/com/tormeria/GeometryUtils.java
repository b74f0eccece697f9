/*
 * Static helpers that convert a RectF to flat x,y point arrays and back: its center, its corners,
 * the side lengths of a corner list, and the rounded bounding box of a point list.
 */
package com.tormeria;

import android.graphics.RectF;

/**
 * 几何工具类
 */
public class GeometryUtils {

    /**
     * 获取中心点
     *
     * @param rectF 矩形位置信息
     * @return 点的数组(x,y)
     */
    public static float[] centerPoint(RectF rectF) {
        return new float[]{rectF.centerX(), rectF.centerY()};
    }

    /**
     * 检测的位置信息转换为四个点的数组
     *
     * @param rectF 矩形
     * @return 四个点的数组 (left,top), (right,top), (right, bottom), (left, bottom)
     */
    public static float[] cornerPoints(RectF rectF) {
        return new float[]{rectF.left, rectF.top, rectF.right, rectF.top,
                rectF.right, rectF.bottom, rectF.left, rectF.bottom};
    }

    public static float[] edgeLengths(float[] cornerPoints) {
        // Width is the distance from point 1 to point 2, height from point 2 to point 3; for
        // cornerPoints of RectF(0, 0, 4, 3) this gives 4 and 3.
        float width = (float) Math.sqrt(Math.pow(cornerPoints[0] - cornerPoints[2], 2) + Math.pow(cornerPoints[1] - cornerPoints[3], 2));
        float height = (float) Math.sqrt(Math.pow(cornerPoints[2] - cornerPoints[4], 2) + Math.pow(cornerPoints[3] - cornerPoints[5], 2));
        return new float[]{width, height};
    }

    /**
     * 包含一组点的矩形
     */
    public static RectF boundingRect(float[] points) {
        // Starts inside out so the first point sets every edge; an odd trailing value is ignored.
        RectF rectF = new RectF(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);
        for (int i = 1; i < points.length; i += 2) {
            // Rounds to one decimal: 1.26 becomes 1.3.
            float x = (float) Math.round(points[i - 1] * 10) / 10;
            float y = (float) Math.round(points[i] * 10) / 10;
            rectF.left = x < rectF.left ? x : rectF.left;
            rectF.top = y < rectF.top ? y : rectF.top;
            rectF.right = x > rectF.right ? x : rectF.right;
            rectF.bottom = y > rectF.bottom ? y : rectF.bottom;
        }
        rectF.sort();
        return rectF;
    }
}
