/*
 * Watches the face-mask clip. From frame 10 it starts the avatar animation once, using the gift
 * and finish callback held by the load callback, and hides the clip when it ends. Completion comes
 * from the avatar animation, not from here.
 */
package com.tormeria;

import android.view.View;

public class SvgaPlayCallback implements SvgaCallback {

    public final SvgaLoadCallback loadCallback;

    public SvgaPlayCallback(SvgaLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStep(int frame, double percentage) {
        if (frame >= 10) {
            if (loadCallback.controller.avatarAnimatorSet == null || !loadCallback.controller.avatarAnimatorSet.isStarted()) {
                // 播放头像展示动画
                loadCallback.controller.playAvatarAnimation(loadCallback.gift, loadCallback.finishCallback);
            }
        }
    }

    @Override
    public void onRepeat() {
    }

    @Override
    public void onFinished() {
        loadCallback.controller.faceMaskEffectSvga.setVisibility(View.GONE);
    }
}
