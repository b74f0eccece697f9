/*
 * Emits the fetched group conversation's pinned flag for isGroupPinned.
 */
package com.tormeria;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMValueCallback;

public class GroupPinnedStateCallback implements V2TIMValueCallback<V2TIMConversation> {
    public final ConversationManager gm;
    public final SingleEmitter emitter;

    public GroupPinnedStateCallback(ConversationManager gm, SingleEmitter emitter) {
        this.gm = gm;
        this.emitter = emitter;
    }

    @Override
    public void onSuccess(V2TIMConversation record) {
        emitter.onSuccess(record.isPinned());
    }

    @Override
    public void onError(int i, String s) {
        // A failed lookup is reported as not pinned instead of as an error, so subscribers see no
        // failure.
        emitter.onSuccess(false);
    }
}
