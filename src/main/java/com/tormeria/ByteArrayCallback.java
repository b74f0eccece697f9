/*
 * Callback that receives a byte array through onBytes.
 */
package com.tormeria;

public interface ByteArrayCallback {
    void onBytes(byte[] bytes);
}
