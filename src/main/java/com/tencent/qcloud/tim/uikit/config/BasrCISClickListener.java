package com.tencent.qcloud.tim.uikit.config;

/**
 * A choice listener of the album/camera dialog that carries the action to run for a choice.
 */
public interface BasrCISClickListener extends CameraImageUtils.CISClickListener {
    Runnable getRunnable();
}
