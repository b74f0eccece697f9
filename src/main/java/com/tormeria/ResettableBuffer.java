/*
 * reset sets size to zero and replaces bytes with an empty array.
 */
package com.tormeria;

public final class ResettableBuffer extends ByteDataHolder {

    @Override
    public void reset() {
        size = 0;
        bytes = new byte[0];
    }

}
