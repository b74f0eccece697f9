package com.tormeria;

import java.util.List;

/**
 * The video intros of a list of users, in the order of the ids asked for; a user without a video
 * keeps a null source.
 */
public class VideoContainer {
    public List<VideoInfo> items;

    public List<VideoInfo> getItems() {
        return items;
    }

    public void setItems(List<VideoInfo> items) {
        this.items = items;
    }

    /** One user's video intro. */
    public static class VideoInfo {
        public long userId;
        public VideoSource source;

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public VideoSource getSource() {
            return source;
        }

        public void setSource(VideoSource source) {
            this.source = source;
        }

        /** The video file: its url and duration, in the form of {@link RankingList.RankingItem.VoiceInfo}. */
        public static class VideoSource extends RankingList.RankingItem.VoiceInfo {
        }
    }
}
