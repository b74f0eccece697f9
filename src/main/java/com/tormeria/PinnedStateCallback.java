/*
 * Emits the fetched C2C conversation's pinned flag for isC2cPinned.
 */
package com.tormeria;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMValueCallback;

public class PinnedStateCallback implements V2TIMValueCallback<V2TIMConversation> {
    public final ConversationManager gm;
    public final SingleEmitter emitter;

    public PinnedStateCallback(ConversationManager gm, SingleEmitter emitter) {
        this.gm = gm;
        this.emitter = emitter;
    }

    @Override
    public void onSuccess(V2TIMConversation record) {
        emitter.onSuccess(record.isPinned());
    }

    @Override
    public void onError(int i, String s) {
        // Errors resolve to false, not to a failure.
        emitter.onSuccess(false);
    }
}
