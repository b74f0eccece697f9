package com.tormeria;

/**
 * The call-order serving state changed (CallOrderManager).
 */
public class MoLiaoServerStateChangedEvent {

    public final int state;

    public MoLiaoServerStateChangedEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
