package com.tormeria;

/**
 * Listener a beauty bottom panel holds for its filter choices (BeautyBottomPanel.setFilterListener).
 */
public interface FilterListener {
}
