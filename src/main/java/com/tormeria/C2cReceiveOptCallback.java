/*
 * Turns the SDK's C2C receive-option lookup into a Boolean for a Single2 emitter.
 */
package com.tormeria;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMReceiveMessageOptInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.List;

public class C2cReceiveOptCallback implements V2TIMValueCallback<List<V2TIMReceiveMessageOptInfo>> {
    public final ConversationManager gm;
    public final SingleEmitter emitter;

    public C2cReceiveOptCallback(ConversationManager gm, SingleEmitter emitter) {
        this.gm = gm;
        this.emitter = emitter;
    }

    @Override
    public void onSuccess(List<V2TIMReceiveMessageOptInfo> result) {
        // Only the first entry is read, which is the one for the single user that isC2cMuted asks
        // about. True means the not-notify option.
        emitter.onSuccess(result.get(0).getC2CReceiveMessageOpt() == V2TIMMessage.V2TIM_RECEIVE_NOT_NOTIFY_MESSAGE);
    }

    @Override
    public void onError(int code, String desc) {
        // The SDK error code is dropped, so every failure becomes ApiException code 1 with the
        // SDK's description.
        emitter.onError(new ApiException(1, desc));
    }
}
