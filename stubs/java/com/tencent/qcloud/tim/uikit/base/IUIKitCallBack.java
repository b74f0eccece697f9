// Stand-in for TUIKit (classic com.tencent.qcloud.tim.uikit): result callback of TUIKit calls.
package com.tencent.qcloud.tim.uikit.base;

public interface IUIKitCallBack {
    void onSuccess(Object data);

    void onError(String module, int errCode, String errMsg);
}
