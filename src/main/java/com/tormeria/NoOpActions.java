/*
 * Static setter and reset methods whose bodies are empty, so calling them changes nothing.
 */
package com.tormeria;

public class NoOpActions {
    public static void setIndex(int index) {
    }

    public static void setLabel(String label) {
    }

    public static void setMode(int mode) {
    }

    public static void setLevel(int level) {
    }

    public static void reset() {
    }

    public static void clear() {
    }
}
