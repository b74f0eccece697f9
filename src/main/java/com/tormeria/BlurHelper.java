/*
 * Blurs a bitmap in place with RenderScript's ScriptIntrinsicBlur and returns the same bitmap
 * object. The bitmap is wrapped in an input allocation, the intrinsic writes the result to an
 * output allocation of the same type, and that output is copied back over the bitmap.
 */
package com.tormeria;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

/**
 * 高斯模糊
 */
public class BlurHelper {

    public static Bitmap blur(Context context, Bitmap bitmap, int radius) throws RSRuntimeException {
        RenderScript rs = null;
        Allocation input = null;
        Allocation output = null;
        ScriptIntrinsicBlur blur = null;
        try {
            rs = RenderScript.create(context);
            // 设置消息处理器
            rs.setMessageHandler(new RenderScript.RSMessageHandler());
            input = Allocation.createFromBitmap(rs, bitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
            output = Allocation.createTyped(rs, input.getType());
            // The intrinsic is built for four unsigned 8-bit channels per pixel.
            blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            // 设置输入脚本
            blur.setInput(input);
            // 设置模糊半径,范围(0-25];
            blur.setRadius(radius);
            // 开始模糊处理
            blur.forEach(output);
            // 保存处理结果
            output.copyTo(bitmap);
        } finally {
            // Cleanup runs even when a step throws. On API 23 and above it releases every
            // RenderScript context in the process, not only this one.
            if (rs != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    RenderScript.releaseAllContexts();
                } else {
                    rs.destroy();
                }
            }
            if (input != null) {
                input.destroy();
            }
            if (output != null) {
                output.destroy();
            }
            if (blur != null) {
                blur.destroy();
            }
        }

        return bitmap;
    }
}
