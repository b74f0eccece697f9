package com.tormeria;

import ai.whisper.center.http.modules.business.moliao.user.setting.beans.ContentNotificationBean;
import ai.whisper.center.http.modules.business.moliao.user.setting.beans.InfoBean;
import ai.whisper.center.http.modules.business.moliao.user.setting.beans.OppositeSexRecommendBean;
import ai.whisper.center.http.modules.business.moliao.user.setting.beans.ShowLevelInfoBean;
import ai.whisper.center.http.modules.business.moliao.user.setting.beans.ShowPositionBean;

/**
 * The message settings screen's settings: those kept on the device ({@link MessageSettings}) and
 * those kept on the server ({@link SettingsApi}).
 */
public final class MessageSettingsManager {

    public static volatile MessageSettingsManager instance;

    public static MessageSettingsManager getInstance() {
        if (instance == null) {
            synchronized (MessageSettingsManager.class) {
                if (instance == null) {
                    instance = new MessageSettingsManager();
                }
            }
        }
        return instance;
    }

    private static MessageSettings local() {
        return MessageSettings.getInstance();
    }

    // ---- on the device

    public boolean isNewMessageEnabled() {
        return local().get(MessageSettings.NOTIFICATION);
    }

    public void setNewMessageEnabled(boolean enabled) {
        local().set(MessageSettings.NOTIFICATION, enabled);
    }

    public boolean isVoiceEnabled() {
        return local().get(MessageSettings.SOUND);
    }

    public void setVoiceEnabled(boolean enabled) {
        local().set(MessageSettings.SOUND, enabled);
    }

    public boolean isShockEnabled() {
        return local().get(MessageSettings.VIBRATE);
    }

    public void setShockEnabled(boolean enabled) {
        local().set(MessageSettings.VIBRATE, enabled);
    }

    public boolean isVoiceVideoNoticeEnabled() {
        return local().get(MessageSettings.VOICE_VIDEO_NOTICE);
    }

    public void setVoiceVideoNoticeEnabled(boolean enabled) {
        local().set(MessageSettings.VOICE_VIDEO_NOTICE, enabled);
    }

    public boolean isTopMessageEnabled() {
        return local().get(MessageSettings.TOP_MESSAGE);
    }

    public void setTopMessageEnabled(boolean enabled) {
        local().set(MessageSettings.TOP_MESSAGE, enabled);
    }

    // ---- on the server

    public Single2<ApiResponse<ContentNotificationBean>> setDynamicLikeNotice(boolean enabled) {
        return SettingsApi.setContentNotification(enabled);
    }

    public Single2<ApiResponse<OppositeSexRecommendBean>> setRecommendEnabled(boolean enabled) {
        return SettingsApi.setOppositeSexRecommend(enabled);
    }

    public Single2<InfoBean> getNotificationSettings() {
        return SettingsApi.getInfo();
    }

    public Single2<ShowLevelInfoBean> getShowLevelSettings() {
        return SettingsApi.getShowLevelInfo();
    }

    public Single2<ShowPositionBean> getShowPositionSettings() {
        return SettingsApi.getPositionInfo();
    }
}
