/*
 * Receives WeChat SDK pay results and reports them to the pay callback held by ThirdPartyManager.
 * The launching intent, and any later one from onNewIntent, is passed to handleIntent, which calls
 * onReq or onResp. Only pay-type responses are mapped, to success, cancel or failure. The activity
 * finishes after every response or request.
 */
package com.quanenor.expand.sliao.wxapi;

import ai.whisper.uisp.activity.BasicActivity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.tormeria.StringRes;
import com.tormeria.ThirdPartyManager;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXPayEntryActivity extends BasicActivity implements IWXAPIEventHandler {

    /**
     * The three notify methods return silently when no pay callback is registered. Cancel reports
     * code 2 and other failures report code 1, so the caller can tell them apart.
     */
    public final void notifyPaySuccess() {
        ThirdPartyManager.WechatPayCallback callback = ThirdPartyManager.getInstance().getWechatPayCallback();
        if (callback == null) return;
        callback.onSuccess();
    }

    public final void notifyPayFailure(String errMsg) {
        ThirdPartyManager.WechatPayCallback callback = ThirdPartyManager.getInstance().getWechatPayCallback();
        if (callback == null) return;
        callback.onFailure(1, errMsg);
    }

    public final void notifyPayCancel(String errMsg) {
        ThirdPartyManager.WechatPayCallback callback = ThirdPartyManager.getInstance().getWechatPayCallback();
        if (callback == null) return;
        callback.onFailure(2, errMsg);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent consistent with the intent handed to the SDK.
        setIntent(intent);
        ThirdPartyManager.getInstance().getWxApi().handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests from WeChat are not handled; the activity simply closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    // 支付成功
                    notifyPaySuccess();
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    // 手动取消支付
                    notifyPayCancel(getString(StringRes.Strings.third_pay_cancel));
                    break;
                // Any code other than success or user cancel, including unsupported or denied, is
                // reported as a generic pay failure.
                default:
                    notifyPayFailure(getString(StringRes.Strings.third_pay_failed));
                    break;
            }
        }
        finish();
    }

    @Override
    public void onViewCreated(@Nullable Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);
        ThirdPartyManager.getInstance().getWxApi().handleIntent(getIntent(), this);
    }
}
