package com.tormeria;

/**
 * Base of the zip header records: each record carries the signature that marks its kind.
 */
public abstract class AbstractZipParameters {
    public HeaderSignature signature;

    public HeaderSignature getSignature() {
        return signature;
    }

    public void setSignature(HeaderSignature signature) {
        this.signature = signature;
    }
}
