/*
 * Singleton holding no state: each method forwards straight to the matching SettingsApi call and
 * returns that Single2 unchanged. Setters return the ApiResponse wrapper, while getters return the
 * bean alone.
 */
package com.tormeria;

import ai.whisper.center.http.modules.business.moliao.user.setting.beans.ContentNotificationBean;
import ai.whisper.center.http.modules.business.moliao.user.setting.beans.InfoBean;
import ai.whisper.center.http.modules.business.moliao.user.setting.beans.OppositeSexRecommendBean;
import ai.whisper.center.http.modules.business.moliao.user.setting.beans.ShowLevelInfoBean;
import ai.whisper.center.http.modules.business.moliao.user.setting.beans.ShowMedalInfoBean;
import ai.whisper.center.http.modules.business.moliao.user.setting.beans.ShowPositionBean;

/**
 * The user's notification and privacy settings kept on the server ({@link SettingsApi}).
 */
public final class UserSettingManager {

    public static volatile UserSettingManager instance;

    /**
     * Double-checked locking. Because the field is volatile, the first null test can skip the lock
     * once an instance is set. The second test, inside the lock, stops two racing threads from
     * each creating an instance.
     */
    public static UserSettingManager getInstance() {
        if (instance == null) {
            synchronized (UserSettingManager.class) {
                if (instance == null) {
                    instance = new UserSettingManager();
                }
            }
        }
        return instance;
    }

    public Single2<InfoBean> getNotificationInfo() {
        return SettingsApi.getInfo();
    }

    /**
     * The flag is passed on as given, with no check against the current setting.
     */
    public Single2<ApiResponse<ContentNotificationBean>> setContentNotification(boolean allow) {
        return SettingsApi.setContentNotification(allow);
    }

    public Single2<ApiResponse<OppositeSexRecommendBean>> setOppositeSexRecommend(boolean allow) {
        return SettingsApi.setOppositeSexRecommend(allow);
    }

    public Single2<ShowLevelInfoBean> getShowLevelInfo() {
        return SettingsApi.getShowLevelInfo();
    }

    public Single2<ShowPositionBean> getShowPositionInfo() {
        return SettingsApi.getPositionInfo();
    }

    public Single2<ShowMedalInfoBean> getShowMedalInfo() {
        return SettingsApi.getShowMedalInfo();
    }
}
