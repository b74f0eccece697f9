// Stand-in for the QQ Open SDK's UnionInfo (com.tencent.connect), not served: the union id query needs
// QQ's servers, which this stand-in never reaches, so it reports an error (on the main thread).
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class UnionInfo {
    private final QQToken token;

    public UnionInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUnionId(IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(
                new UiError(-1, "QQ Open SDK is not available", null)));
    }
}
