package com.tormeria;

/**
 * Posted on {@link UserSessionManager}'s bus when the user's diamond balance changes.
 */
public final class SelfDiamondChangedEvent {
    public final long diamonds;

    public SelfDiamondChangedEvent(long diamonds) {
        this.diamonds = diamonds;
    }

    public long getDiamonds() {
        return diamonds;
    }
}
