package com.tormeria;

import androidx.annotation.Keep;

/**
 * The answer of the real-person start request: the certify id the face check runs under.
 */
@Keep
public class RealPersonEntity {
    private String certifyId;

    public String getCertifyId() {
        return certifyId;
    }
}
