package com.tormeria;

/**
 * Listener a beauty bottom panel holds for its effect choices (BeautyBottomPanel.setEffectListener).
 */
public interface EffectListener {
}
