package com.tormeria;

/**
 * Signatures (header ids) of zip records.
 */
public enum HeaderSignature {
    AES_EXTRA_DATA_RECORD(0x9901);

    public final long value;

    HeaderSignature(long value) {
        this.value = value;
    }

    public long getValue() {
        return value;
    }
}
