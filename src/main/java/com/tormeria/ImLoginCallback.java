package com.tormeria;

import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

/**
 * Reports the result of the TUIKit login to the waiting Single: true on success, an ImException
 * with the IM error code on failure.
 */
public class ImLoginCallback implements IUIKitCallBack {
    public final ImSessionManager manager;
    public final SingleEmitter<Boolean> emitter;

    public ImLoginCallback(ImSessionManager manager, SingleEmitter<Boolean> emitter) {
        this.manager = manager;
        this.emitter = emitter;
    }

    @Override
    public void onSuccess(Object data) {
        emitter.onSuccess(Boolean.TRUE);
    }

    @Override
    public void onError(String module, int errCode, String errMsg) {
        emitter.onError(new ImSessionManager.ImException(errCode, errMsg));
    }
}
