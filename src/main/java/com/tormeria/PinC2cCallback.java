/*
 * Finishes setC2cPinned. On success it applies the new pin state to the manager's lists through
 * updateTopState, then emits true. Failures become ApiException code 1.
 */
package com.tormeria;

import com.tencent.imsdk.v2.V2TIMCallback;

public class PinC2cCallback implements V2TIMCallback {
    public final ConversationManager gm;
    public final String conversationId;
    public final boolean isTop;
    public final SingleEmitter emitter;

    public PinC2cCallback(ConversationManager gm, String conversationId, boolean isTop, SingleEmitter emitter) {
        this.gm = gm;
        this.conversationId = conversationId;
        this.isTop = isTop;
        this.emitter = emitter;
    }

    @Override
    public void onError(int i, String s) {
        emitter.onError(new ApiException(1, s));
    }

    @Override
    public void onSuccess() {
        // The lists are updated before the emitter fires, so a subscriber reading them already
        // sees the new order.
        gm.updateTopState(conversationId, isTop);
        emitter.onSuccess(true);
    }
}
