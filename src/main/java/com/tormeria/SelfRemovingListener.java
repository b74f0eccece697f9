/*
 * One-shot face-detection listener: on its first callback it unregisters from the stored
 * BeautyPreprocessor, then completes the stored CompletableEmitter.
 */
package com.tormeria;

public class SelfRemovingListener implements BeautyPreprocessor.FaceDetectListener {
    public final BeautyPreprocessor beauty;
    public final CompletableEmitter emitter;

    public SelfRemovingListener(BeautyPreprocessor beauty, CompletableEmitter emitter) {
        this.beauty = beauty;
        this.emitter = emitter;
    }

    @Override
    public void onFaceDetected(BeautyPreprocessor source) {
        beauty.removeListener(this);
        emitter.onComplete();
    }
}
