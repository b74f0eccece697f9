/*
 * Holds one mutable int state, set at construction and read through getState.
 */
package com.tormeria;

public class StateHolder {

    public StateHolder(int state) {
        this.state = state;
    }

    public int state;
    public  int   getState() {
        return state;
    }

}
