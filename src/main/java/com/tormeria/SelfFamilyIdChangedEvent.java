package com.tormeria;

import androidx.annotation.Nullable;

/**
 * Posted on {@link UserSessionManager}'s bus when the user's family changes.
 */
public final class SelfFamilyIdChangedEvent {
    @Nullable
    public final Long familyId;

    public SelfFamilyIdChangedEvent(@Nullable Long familyId) {
        this.familyId = familyId;
    }

    @Nullable
    public Long getFamilyId() {
        return familyId;
    }
}
