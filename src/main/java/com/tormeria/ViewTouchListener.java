package com.tormeria;

/**
 * Listener a sticker view's config holds for touches on the view (StickerViewConfig.touchListener).
 */
public interface ViewTouchListener {
}
