package com.tormeria;

import ai.whisper.center.http.modules.base.paywithdraw.virtualmall.beans.SubmitOrderBean;
import ai.whisper.center.http.modules.business.moliao.im.setting.beans.MatchBean;


/**
 * {@link ApiManager} under the name the screens use: the one instance of it, with the few calls it
 * lacks.
 */
public class MoLiaoManager extends ApiManager {

    public static MoLiaoManager getInstance() {
        return (MoLiaoManager) ApiManager.getInstance();
    }

    /** Loads the hall config again (the WeChat setting's limits among it); the caller doesn't await it. */
    public void requestWechatSettings() {
        fetchHallConfig().subscribe(AppSchedulers.emptyConsumer(), AppSchedulers.defaultErrorConsumer());
    }

    public Single2<ApiResponse<ai.whisper.center.http.modules.business.moliao.user.setting.beans.ShowGuardBean>> setShowGuard(boolean show) {
        return SettingsApi.setShowGuard(show);
    }

    public Single2<ApiResponse<MatchBean>> setShowLevel(boolean show) {
        return SettingsApi.setShowLevel(show);
    }

    public Single2<ApiResponse<MatchBean>> setShowMedal(boolean show) {
        return SettingsApi.setShowMedal(show);
    }

    public Single2<ApiResponse<MatchBean>> setShowPosition(boolean show) {
        return SettingsApi.setPosition(show);
    }

    public boolean isVipIntroEnabled() {
        return ChatManager.getInstance().isVipIntroEnabled();
    }

    public void disableVipIntro() {
        ChatManager.getInstance().disableVipIntro();
    }

    /** Buys one of the exchange shop's goods (loaded by getExchangeItems). */
    public Single2<SubmitOrderBean> exchange(long goodsId) {
        return VirtualMallApi.submitOrder(goodsId, 1, null);
    }
}
