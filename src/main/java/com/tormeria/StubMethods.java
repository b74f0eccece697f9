/*
 * Holds static placeholder methods that ignore all of their arguments. The nullOf methods return
 * null as whatever type the caller expects, the zeroOf methods return 0, and the noop methods do
 * nothing. The suffix of each name gives its parameter shape: a single index or object, a range, a
 * long id, a pair, or four objects.
 */
package com.tormeria;

@SinceVersion(version = "1.2")
public class StubMethods {
    /**
     * T is inferred at the call site, so String s = nullOfIndex(3) compiles and sets s to null.
     */
    public static <T> T nullOfIndex(int index) {
        return null;
    }

    public static <T> T nullOfRange(int index, long offset, long length, Object tag) {
        return null;
    }

    public static <T> T nullOfLong(int index, long id, Object requestInfo) {
        return null;
    }

    public static <T> T nullOfPair(int index, Object first, Object second) {
        return null;
    }

    public static <T> T nullOfQuad(int index, Object first, Object second, Object third, Object fourth) {
        return null;
    }

    public static <T> T nullOfObject(Object object) {
        return null;
    }

    public static int zeroOfIndex(int index) {
        return 0;
    }

    public static int zeroOfRange(int index, long offset, long length, Object tag) {
        return 0;
    }

    public static int zeroOfLong(int index, long id, Object requestInfo) {
        return 0;
    }

    public static int zeroOfPair(int index, Object first, Object second) {
        return 0;
    }

    public static int zeroOfQuad(int index, Object first, Object second, Object third, Object fourth) {
        return 0;
    }

    public static int zeroOfObject(Object object) {
        return 0;
    }

    public static void noopIndex(int index) {
    }

    public static void noopObject(Object object) {
    }
}
