package com.tormeria;

/**
 * The frames to save, handed out one by one in order.
 */
public interface BitmapSource<T> {

    /** How many frames the source holds in all. */
    int size();

    boolean hasNext();

    T next();
}
