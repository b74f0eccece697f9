package com.tormeria;

/**
 * 空白占位符
 */
public final class EmptyPlaceholder {
}
