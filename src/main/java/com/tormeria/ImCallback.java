/*
 * Adapts an IM SDK callback to a SingleEmitter: success emits Boolean.TRUE, and failure emits an
 * ApiException with code 1 and the SDK message, leaving out the SDK's own error code.
 */
package com.tormeria;

import com.tencent.imsdk.v2.V2TIMCallback;

public class ImCallback implements V2TIMCallback {
    public final ImOwner owner;
    public final SingleEmitter callback;

    public ImCallback(ImOwner owner, SingleEmitter callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onError(int i, String s) {
        callback.onError(new ApiException(1, s));
    }

    @Override
    public void onSuccess() {
        callback.onSuccess(Boolean.TRUE);
    }

}
