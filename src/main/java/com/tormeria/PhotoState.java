/*
 * Holds one int state, set in the constructor and read through getState.
 */
package com.tormeria;

public class PhotoState {

    public final int state;

    public PhotoState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
