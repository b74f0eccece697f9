/*
 * XOR stream cipher with an RC4-style key schedule and keystream generator. createKeyState builds
 * the 256-entry permutation from a key. crypt XORs data with the keystream in place and saves its
 * counters in the state, so later calls continue the stream. decrypt applies this with a fixed
 * built-in key and a new state on each call.
 */
package com.tormeria;

public class StreamCipher {

    public static class CipherState {
        /**
         * pos and sum carry the two keystream indices from one crypt call to the next.
         */
        public int pos;
        public int sum;
        public int[] state = new int[256];
    }

    // 创建新的加密状态
    public static CipherState createKeyState(String key) {
        if (key == null) return null;

        CipherState state = new CipherState();
        int i, j = 0, swapIndex = 0;
        // 初始化状态数组
        for(i = 0; i < 256; i++) {
            state.state[i] = i;
        }
        state.pos = 0;
        state.sum = 0;
        // 初始化置换表
        for(i = 0, j = 0; i < 256; i++) {
            // Each step adds the current key char, the entry and the previous swap index, mod 256,
            // with key chars used cyclically; any exception here, such as charAt on a zero-length
            // key, makes the method return null.
            try {
                char keyByte = key.charAt(j);
                swapIndex = (keyByte + state.state[i] + swapIndex) % 256;
                // swap
                int tmp = state.state[i];
                state.state[i] = state.state[swapIndex];
                state.state[swapIndex] = tmp;
                // next byte of key
                j = (j + 1 ) % key.length();
            } catch (Exception e) {
                return null;
            }
        }
        return state;
    }

    public static  byte[] decrypt(byte[] data) {
        if (data == null) return null;

        // A fresh state is built each time, so every call starts the keystream from the beginning.
        CipherState state = createKeyState("QrMgt8GGYI6T52ZY5AnhtxkLzb8egpFn3j5JELI8H6wtACbUnZ5cc3aYTsTRbmkAkRJeYbtx92LPBWm7nBO9UIl7y5i5MQNmUZNf5QENurR5tGyo7yJ2G0MBjWvy6iAtlAbacKP0SwOUeUWx5dsBdyhxa7Id1APtybSdDgicBDuNjI0mlZFUzZSS9dmN8lBD0WTVOMz0pRZbR3cysomRXOO1ghqjJdTcyDIxzpNAEszN8RMGjrzyU7Hjbmwi6YNK");
        if (state != null) {
            return crypt(data, state);
        }
        return null;
    }

    /**
     * 加密/解密(流加密特性决定)
     */
    public static byte[] crypt(byte[] data, CipherState state) {
        if (data == null || state == null) return null;

        int i, x, y;
        int xorIndex;
        byte byteVal;
        x = state.pos;
        y = state.sum;
        for(xorIndex = 0; xorIndex < data.length; xorIndex ++ ) {
            x = (x + 1) % 256;
            y = (state.state[x] + y) % 256;
            // swap & 加密
            int tmp = state.state[x];
            state.state[x] = state.state[y];
            state.state[y] = tmp;
            i = (state.state[x] + state.state[y]) % 256;
            byteVal = (byte) state.state[i];
            // XOR is its own inverse, so the same call both encrypts and decrypts; the input array
            // itself is changed and returned.
            data[xorIndex] ^= byteVal;
        }
        state.pos = x;
        state.sum = y;
        return data;
    }
}
