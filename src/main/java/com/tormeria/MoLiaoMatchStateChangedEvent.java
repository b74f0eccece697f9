package com.tormeria;

/**
 * The random match's state changed (MoLiaoCallManager.STATE_*).
 */
public class MoLiaoMatchStateChangedEvent {

    public final int state;

    public MoLiaoMatchStateChangedEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
