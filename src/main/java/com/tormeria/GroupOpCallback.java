/*
 * Adapts the dispatcher's group refresh for queryGroupAccount. Success emits true, and failure
 * emits ApiException code 1 with the SDK description.
 */
package com.tormeria;

import com.tencent.imsdk.v2.V2TIMCallback;

public class GroupOpCallback implements V2TIMCallback {
    public final ConversationManager gm;
    public final SingleEmitter emitter;

    public GroupOpCallback(ConversationManager gm, SingleEmitter emitter) {
        this.gm = gm;
        this.emitter = emitter;
    }

    @Override
    public void onError(int code, String desc) {
        emitter.onError(new ApiException(1, desc));
    }

    @Override
    public void onSuccess() {
        emitter.onSuccess(true);
    }
}
