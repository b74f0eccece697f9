package com.tormeria;

/**
 * The enabled flag of {@link SelfUserManager} changed.
 */
public class EnabledChangedEvent {
    public final boolean enabled;

    public EnabledChangedEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
