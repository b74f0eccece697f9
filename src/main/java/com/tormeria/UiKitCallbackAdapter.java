/*
 * Bridges UI kit callbacks to a SingleEmitter: any error reaches it as a plain Exception, and any
 * success emits Boolean.TRUE whatever data was returned.
 */
package com.tormeria;

import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

/**
 * 将 IUIKitCallBack 适配为 SingleEmitter
 */
public class UiKitCallbackAdapter implements IUIKitCallBack {
    public final ImSessionManager owner;
    public final SingleEmitter callback;

    public UiKitCallbackAdapter(ImSessionManager owner, SingleEmitter callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onError(String module, int errCode, String errMsg) {
        // Only errMsg is kept; module and errCode are dropped.
        callback.onError(new Exception(errMsg));
    }

    @Override
    public void onSuccess(Object data) {
        callback.onSuccess(Boolean.TRUE);
    }
}
