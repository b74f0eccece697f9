package com.tormeria;

import android.graphics.Color;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.Utils;

public final class ColorUtils {

    /**
     * Always throws, so the class is used only through its static methods.
     */
    public ColorUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * Return the color.
     *
     * @param resId The resource of color.
     * @return the color
     */
    public static int colorResource(@ColorRes final int resId) {
        return ContextCompat.getColor(Utils.getApp(), resId);
    }

    /**
     * Return the random color.
     *
     * @return the random color
     */
    public static int randomColor() {
        return randomColor(true);
    }

    /**
     * Return the random color.
     *
     * @param hasAlpha True to set alpha, false otherwise.
     * @return the random color
     */
    public static int randomColor(boolean hasAlpha) {
        // With alpha, the high byte is random in 0..255. Without it, the color is fully opaque.
        // The low 24 bits are random in 0..0xFFFFFF.
        int high = hasAlpha ? (int) (Math.random() * 256) << 24 : 0xFF000000;
        return high | (int) (Math.random() * 0x1000000);
    }

    /**
     * Return the string value of color.
     *
     * @param color The color.
     * @return the string value of color
     */
    public static String toArgbHex(@ColorInt final int color) {
        // toHexString drops leading zeros. The text is padded to 6 digits with '0', then to 8 with
        // 'f'. For example, 0xFF gives "#ff0000ff".
        String colorStr = Integer.toHexString(color);
        while (colorStr.length() < 6) {
            colorStr = "0" + colorStr;
        }
        while (colorStr.length() < 8) {
            colorStr = "f" + colorStr;
        }
        return "#" + colorStr;
    }

    /**
     * Return the string value of color.
     *
     * @param color The color.
     * @return the string value of color
     */
    public static String toRgbHex(@ColorInt final int color) {
        // The mask drops alpha. For example, 0xFF00FF00 gives "#00ff00".
        String colorStr = Integer.toHexString(color & 0x00ffffff);
        while (colorStr.length() < 6) {
            colorStr = "0" + colorStr;
        }
        return "#" + colorStr;
    }

    public static boolean isLightColor(@ColorInt final int color) {
        // Perceived brightness uses weights 0.299/0.587/0.114 against half of 255. Pure green
        // (about 149.7) counts as light, and pure red (about 76.2) as dark.
        return Color.red(color) * 0.299 + Color.green(color) * 0.587 + Color.blue(color) * 0.114 >= 127.5;
    }

    /**
     * Set the alpha component of {@code color} to be {@code alpha}.
     *
     * @param color The color.
     * @param alpha The alpha component [0..1] of the color.
     * @return the color with the alpha set.
     */
    public static int setAlpha(@ColorInt final int color, @FloatRange(from = 0, to = 1) final float alpha) {
        // Adding 0.5 rounds to the nearest step, so 0.5 maps to 128 and 1 maps to 255. RGB is
        // kept.
        return (color & 0xffffff) | ((int) (alpha * 255.0f + 0.5f) << 24);
    }

    /**
     * Set the alpha component of {@code color} to be {@code alpha}.
     *
     * @param color The color.
     * @param alpha The alpha component [0..255] of the color.
     * @return the color with the alpha set.
     */
    public static int setAlphaInt(@ColorInt final int color, @IntRange(from = 0, to = 255) final int alpha) {
        // alpha must stay within 0..255, since the shift by 24 places it in the top byte.
        return (color & 0x00ffffff) | (alpha << 24);
    }

    public static int setBlue(@ColorInt final int color, @FloatRange(from = 0, to = 1) final float blue) {
        // The float is rounded to 0..255 into the low byte, leaving alpha, red and green
        // unchanged.
        return (color & 0xffffff00) | (int) (blue * 255.0f + 0.5f);
    }

    /**
     * Sets the blue component of {@code color} to be {@code blue}.
     *
     * @param color The color.
     * @param blue  The blue component [0..255] of the color.
     * @return the color with the blue set
     */
    public static int setBlueInt(@ColorInt final int color, @IntRange(from = 0, to = 255) final int blue) {
        // blue is ORed unmasked, so it must be within 0..255 to leave the other channels
        // unchanged.
        return (color & 0xffffff00) | blue;
    }

    public static int setGreen(@ColorInt final int color, @FloatRange(from = 0, to = 1) final float green) {
        // The float is rounded to 0..255 and shifted into bits 8..15.
        return (color & 0xffff00ff) | ((int) (green * 255.0f + 0.5f) << 8);
    }

    /**
     * Sets the green component of {@code color} to be {@code green}.
     *
     * @param color The color.
     * @param green The green component [0..255] of the color.
     * @return the color with the green set
     */
    public static int setGreenInt(@ColorInt final int color, @IntRange(from = 0, to = 255) final int green) {
        return (color & 0xffff00ff) | (green << 8);
    }

    public static int setRed(@ColorInt final int color, @FloatRange(from = 0, to = 1) final float red) {
        // The float is rounded to 0..255 and shifted into bits 16..23.
        return (color & 0xff00ffff) | ((int) (red * 255.0f + 0.5f) << 16);
    }

    /**
     * Sets the red component of {@code color} to be {@code red}.
     *
     * @param color The color.
     * @param red   The red component [0..255] of the color.
     * @return the color with the red set
     */
    public static int setRedInt(@ColorInt final int color, @IntRange(from = 0, to = 255) final int red) {
        return (color & 0xff00ffff) | (red << 16);
    }

    /**
     * Parses a color string and returns the corresponding color-int.
     *
     * @param colorString The color string.
     * @return The parsed color.
     * @throws IllegalArgumentException if the color string cannot be parsed.
     */
    public static int parseColor(@NonNull String colorString) {
        return Color.parseColor(colorString);
    }
}
