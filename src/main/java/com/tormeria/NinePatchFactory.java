package com.tormeria;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;

import com.blankj.utilcode.util.Utils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Makes a stretchable drawable from a plain bitmap downloaded at run time: the insets, in pixels
 * from each edge, stay as drawn and the part between them stretches.
 */
public class NinePatchFactory {

    /** Colour hint of a region that is not one solid colour. */
    public static final int NO_COLOR = 0x00000001;

    public static NinePatchDrawable create(Bitmap bitmap, int top, int right, int bottom, int left) {
        // One stretchable column [left, width - right) and one row [top, height - bottom) split
        // the bitmap into 3 x 3 regions.
        int[] xDivs = new int[]{left, bitmap.getWidth() - right};
        int[] yDivs = new int[]{top, bitmap.getHeight() - bottom};
        int colors = 9;
        // Layout of the platform's serialized nine-patch chunk: a 32-byte header, then the
        // divisions and the region colours.
        ByteBuffer buffer = ByteBuffer.allocate(32 + 4 * (xDivs.length + yDivs.length + colors))
                .order(ByteOrder.nativeOrder());
        buffer.put((byte) 1);
        buffer.put((byte) xDivs.length);
        buffer.put((byte) yDivs.length);
        buffer.put((byte) colors);
        // Offsets of the divisions (filled in by the platform) and the content padding.
        buffer.putInt(0);
        buffer.putInt(0);
        buffer.putInt(0);
        buffer.putInt(0);
        buffer.putInt(0);
        buffer.putInt(0);
        // Offset of the colours.
        buffer.putInt(0);
        for (int x : xDivs) {
            buffer.putInt(x);
        }
        for (int y : yDivs) {
            buffer.putInt(y);
        }
        for (int i = 0; i < colors; i++) {
            buffer.putInt(NO_COLOR);
        }
        return new NinePatchDrawable(Utils.getApp().getResources(), bitmap, buffer.array(),
                new Rect(), null);
    }
}
