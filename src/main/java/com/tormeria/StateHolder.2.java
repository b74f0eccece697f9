package com.tormeria;

/**
 * Holds one int state, fixed at construction.
 */
public class StateHolder {
    public final int state;

    public StateHolder(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
