package com.tormeria;

import androidx.annotation.Nullable;

/**
 * Posted by ApiManager when the daily chat task changed; null when there is none.
 */
public class MoLiaoChatTaskChangedEvent {
    @Nullable
    private final RewardInfo2 rewardInfo;

    public MoLiaoChatTaskChangedEvent(@Nullable RewardInfo2 rewardInfo) {
        this.rewardInfo = rewardInfo;
    }

    @Nullable
    public RewardInfo2 getRewardInfo() {
        return rewardInfo;
    }
}
