package com.tormeria;

/**
 * Told which item of a beauty list was chosen, to apply it.
 */
public interface BeautyCallback<T> {
    void applyItem(T item, int index);
}
