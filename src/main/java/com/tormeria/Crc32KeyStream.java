/*
 * Keeps a three-int key state that is advanced byte by byte through CRC-32 steps and a
 * multiply-add mix. reset loads fixed seeds and feeds each password byte to update. After that,
 * nextKeyByte derives one output byte from state[2], and each further input byte must go through
 * update to move the state on.
 */
package com.tormeria;

public class Crc32KeyStream {
    /**
     * Built once by the static block with the standard reflected CRC-32 table and shared by every
     * instance.
     */
    public static final int[] crcTable = new int[256];
    public final int[] state = new int[3];

    public final int crcStep(int crc, byte b) {
        // 0xFF 防止符号扩展
        return (crc >>> 8) ^ crcTable[(crc ^ b) & 0xFF];
    }

    static {
        for (int i = 0; i < 256; i++) {
            int c = i;
            for (int j = 0; j < 8; j++) {
                // Java 里用 >>> 做无符号右移
                c = (c & 1) == 1 ? (0xEDB88320 ^ (c >>> 1)) : (c >>> 1);
            }
            crcTable[i] = c;
        }
    }


    public byte nextKeyByte() {
        // t = state[2] | 2; ((t^1) * t) >>> 8 取低字节
        int t = state[2] | 2;
        // Example: state[2] = 0x100 gives t = 0x102, product 0x102 * 0x103 = 0x10506, shifted
        // 0x105, low byte 0x05; an int wrap cannot change bits 8 to 15 of the product.
        int variable = (t * (t ^ 1)) >>> 8;
        return (byte) (variable & 0xFF);
    }

    public void update(byte ciphertextByte) {
        // 把输入 byte 强制转换成 int（0..255）
        int inByte = ciphertextByte & 0xFF;

        state[0] = crcStep(state[0], (byte) inByte);

        // Adds the low byte of the new state[0]; this sum and the multiply-add below wrap modulo
        // 2^32 in int arithmetic instead of failing.
        state[1] += (state[0] & 0xFF);

        int mixed = (state[1] * 134775813) + 1;
        state[1] = mixed;

        // Only the top byte of the mixed value feeds the CRC step on state[2].
        int highByte = (mixed >>> 24) & 0xFF;

        state[2] = crcStep(state[2], (byte) highByte);
    }

    public void reset(char[] password) {
        // The seeds are overwritten first, so reset discards all earlier input before the password
        // bytes are fed in order.
        state[0] = 0x12345678;
        state[1] = 0x23456789;
        state[2] = 0x34567890;

        for (byte b : ZipUtil.charsToBytes(password)) {
            // Masking and casting back gives the same byte, so update sees exactly the password
            // bytes.
            byte signedByte = (byte) ((int) b & 0xFF);
            update(signedByte);
        }
    }
}
