package com.tormeria;

import com.tencent.qcloud.tim.uikit.config.BasrCISClickListener;

/**
 * Carries out the album/camera dialog choices of a BasrCISClickListener: picking from the album
 * or taking a photo runs its action; cancelling runs nothing.
 */
public final class ClickDispatcher {
    private ClickDispatcher() {
    }

    public static void dispatchImages(BasrCISClickListener listener) {
        listener.getRunnable().run();
    }

    public static void dispatchCamera(BasrCISClickListener listener) {
        listener.getRunnable().run();
    }

    public static void dispatchCancel(BasrCISClickListener listener) {
    }
}
