/*
 * Delegates string hashing and signing to HashHelper; byte arrays are Base64-encoded before
 * hashing.
 */
package com.tormeria;

public class Digester {

    public String digest(String str) {
        return HashHelper.digest(str);
    }

    public String digestBytes(byte[] data) {
        return HashHelper.digest(Base64Codec.encodeToString(data, 2));
    }

    public String sign(String str) {
        return HashHelper.sign(str);
    }

}
