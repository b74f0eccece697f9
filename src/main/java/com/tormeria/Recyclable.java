package com.tormeria;

/**
 * A buffer whose contents can be given back for reuse once the holder is done with it.
 */
public interface Recyclable {

    void recycle();
}
