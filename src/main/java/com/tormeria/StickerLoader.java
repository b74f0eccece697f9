package com.tormeria;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;

import com.tormeria.beautylibrary.filter.glfilter.utils.OpenGLUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Plays one sticker: its frames are the image files of its folder in name order, and every
 * updateTexture moves to the next one. A looping sticker starts over after the last frame,
 * otherwise it stays on it. GL calls run on the filter's GL thread.
 */
public class StickerLoader {

    public final boolean looping;
    public final BaseStickerFilter filter;
    public final StickerEntry sticker;
    public final List<String> frames = new ArrayList<>();
    public int frameIndex = -1;
    public int texture = 0;

    public StickerLoader(boolean looping, BaseStickerFilter filter, StickerEntry sticker, String folderPath) {
        this.looping = looping;
        this.filter = filter;
        this.sticker = sticker;
        File[] files = new File(folderPath).listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                String name = file.getName().toLowerCase();
                if (file.isFile() && (name.endsWith(".png") || name.endsWith(".jpg") || name.endsWith(".webp"))) {
                    frames.add(file.getAbsolutePath());
                }
            }
        }
    }

    public void updateTexture() {
        if (frames.isEmpty()) {
            return;
        }
        int next = frameIndex + 1;
        if (next >= frames.size()) {
            next = looping ? 0 : frames.size() - 1;
        }
        if (next == frameIndex && texture != 0) {
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(frames.get(next));
        if (bitmap == null) {
            return;
        }
        deleteTexture();
        texture = OpenGLUtils.createTexture(bitmap);
        bitmap.recycle();
        frameIndex = next;
    }

    public int getTexture() {
        return texture;
    }

    public StickerEntry getSticker() {
        return sticker;
    }

    public void release() {
        deleteTexture();
        frameIndex = -1;
    }

    private void deleteTexture() {
        if (texture != 0) {
            GLES20.glDeleteTextures(1, new int[]{texture}, 0);
            texture = 0;
        }
    }
}
