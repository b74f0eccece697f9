/*
 * Receives the decoded face-mask clip for one gift and plays it once on the controller's face-mask
 * view, but only while that gift is still the controller's current item. Playback events go to an
 * SvgaPlayCallback, which reads the gift and finish callback from this object. A load error
 * reports the finish at once.
 */
package com.tormeria;

/**
 * 神秘礼物svga资源的加载回调
 */
public class SvgaLoadCallback implements SvgaLoader.LoadCallback {

    /**
     * 所属的礼物特效管理器
     */
    public final GiftEffectController controller;
    /**
     * 礼物实体
     */
    public final GiftMessage gift;
    /**
     * 结束回调
     */
    public final GiftEffectController.FinishCallback finishCallback;


    public SvgaLoadCallback(GiftEffectController controller, GiftMessage gift, GiftEffectController.FinishCallback finishCallback) {
        this.controller = controller;
        this.gift = gift;
        this.finishCallback = finishCallback;
    }

    @Override
    public void onComplete(@NonNullParam SvgaVideoItem videoItem) {
        if (controller.currentItem == gift) {
            controller.faceMaskEffectSvga.setVideoItem(videoItem);
            controller.faceMaskEffectSvga.setLoops(1);
            controller.faceMaskEffectSvga.startAnimation();
            controller.faceMaskEffectSvga.setCallback(new SvgaPlayCallback(this));
        }
    }

    @Override
    public void onError() {
        if (controller.currentItem == gift) {
            finishCallback.onFinish();
        }
    }
}
