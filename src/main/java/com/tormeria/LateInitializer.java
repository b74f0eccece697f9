package com.tormeria;

/**
 * A step of ChatApp.onCfgSuccess. The tree names no work for it, so the body is empty.
 */
public class LateInitializer {
    public static void init() {
    }
}
