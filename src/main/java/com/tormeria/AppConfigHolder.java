/*
 * A singleton facade in front of AppConfig. Nearly every method forwards to
 * AppConfig.getInstance(), and several names map to the same call; for example, every
 * server-config getter returns the one cached server config. Its only state of its own is the
 * privacy consent flag in private preferences. Accepting the consent stores the flag and then
 * posts PrivacyAgreedEvent on AppConfig's bus. Youth mode runs two AppConfig steps, password and
 * mode switch, in a fixed order.
 */
package com.tormeria;

import ai.whisper.center.http.modules.base.base.common.beans.BannersBean;
import ai.whisper.center.http.modules.base.base.common.beans.CaptchaBean;
import ai.whisper.center.http.modules.base.base.common.beans.CloseStateBean;
import ai.whisper.center.http.modules.base.base.common.beans.LoginParam;
import ai.whisper.center.http.modules.base.base.common.beans.WxPriceBean;
import ai.whisper.center.http.modules.business.moliao.base.common.beans.ConfigBean;
import ai.whisper.center.http.modules.business.moliao.base.common.beans.VerifyBean;
import ai.whisper.center.http.modules.business.moliao.user.level.beans.ConfigsBean;
import ai.whisper.gateway.services.config.beans.AndroidBean;
import ai.whisper.gateway.services.config.beans.ServerCfgData;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.Utils;

/**
 * What the screens ask of the app's configuration. The configs themselves are loaded and cached by
 * {@link AppConfig}; this adds the privacy consent and the names the screens use.
 */
public class AppConfigHolder {

    public static final String TAG = "AppConfigHolder";
    public static final String PREFS = "app_config_holder";
    public static final String KEY_PRIVACY_ACCEPTED = "privacy_accepted";

    /**
     * Created lazily in getInstance with double-checked locking; volatile publishes it fully
     * built.
     */
    public static volatile AppConfigHolder instance;

    public static AppConfigHolder getInstance() {
        if (instance == null) {
            synchronized (AppConfigHolder.class) {
                if (instance == null) {
                    instance = new AppConfigHolder();
                }
            }
        }
        return instance;
    }

    /**
     * Fetched on every call rather than stored, so the holder always delegates to whatever
     * AppConfig.getInstance returns.
     */
    public AppConfig config() {
        return AppConfig.getInstance();
    }

    /**
     * The bus of {@link AppConfig}: config changes and {@link PrivacyAgreedEvent}.
     */
    public EventBus getEventBus() {
        return config().getEventBus();
    }

    // ---- privacy consent

    private SharedPreferences prefs() {
        return Utils.getApp().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public boolean isPrivacyAgreed() {
        // False until acceptPrivacy runs; nothing in this class ever sets it back.
        return prefs().getBoolean(KEY_PRIVACY_ACCEPTED, false);
    }

    public boolean isPrivacyAccepted() {
        return isPrivacyAgreed();
    }

    public void acceptPrivacy() {
        // Stored before the event is posted, so a listener that reads isPrivacyAgreed sees true;
        // apply updates memory at once and writes to disk later.
        prefs().edit().putBoolean(KEY_PRIVACY_ACCEPTED, true).apply();
        getEventBus().post(new PrivacyAgreedEvent());
    }

    // ---- loading

    /**
     * The app's configs, then every module's.
     */
    public Single2<Boolean> loadAppConfig() {
        return config().loadAllModules();
    }

    public Single2<ServerCfgData> fetchServerConfig(AlbumSettings settings) {
        return config().loadServerConfig(settings);
    }

    /**
     * The result is nested: the outer Single2 yields another Single2, whose answer holds the
     * update info or is empty.
     */
    public Single2<Single2<ApiResponse<AndroidBean>>> checkVersionUpdate(AlbumSettings settings) {
        return config().checkAppUpdate(settings);
    }

    /**
     * A one-shot load of the main config, the same call as getCommonConfig.
     */
    public Single2<ConfigBean> observeConfig() {
        return config().loadMainConfig();
    }

    public Single2<ConfigBean> getCommonConfig() {
        return config().loadMainConfig();
    }

    public Single2<ConfigsBean> fetchLevelConfigs() {
        return config().fetchLevelConfig();
    }

    public Single2<ai.whisper.center.http.modules.business.moliao.user.charmLevel.beans.ConfigsBean> fetchCharmLevelConfigs() {
        return config().fetchCharmLevelConfig();
    }

    // ---- cached configs

    @Nullable
    public ConfigBean getConfig() {
        // Reads the cache without making a request, so the result may be null.
        return config().getCachedMainConfig();
    }

    @Nullable
    public ConfigBean getConfigResponse() {
        return config().getCachedMainConfig();
    }

    /**
     * Every server-config getter below returns this same cached object.
     */
    public ServerCfgData getServerConfig() {
        return config().getCachedServerConfig();
    }

    public ServerCfgData getServerCfg() {
        return getServerConfig();
    }

    public ServerCfgData getAppConfig() {
        return getServerConfig();
    }

    public ServerCfgData getApiConfig() {
        return getServerConfig();
    }

    public ServerCfgData getGatewayConfig() {
        return getServerConfig();
    }

    public ServerCfgData getHelpInfo() {
        return getServerConfig();
    }

    public ServerCfgData getShareConfig() {
        return getServerConfig();
    }

    public ServerCfgData getGuideInfo() {
        return getServerConfig();
    }

    @Nullable
    public ConfigsBean getLevelConfigs() {
        // The plain and wealth level configs are the same cached object.
        return config().getCachedLevelConfig();
    }

    @Nullable
    public ConfigsBean getWealthLevelConfigs() {
        return config().getCachedLevelConfig();
    }

    @Nullable
    public ai.whisper.center.http.modules.business.moliao.user.charmLevel.beans.ConfigsBean getCharmLevelConfigs() {
        return config().getCachedCharmLevelConfig();
    }

    // ---- server time

    public long getServerTime() {
        // All five server-time methods return this one value.
        return config().getServerTimeMillis();
    }

    public long getCurrentTime() {
        return getServerTime();
    }

    public long getCurrentTimeMillis() {
        return getServerTime();
    }

    public long currentTime() {
        return getServerTime();
    }

    public long currentTimeMillis() {
        return getServerTime();
    }

    // ---- requests

    public Single2<CaptchaBean> getCaptcha() {
        return config().fetchCaptcha();
    }

    public Single2<CaptchaBean> requestCaptcha() {
        return config().fetchCaptcha();
    }

    public Single2<VerifyBean> requestVerifyCode(String phone, @Nullable String captchaId, @Nullable String captchaCode) {
        // The captcha id and code may be null; the same request also backs sendSmsCode and
        // sendVerifyCode.
        return config().verifyPhoneCaptcha(phone, captchaId, captchaCode);
    }

    public Single2<VerifyBean> sendSmsCode(String phone, @Nullable String captchaId, @Nullable String captchaCode) {
        return requestVerifyCode(phone, captchaId, captchaCode);
    }

    public Single2<VerifyBean> sendVerifyCode(String phone, @Nullable String captchaId, @Nullable String captchaCode) {
        return requestVerifyCode(phone, captchaId, captchaCode);
    }

    public Single2<BannersBean> getBanners(int type) {
        return config().fetchBanners(type);
    }

    public Single2<BannersBean> loadBanners(int type) {
        return config().fetchBanners(type);
    }

    public Single2<WxPriceBean> getWxPrice() {
        return config().fetchWxPrice();
    }

    /** The WeChat setting's config (price range, unlock level, tips) of the setting screen. */
    public Single2<WxPriceBean> getWechatSettingConfig() {
        return config().fetchWxPrice();
    }

    public Single2<CloseStateBean> checkCloseState(LoginParam param) {
        return config().fetchCloseState(param);
    }

    // ---- youth mode

    public boolean isYouthMode() {
        return config().isTeenModeOn();
    }

    /**
     * Sets the youth-mode password and turns the mode on; false when a password is already set.
     */
    public boolean enableYouthMode(String password) {
        // The password is set first; if one already exists, nothing changes and the mode stays as
        // it was.
        if (!config().trySetPassword(password)) {
            return false;
        }
        // Reached only after the password is stored, so this path never turns the mode on without
        // a password.
        config().enableTeenMode();
        return true;
    }

    /**
     * Checks the youth-mode password; on a match clears it and turns the mode off. With no
     * password set, any input passes.
     */
    public boolean verifyYouthModePassword(String password) {
        // A wrong password leaves both the stored password and the mode unchanged.
        if (!config().verifyAndClearPassword(password)) {
            return false;
        }
        // The mode is turned off through TeenModeSettings directly, while enabling goes through
        // AppConfig.
        TeenModeSettings.getInstance().setEnabled(false);
        return true;
    }

    /**
     * Records a failure of the update flow.
     */
    public void report(Throwable t) {
        // Only logs the error; it is not rethrown.
        Log.e(TAG, "update check failed", t);
    }
}
