package com.tormeria;

/**
 * Listener a beauty bottom panel holds for its item choices (BeautyBottomPanel.setItemListener).
 */
public interface ItemListener {
}
