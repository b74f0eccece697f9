package com.tormeria;

/**
 * Holds a byte array and the count of its bytes in use; subclasses say how it is emptied.
 */
public abstract class ByteDataHolder {
    public byte[] bytes = new byte[0];
    public int size;

    public abstract void reset();
}
