package com.tormeria;

import androidx.annotation.Nullable;

/**
 * Posted by ApiManager when the daily chat task changed; null when there is none.
 */
public class MoLiaoChatTaskChangedEvent {
    @Nullable
    private final DailyTaskInfo rewardInfo;

    public MoLiaoChatTaskChangedEvent(@Nullable DailyTaskInfo rewardInfo) {
        this.rewardInfo = rewardInfo;
    }

    @Nullable
    public DailyTaskInfo getRewardInfo() {
        return rewardInfo;
    }
}
