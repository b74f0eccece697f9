/*
 * Maps the integer AES version numbers 1 and 2 to enum constants. fromValue scans every constant
 * and throws ArchiveException for any other number, such as 3.
 */
package com.tormeria;

public enum AesVersion {
    ONE(1),
    TWO(2);

    public int value;

    AesVersion(int value) {
        this.value = value;
    }

    public static AesVersion fromValue(int value) throws ArchiveException {
        for (AesVersion version : AesVersion.values()) {
            if (version.getValue() == value) {
                return version;
            }
        }
        throw new ArchiveException("Unsupported Aes version");
    }

    public int getValue() {
        return value;
    }
}
