package com.tormeria;

import androidx.annotation.Nullable;

/**
 * Pushed when a user comes online: the user's id and the text to show (the user's nickname).
 */
public class UserOnlineEtEvent {
    @Nullable
    public final Long userId;
    @Nullable
    public final String content;

    public UserOnlineEtEvent(@Nullable Long userId, @Nullable String content) {
        this.userId = userId;
        this.content = content;
    }

    /**
     * Null when the push carried no user id.
     */
    @Nullable
    public OnlineInfo getInfo() {
        return userId == null ? null : new OnlineInfo(userId, content);
    }

    public static class OnlineInfo {
        public final long userId;
        @Nullable
        public final String nickname;

        public OnlineInfo(long userId, @Nullable String nickname) {
            this.userId = userId;
            this.nickname = nickname;
        }

        public long getUserId() {
            return userId;
        }

        @Nullable
        public String getNickname() {
            return nickname;
        }
    }
}
