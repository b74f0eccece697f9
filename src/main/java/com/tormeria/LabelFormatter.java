package com.tormeria;

/**
 * Formats the wheel labels of a picker, or drives the child views of a custom picker layout.
 */
public interface LabelFormatter {
}
