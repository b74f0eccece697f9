/*
 * Immutable event carrying an auto-greet state value, the optional greet info it concerns and an
 * optional idle reason. The fields are public and final, and each getter returns its field
 * unchanged.
 */
package com.tormeria;

import androidx.annotation.Nullable;

public class AutoGreetStateChangedEvent {

    @Nullable
    public final AutoGreetManager.GreetInfo greetInfo;
    public final int state;
    @Nullable
    public final Integer idleReason;

    public AutoGreetStateChangedEvent(@Nullable AutoGreetManager.GreetInfo greetInfo, int state, @Nullable Integer idleReason) {
        this.greetInfo = greetInfo;
        this.state = state;
        this.idleReason = idleReason;
    }

    @Nullable
    public Integer getIdleReason() {
        return idleReason;
    }

    @Nullable
    public AutoGreetManager.GreetInfo getGreetInfo() {
        return greetInfo;
    }

    public int getState() {
        return state;
    }

}
