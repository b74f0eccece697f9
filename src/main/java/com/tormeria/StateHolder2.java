/*
 * Immutable holder for one int state, set at construction.
 */
package com.tormeria;

public class StateHolder2 {
    public final int state;

    public StateHolder2(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
