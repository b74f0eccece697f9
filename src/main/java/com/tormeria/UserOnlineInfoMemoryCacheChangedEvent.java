/*
 * Event carrying the online infos that changed; it keeps the passed list reference and returns it
 * unchanged from its one getter.
 */
package com.tormeria;

import java.util.List;

/**
 * Online infos that changed in {@link UserOnlineInfoMemoryCache}.
 */
public class UserOnlineInfoMemoryCacheChangedEvent {
    private final List<UserOnlineInfo> onlineInfos;

    public UserOnlineInfoMemoryCacheChangedEvent(List<UserOnlineInfo> onlineInfos) {
        this.onlineInfos = onlineInfos;
    }

    public List<UserOnlineInfo> getOnlineInfos() {
        return onlineInfos;
    }
}
