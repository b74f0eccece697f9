/*
 * Immutable holder for one int, fixed at construction.
 */
package com.tormeria;

public class NumberHolder {
    public final int value;

    public NumberHolder(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
