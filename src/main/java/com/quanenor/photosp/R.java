package com.quanenor.photosp;

/**
 * The preview's resource ids, which are the app's.
 */
public final class R {
    public static final class id {
        public static final int ltAddDot = com.lychat.love.R.id.ltAddDot;
        public static final int viewPager = com.lychat.love.R.id.viewPager;
    }
}
