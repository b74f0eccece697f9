package com.tormeria;

/**
 * Told which item of a list became selected, with its position.
 */
public interface OnItemSelectListener<T> {
    void onSelect(T item, int position);
}
