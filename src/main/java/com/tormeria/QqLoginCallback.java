package com.tormeria;

import androidx.annotation.NonNull;

import com.quanenor.expand.third.beans.QQTokenBean;

/**
 * Hands the result of a QQ sign-in to the Single that LoginManager.loginByQQ waits on.
 */
public class QqLoginCallback implements ThirdPartyManager.QqLoginCallback {
    public final LoginManager manager;
    public final SingleEmitter<QQTokenBean> emitter;

    public QqLoginCallback(LoginManager manager, SingleEmitter<QQTokenBean> emitter) {
        this.manager = manager;
        this.emitter = emitter;
    }

    @Override
    public void onQqToken(@NonNull QQTokenBean token) {
        emitter.onSuccess(token);
    }

    @Override
    public void onFailure(int code, String msg) {
        emitter.onError(new Exception(msg));
    }
}
