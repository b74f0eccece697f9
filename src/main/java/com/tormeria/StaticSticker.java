package com.tormeria;

/**
 * A sticker drawn at a fixed place rather than following a face; width and height are its size
 * in pixels.
 */
public class StaticSticker extends StickerEntry {

    public int width;
    public int height;
}
