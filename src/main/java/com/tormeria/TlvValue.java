package com.tormeria;

/**
 * A type-length-value item: encode() fills the type tag, the data bytes and their length.
 */
public abstract class TlvValue {
    public byte type;
    public byte[] data;
    public byte length;

    public abstract void encode() throws Exception;
}
