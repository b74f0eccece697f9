package com.tormeria;

/**
 * Extra data a caller attaches to a time picker; the picker keeps it with its options.
 */
public interface PickerContext {
}
