package com.tormeria;

/**
 * Callback a sticker view's config holds for the view's life (StickerViewConfig.callback).
 */
public interface ViewCallback {
}
