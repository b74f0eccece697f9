/*
 * Forwards the screens' shop, hall and room config, recharge, redeem, user-info and voice calls to
 * the GiftManager singleton, one call each. Some methods reach the same GiftManager call under a
 * second name. loadConfig is the one method with its own logic, answering from the cached hall
 * config before it fetches. ShopManager keeps no state of its own beyond its lazily created
 * instance.
 */
package com.tormeria;

import ai.whisper.center.http.modules.base.paywithdraw.virtualmall.beans.ExchangeBean;
import ai.whisper.center.http.modules.base.user.voice.beans.InfoBean;
import ai.whisper.center.http.modules.base.user.voice.beans.ReportBean;
import ai.whisper.center.http.modules.base.user.voice.beans.TemplatesBean;
import ai.whisper.center.http.modules.business.moliao.hall.common.beans.ConfigBean;
import ai.whisper.center.repository.beans.RechargeShopItemBean;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * {@link GiftManager} under the name the screens use: the shop, hall and room configs, recharge
 * items, redeem codes and voice templates, all answered by the one GiftManager.
 */
public final class ShopManager {

    /**
     * Volatile, so a thread that reads a non-null instance outside the lock also sees a fully
     * constructed object, which getInstance relies on.
     */
    public static volatile ShopManager instance;

    /**
     * The first check skips the lock once the instance exists; the second check inside the lock
     * makes two threads racing on first use create only one ShopManager.
     */
    public static ShopManager getInstance() {
        if (instance == null) {
            synchronized (ShopManager.class) {
                if (instance == null) {
                    instance = new ShopManager();
                }
            }
        }
        return instance;
    }

    /**
     * Looks up GiftManager.getInstance() on every call rather than keeping a reference.
     */
    public GiftManager gifts() {
        return GiftManager.getInstance();
    }

    // ---- hall config

    @Nullable
    public ConfigBean getCachedConfig() {
        return gifts().getCachedConfig();
    }

    /**
     * Same call as getCachedConfig: it reads the cache and never fetches, so it can return null.
     */
    @Nullable
    public ConfigBean getConfig() {
        return gifts().getCachedConfig();
    }

    public Single2<ConfigBean> fetchConfig() {
        return gifts().fetchConfig();
    }

    public Single2<ConfigBean> fetchShopConfig() {
        return gifts().fetchShopConfig();
    }

    /** The cached config, fetched only when none is cached. */
    public Single2<ConfigBean> loadConfig() {
        ConfigBean config = getCachedConfig();
        // Example: with a config cached, subscribers get it at once through Single2.just; with
        // none cached, the request from fetchConfig runs instead.
        return config != null ? Single2.just(config) : fetchConfig();
    }

    // ---- room config

    @Nullable
    public ai.whisper.center.http.modules.business.voice.room.common.beans.ConfigBean getCachedRoomConfig() {
        return gifts().getCachedRoomConfig();
    }

    public Single2<ai.whisper.center.http.modules.business.voice.room.common.beans.ConfigBean> fetchRoomConfig() {
        return gifts().fetchRoomConfig();
    }

    public Single2<ai.whisper.center.http.modules.business.voice.room.common.beans.ConfigBean> getRoomConfig() {
        return gifts().getRoomConfig();
    }

    /**
     * Same GiftManager call as getRoomConfig.
     */
    public Single2<ai.whisper.center.http.modules.business.voice.room.common.beans.ConfigBean> loadRoomConfig() {
        return gifts().getRoomConfig();
    }

    // ---- recharge

    public Single2<List<RechargeChannel>> fetchRechargeChannels() {
        return gifts().fetchRechargeChannels();
    }

    public Single2<List<RechargeShopItemBean>> fetchRechargeShopItems() {
        return gifts().fetchRechargeShopItems();
    }

    /**
     * Same GiftManager call as fetchRechargeShopItems.
     */
    public Single2<List<RechargeShopItemBean>> getRechargeItems() {
        return gifts().fetchRechargeShopItems();
    }

    // ---- the rest

    public Single2<ExchangeBean> exchange(String code) {
        // Redeems the code through GiftManager.redeemCode.
        return gifts().redeemCode(code);
    }

    public Single2<InfoBean> fetchUserInfos(List<Long> userIds) {
        return gifts().fetchUserInfos(userIds);
    }

    public Single2<TemplatesBean> getVoiceTemplates() {
        return gifts().getTemplates();
    }

    /** Sends a recorded voice of duration ms for review. */
    public Single2<ApiResponse<ReportBean>> submitVoice(MediaResource file, long duration) {
        // Copies the file's path and name into a new MediaFileBase; the duration goes to
        // uploadReport unchanged.
        return gifts().uploadReport(new MediaFileBase(file.getPath(), file.getName()), duration);
    }
}
