/*
 * Mutable holder of AES encryption settings built on the zip parameter type. The constructor tags
 * it with the AES extra-data header signature and fills in defaults. After that, the plain setters
 * and getters, or the public fields directly, change and read each value.
 */
package com.tormeria;

public class AesExtraDataRecord extends AbstractZipParameters {
    public int encryptionLevel;
    public AesVersion aesVersion;
    public String vendorId;
    public AesKeyStrength aesKeyStrength;
    public CompressionMethod compressionMethod;
    /**
     * Defaults are level 7, version TWO, vendor id "AE", KEY_STRENGTH_256 and DEFLATE compression.
     * The setters store any value, null included, without checks.
     */
    public AesExtraDataRecord() {
        setSignature(HeaderSignature.AES_EXTRA_DATA_RECORD);
        encryptionLevel = 7;
        aesVersion = AesVersion.TWO;
        vendorId = "AE";
        aesKeyStrength = AesKeyStrength.KEY_STRENGTH_256;
        compressionMethod = CompressionMethod.DEFLATE;
    }

    public void setEncryptionLevel(int encryptionLevel) {
        this.encryptionLevel = encryptionLevel;
    }

    public void setAesKeyStrength(AesKeyStrength aesKeyStrength) {
        this.aesKeyStrength = aesKeyStrength;
    }

    public void setAesVersion(AesVersion aesVersion) {
        this.aesVersion = aesVersion;
    }

    public void setCompressionMethod(CompressionMethod compressionMethod) {
        this.compressionMethod = compressionMethod;
    }

    public void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }

    public AesKeyStrength getAesKeyStrength() {
        return aesKeyStrength;
    }

    public AesVersion getAesVersion() {
        return aesVersion;
    }

    public CompressionMethod getCompressionMethod() {
        return compressionMethod;
    }

    public int getEncryptionLevel() {
        return encryptionLevel;
    }

    public String getVendorId() {
        return vendorId;
    }
}
