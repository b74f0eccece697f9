/*
 * Builds a MediaCodec.CryptoInfo.Pattern from counts of encrypted and skipped blocks.
 */
package com.tormeria;

import android.media.MediaCodec;

public final class CryptoPatterns {
    public static MediaCodec.CryptoInfo.Pattern createPattern(int encryptedBlocks, int skipBlocks) {
        return new MediaCodec.CryptoInfo.Pattern(encryptedBlocks,skipBlocks);
    }
}
