package com.tormeria;

/**
 * Posted by {@link SettingsManager} when the new-gift flag changes.
 */
public class IsNewGiftChangedEvent {

    private final boolean newGift;

    public IsNewGiftChangedEvent(boolean newGift) {
        this.newGift = newGift;
    }

    public boolean isNewGift() {
        return newGift;
    }
}
