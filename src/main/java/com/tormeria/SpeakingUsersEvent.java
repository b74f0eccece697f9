package com.tormeria;

import java.util.List;

/**
 * The users the voice SDK reports as speaking in the current room.
 */
public final class SpeakingUsersEvent {
    public final List<Long> userIds;

    public SpeakingUsersEvent(List<Long> userIds) {
        this.userIds = userIds;
    }

    public List<Long> getUserIds() {
        return userIds;
    }
}
