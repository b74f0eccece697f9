/*
 * Completes a group send started by sendGroupNotifyMessage. The sent message goes to the
 * dispatcher's deliverMessage, and the emitter gets true only after that step succeeds.
 */
package com.tormeria;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

public class GroupSendCallback implements V2TIMValueCallback<V2TIMMessage> {
    public final ConversationManager gm;
    public final ImSdkHelper imSdk;
    public final SingleEmitter emitter;

    public GroupSendCallback(
            ConversationManager gm,
            ImSdkHelper imSdk, SingleEmitter emitter) {
        this.gm = gm;
        this.imSdk = imSdk;
        this.emitter = emitter;
    }

    @Override
    public void onSuccess(V2TIMMessage message) {
        // The emitter waits for the delivery step. A failure there, like a send failure, becomes
        // ApiException code 1 carrying that step's description.
        imSdk.deliverMessage(message, new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                emitter.onError(new ApiException(1, desc));
            }

            @Override
            public void onSuccess() {
                emitter.onSuccess(true);
            }
        });
    }

    @Override
    public void onError(int code, String desc) {
        emitter.onError(new ApiException(1, desc));
    }
}
