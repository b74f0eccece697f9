package com.quanenor.photosp;

/**
 * The preview's resource ids, which are the app's.
 */
public final class R {
    public static final class layout {
        public static final int activity_gpvideoplayer = com.lychat.love.R.layout.activity_gpvideoplayer;
    }

    public static final class string {
        public static final int Playback_failed = com.lychat.love.R.string.Playback_failed;
    }

    public static final class id {
        public static final int ltAddDot = com.lychat.love.R.id.ltAddDot;
        public static final int viewPager = com.lychat.love.R.id.viewPager;
        public static final int gpVideo = com.lychat.love.R.id.gpVideo;
    }
}
