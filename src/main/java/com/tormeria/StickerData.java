package com.tormeria;

import java.util.List;

/**
 * A sticker set: the folder it was unpacked to and its stickers.
 */
public class StickerData {

    public String folderPath;
    public List<StickerEntry> stickers;
}
