/*
 * Adapts one permission chain's result to a Single. A grant becomes onSuccess(true), and a denial
 * becomes onError with a PermissionDeniedException carrying the item's tip, so this class never
 * emits false.
 */
package com.tormeria;

public class SingleEmitterCallback implements PermissionRequester2.PermissionCallback {

    public final PermissionRequester2 requester;
    public final SingleEmitter<Boolean> emitter;

    public SingleEmitterCallback(PermissionRequester2 requester, SingleEmitter<Boolean> emitter) {
        this.requester = requester;
        this.emitter = emitter;
    }

    @Override
    public void onGranted() {
        this.emitter.onSuccess(true);
    }

    @Override
    public void onDenied(String tip) {
        this.emitter.onError(new PermissionDeniedException(tip));
    }


}
