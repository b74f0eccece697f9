package com.tormeria;

/**
 * Posted on every sing detail update, with null when the game ends.
 */
public class SingDetailChangedEvent extends DataWrapper<SingGameState> {

    public SingDetailChangedEvent(SingGameState detail) {
        super(detail);
    }
}
