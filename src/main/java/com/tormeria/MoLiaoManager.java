package com.tormeria;

import ai.whisper.center.http.modules.base.paywithdraw.virtualmall.beans.SubmitOrderBean;
import ai.whisper.center.http.modules.business.moliao.hall.common.beans.ConfigBean;
import ai.whisper.center.http.modules.business.moliao.hall.heartbeat.beans.HeartbeatBean;
import ai.whisper.center.http.modules.business.moliao.im.setting.beans.MatchBean;
import ai.whisper.center.http.modules.business.moliao.user.intimacy.beans.ShowGuardBean;
import ai.whisper.center.http.modules.business.moliao.user.invitation.beans.BindCodeListBean;

import java.util.List;

/**
 * {@link ApiManager} under the name the screens use: the one instance of it, with the names the
 * screens call.
 */
public class MoLiaoManager extends ApiManager {

    public static MoLiaoManager getInstance() {
        return (MoLiaoManager) ApiManager.getInstance();
    }

    public EventBus eventBus() {
        return getEventBus();
    }

    public EventBus getEventCenter() {
        return getEventBus();
    }

    /** The hall config as cached. */
    public ConfigBean getConfig() {
        return getCachedHallConfig();
    }

    /** Loads the hall config again. */
    public Single2<ConfigBean> refreshConfig() {
        return fetchHallConfig();
    }

    /** Loads the hall config again (the WeChat setting's limits among it); the caller doesn't await it. */
    public void requestWechatSettings() {
        fetchHallConfig().subscribe(AppSchedulers.emptyConsumer(), AppSchedulers.defaultErrorConsumer());
    }

    public Single2<HeartbeatBean> sendHeartbeat(long userId) {
        return loadHeartbeat(userId);
    }

    public Single2<ShowGuardBean> getShowGuard(long userId) {
        return loadShowGuard(userId);
    }

    public Single2<BindCodeListBean> loadBindCodeList(int pageNo, int pageSize) {
        return loadBindCodes(pageNo, pageSize);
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

    public Single2<List<ExchangeShopItemBean>> getExchangeItems() {
        return loadExchangeGoods();
    }

    /** Buys one of the exchange shop's goods (loaded by getExchangeItems). */
    public Single2<SubmitOrderBean> exchange(long goodsId) {
        return VirtualMallApi.submitOrder(goodsId, 1, null);
    }
}
