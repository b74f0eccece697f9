package com.tormeria;

/**
 * One sticker of a StickerData: its images lie in folderName under the data's folderPath.
 */
public class StickerEntry {

    public String folderName;
}
