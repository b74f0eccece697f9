/*
 * Event carrying the intimacy records that changed; it keeps the list reference as passed and
 * returns it unchanged.
 */
package com.tormeria;

import java.util.List;

/**
 * Intimacies that changed in {@link IntimacyCacheManager}.
 */
public class UserIntimacyInfoMemoryCacheChangedEvent {
    private final List<UserIntimacy> intimacies;

    public UserIntimacyInfoMemoryCacheChangedEvent(List<UserIntimacy> intimacies) {
        this.intimacies = intimacies;
    }

    public List<UserIntimacy> getIntimacies() {
        return intimacies;
    }
}
