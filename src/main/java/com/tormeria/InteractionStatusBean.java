package com.tormeria;

import androidx.annotation.Keep;

/**
 * The answer of the interaction-status request: whether the two users have talked already.
 */
@Keep
public class InteractionStatusBean {
    private boolean interacted;

    public boolean isInteracted() {
        return interacted;
    }
}
