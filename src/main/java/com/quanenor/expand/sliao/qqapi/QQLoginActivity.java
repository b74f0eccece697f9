/*
 * Runs a QQ login from an activity and hands the outcome to the login callback held by
 * ThirdPartyManager. onViewCreated starts the SDK login, and the SDK result comes back through
 * onActivityResult into loginListener. A successful token is stored on the shared Tencent instance
 * before fetchUnionId asks for the union ID. Every path ends in deliverLoginToken or
 * finishLoginError, which report to the callback if one is registered and then finish the
 * activity.
 */
package com.quanenor.expand.sliao.qqapi;

import ai.whisper.uisp.activity.BasicActivity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.tormeria.StringRes;
import com.tormeria.ThirdPartyManager;
import com.tencent.connect.UnionInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.quanenor.expand.third.beans.QQTokenBean;

import org.json.JSONObject;

public class QQLoginActivity extends BasicActivity {

    /**
     * Receives the login result forwarded from onActivityResult. A non-null response is treated as
     * token JSON; a null response, an SDK error or a cancel all end in finishLoginError with
     * failure code 1.
     */
    public final IUiListener loginListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            if (response != null) {
                QQTokenBean tokenBean = new Gson().fromJson(response.toString(), QQTokenBean.class);
                // The openid and token must be set on the shared Tencent instance before
                // fetchUnionId runs, because it checks isSessionValid and builds UnionInfo from
                // getQQToken; without them the union ID step is skipped.
                ThirdPartyManager.getInstance().getTencent().setOpenId(tokenBean.getOpenid());
                ThirdPartyManager.getInstance().getTencent().setAccessToken(tokenBean.getAccessToken(), tokenBean.getExpiresIn());
                handleLoginSuccess(tokenBean);
            } else {
                handleLoginError(getString(StringRes.Strings.third_login_failed));
            }
        }

        @Override
        public void onError(UiError uiError) {
            handleLoginError(uiError.errorMessage);
        }

        @Override
        public void onCancel() {
            handleLoginError(getString(StringRes.Strings.third_login_cancel));
        }
    };

    private void handleLoginSuccess(QQTokenBean tokenBean) {
        // Once login succeeds, fetch the union ID before delivering the token.
        fetchUnionId(tokenBean);
    }

    private void handleLoginError(String errorMsg) {
        finishLoginError(errorMsg);
    }

    /**
     * The token reaches the callback with or without a union ID, and the activity finishes even
     * when no callback is registered.
     */
    public final void deliverLoginToken(QQTokenBean tokenBean) {
        ThirdPartyManager.QqLoginCallback callback = ThirdPartyManager.getInstance().getQqLoginCallback();
        if (callback != null) {
            callback.onQqToken(tokenBean);
        }
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Routes the SDK login result into loginListener; without this forwarding, none of the
        // listener methods would run.
        Tencent.onActivityResultData(requestCode, resultCode, data, loginListener);
    }

    @Override
    public void onViewCreated(@Nullable Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);
        ThirdPartyManager.getInstance().getTencent().login(this, "get_simple_userinfo", loginListener);
    }

    public final void finishLoginError(String errorMsg) {
        ThirdPartyManager.QqLoginCallback callback = ThirdPartyManager.getInstance().getQqLoginCallback();
        if (callback != null) {
            callback.onFailure(1, errorMsg);
        }
        finish();
    }

    public final void fetchUnionId(QQTokenBean tokenBean) {
        Tencent tencent = ThirdPartyManager.getInstance().getTencent();
        // With no Tencent instance or an invalid session, the token is delivered without a union
        // ID rather than failing the login.
        if (tencent == null || !tencent.isSessionValid()) {
            deliverLoginToken(tokenBean);
            return;
        }
        IUiListener unionIdListener = new IUiListener() {
            @Override
            public void onComplete(Object response) {
                if (response != null) {
                    try {
                        // A response that is not a JSONObject or has no unionid key throws here,
                        // and the exception is swallowed, so the union ID stays unset.
                        JSONObject jsonObject = (JSONObject) response;
                        tokenBean.setUnionid(jsonObject.getString("unionid"));
                    } catch (Exception ignored) {
                    }
                }
                // Union ID errors and cancels also deliver the token, so a missing union ID never
                // blocks login.
                deliverLoginToken(tokenBean);
            }

            @Override
            public void onError(UiError uiError) {
                deliverLoginToken(tokenBean);
            }

            @Override
            public void onCancel() {
                deliverLoginToken(tokenBean);
            }
        };
        UnionInfo unionInfo = new UnionInfo(this, tencent.getQQToken());
        unionInfo.getUnionId(unionIdListener);
    }
}
