package com.tormeria;

import androidx.annotation.Nullable;

/**
 * Pushed when the intimacy with a user changes; carries that user's id (null when the push has
 * none).
 */
public class QmdEvent {
    @Nullable
    public final Long userId;

    public QmdEvent(@Nullable Long userId) {
        this.userId = userId;
    }

    @Nullable
    public Long getUserId() {
        return userId;
    }
}
