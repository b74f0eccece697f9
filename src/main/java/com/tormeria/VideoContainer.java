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

        /** The video file: its url and duration. */
        public static class VideoSource {
            public String url;
            public long duration;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public long getDuration() {
                return duration;
            }

            public void setDuration(long duration) {
                this.duration = duration;
            }
        }
    }
}
