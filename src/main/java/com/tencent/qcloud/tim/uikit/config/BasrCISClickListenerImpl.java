/*
 * Adapts a Runnable into a listener whose camera, cancel and images callbacks each hand this
 * object to ClickDispatcher, which can read the Runnable back through getRunnable.
 */
package com.tencent.qcloud.tim.uikit.config;

import com.tormeria.ClickDispatcher;

public class BasrCISClickListenerImpl implements BasrCISClickListener {

    private final Runnable runnable;

    public BasrCISClickListenerImpl(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public Runnable getRunnable() {
        return runnable;
    }

    @Override
    public void onCamera() {
        ClickDispatcher.dispatchCamera(this);
    }

    @Override
    public void onCancel() {
        ClickDispatcher.dispatchCancel(this);
    }

    @Override
    public void onImages() {
        ClickDispatcher.dispatchImages(this);
    }

}
