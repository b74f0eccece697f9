package com.tormeria;

/**
 * Marks a beauty bottom panel that takes the tallest height (BeautyBottomPanel sizes it so).
 */
public interface AdvancedBeautyPanel {
}
