/*
 * Receives WeChat SDK callbacks for login and turns an authorization code into a WeChatTokenBean
 * for the login callback held by ThirdPartyManager. The intent that starts or re-enters the
 * activity is passed to handleIntent, which calls onReq or onResp. For a successful auth response,
 * the state is checked first. Two chained HTTP requests then exchange the code for an access token
 * and fetch the user profile on the io scheduler, and the result or error is delivered on the main
 * thread. The activity finishes right after dispatching, so the asynchronous result reaches only
 * the callback.
 */
package com.quanenor.expand.sliao.wxapi;

import ai.whisper.uisp.activity.BasicActivity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.FileUtils;
import com.google.gson.Gson;
import com.tormeria.NumberFormatter;
import com.tormeria.RetrofitClient;
import com.tormeria.Schedulers;
import com.tormeria.SchedulerProvider;
import com.tormeria.StringRes;
import com.tormeria.ThirdPartyConfig;
import com.tormeria.ThirdPartyManager;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.quanenor.expand.third.beans.WeChatAccessTokenBean;
import com.quanenor.expand.third.beans.WeChatTokenBean;
import com.quanenor.expand.third.beans.WeChatUserInfoBean;

import java.util.HashMap;
import java.util.Map;

public class WXEntryActivity extends BasicActivity implements IWXAPIEventHandler {

    /**
     * Both notify methods do nothing when no login callback is registered, and failures always use
     * code 1.
     */
    private void notifyLoginError(String errMsg) {
        ThirdPartyManager.WechatLoginCallback callback = ThirdPartyManager.getInstance().getWechatLoginCallback();
        if (callback == null) return;
        callback.onFailure(1, errMsg);
    }

    public final void notifyLoginSuccess(WeChatTokenBean tokenBean) {
        ThirdPartyManager.WechatLoginCallback callback = ThirdPartyManager.getInstance().getWechatLoginCallback();
        if (callback == null) return;
        callback.onWechatToken(tokenBean);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent before the SDK parses it.
        setIntent(intent);
        ThirdPartyManager.getInstance().getWxApi().handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests from WeChat are not handled; the activity simply closes.
        finish();
    }

    @Override
    @SuppressLint({"AutoDispose", "CheckResult"})
    public void onResp(BaseResp resp) {
        // Only auth responses produce a callback; any other response type just finishes the
        // activity.
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    // 登录成功
                    SendAuth.Resp authResp = (SendAuth.Resp) resp;
                    // 验证state参数
                    if (!ThirdPartyManager.getInstance().getWxLoginState().equals(authResp.state)) {
                        notifyLoginError(getString(StringRes.Strings.third_login_verify_state_failed));
                        break;
                    }

                    final String code = authResp.code;
                    ThirdPartyConfig config = ThirdPartyManager.getInstance().getConfig();
                    Map<String, String> param = new HashMap<>();
                    param.put("appid", config.getWechatAppId());
                    param.put("secret", config.getWechatAppSecret());
                    param.put("code", code);
                    param.put("grant_type", "authorization_code");
                    // The first request exchanges the one-time code, together with the app id and
                    // secret, for an access token and openid; its body is parsed with Gson.
                    RetrofitClient.getInstance().getApiService().get("https://api.weixin.qq.com/sns/oauth2/access_token", param)
                            .map(rw -> new Gson().fromJson(rw.string(), WeChatAccessTokenBean.class))
                            .flatMap(accessTokenBean -> {
                                // A positive errcode in either response is turned into an
                                // exception, which ends up in the subscribe error handler.
                                if (accessTokenBean.getErrcode() > 0) {
                                    throw new Exception(accessTokenBean.getErrmsg());
                                }
                                Map<String, String> param1 = new HashMap<>();
                                param1.put("access_token", accessTokenBean.getAccessToken());
                                param1.put("openid", accessTokenBean.getOpenid());
                                param1.put("lang", "zh_CN");
                                return RetrofitClient.getInstance().getApiService().get("https://api.weixin.qq.com/sns/userinfo", param1)
                                        .map(rw1 -> {
                                            WeChatUserInfoBean userInfoBean = new Gson().fromJson(rw1.string(), WeChatUserInfoBean.class);
                                            if (userInfoBean.getErrcode() > 0) {
                                                throw new Exception(userInfoBean.getErrmsg());
                                            }
                                            WeChatTokenBean tokenBean = new WeChatTokenBean();
                                            tokenBean.setOpenid(accessTokenBean.getOpenid());
                                            tokenBean.setNickname(userInfoBean.getNickname());
                                            tokenBean.setSex(userInfoBean.getSex());
                                            // When the avatar URL has an empty file name, for
                                            // example one ending in a slash such as a/b/, the
                                            // directory part plus 0 is used, giving a/b/0;
                                            // otherwise the URL is kept as it is.
                                            if (NumberFormatter.isEmpty(FileUtils.getFileName(userInfoBean.getHeadimgurl()))) {
                                                // 若不存在， 构造默认地址
                                                String defaultAvatar = FileUtils.getDirName(userInfoBean.getHeadimgurl()) + "0";
                                                tokenBean.setHeadimgurl(defaultAvatar);
                                            } else {
                                                tokenBean.setHeadimgurl(userInfoBean.getHeadimgurl());
                                            }
                                            tokenBean.setUnionid(userInfoBean.getUnionid());
                                            return tokenBean;
                                        });
                            }).subscribeOn(Schedulers.io())
                            .observeOn(SchedulerProvider.mainThread())
                            .subscribe(tokenBean -> {
                                notifyLoginSuccess(tokenBean);
                            }, throwable -> {
                                // Every failure in either request, including parse errors and
                                // positive errcodes, is reported with the same access-token-failed
                                // message, and the original error text is dropped.
                                notifyLoginError(getString(StringRes.Strings.third_login_access_token_failed));
                            });
                    break;
                case BaseResp.ErrCode.ERR_UNSUPPORT:
                    notifyLoginError(getString(StringRes.Strings.third_login_unsupported));
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    notifyLoginError(getString(StringRes.Strings.third_login_deny));
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    notifyLoginError(getString(StringRes.Strings.third_login_cancel));
                    break;
                // Error codes not matched above are reported as unknown.
                default:
                    notifyLoginError(getString(StringRes.Strings.third_login_unknown));
                    break;
            }
        }
        // Runs for every response, including the successful auth case whose requests are still
        // running in the background.
        finish();
    }

    @Override
    public void onViewCreated(@Nullable Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);
        // The first intent is handled here; later ones arrive through onNewIntent.
        ThirdPartyManager.getInstance().getWxApi().handleIntent(getIntent(), this);
    }
}
