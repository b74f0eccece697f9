package com.tormeria;

/**
 * Where a sticker item's picture sits in the 1280-wide face reference frame: its left/top corner
 * and its size, in pixels.
 */
public class MediaImage {

    public int x;

    public int y;

    public int width;

    public int height;
}
