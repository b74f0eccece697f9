package com.tormeria;

/**
 * The recommended video call's state changed (RecommendVideoCallManager).
 */
public class MoLiaoRecommendVideoCallStateChangedEvent {

    public final int state;

    public MoLiaoRecommendVideoCallStateChangedEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
