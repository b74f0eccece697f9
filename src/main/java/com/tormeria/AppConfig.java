/*
 * Acts as the app-wide entry point for configuration: it wraps the remote config, banner, captcha,
 * SMS and version calls, and fronts the stores that cache the main, privilege, level, charm-level
 * and server configs. Fetch methods write each result into its store before passing it on, and
 * load methods return the cached value or fall back to a fetch. The singleton registers on the
 * store buses and re-posts the API, privilege and server change events on its own bus. It also
 * keeps the teen-mode flag and password, and checks for, downloads and installs app updates;
 * loadConfigs and loadAllModules chain the startup loading.
 */
package com.tormeria;

import ai.whisper.center.http.modules.base.base.common.beans.ActivateBean;
import ai.whisper.center.http.modules.base.base.common.beans.BannersBean;
import ai.whisper.center.http.modules.base.base.common.beans.CaptchaBean;
import ai.whisper.center.http.modules.base.base.common.beans.CloseStateBean;
import ai.whisper.center.http.modules.base.base.common.beans.LoginParam;
import ai.whisper.center.http.modules.base.base.common.beans.SmsTzBean;
import ai.whisper.center.http.modules.base.base.common.beans.WxPriceBean;
import ai.whisper.center.http.modules.base.user.privilege.beans.ConfigsBean;
import ai.whisper.center.http.modules.business.moliao.base.common.beans.ConfigBean;
import ai.whisper.center.http.modules.business.moliao.base.common.beans.VerifyBean;
import ai.whisper.center.proxy.beans.CityConfig;
import ai.whisper.center.proxy.beans.ProvinceCityBean;
import ai.whisper.center.proxy.beans.SelfInfo;
import ai.whisper.gateway.services.config.beans.AndroidBean;
import ai.whisper.gateway.services.config.beans.BenDiCfgData;
import ai.whisper.gateway.services.config.beans.DataBean;
import ai.whisper.gateway.services.config.beans.ServerCfgData;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.AppUtils;

import java.util.List;
import java.util.Objects;

public class AppConfig extends BaseManager {

    public static final String TAG = "wu0";

    /**
     * Read outside the lock in getInstance; volatile makes sure a thread that sees a non-null
     * value also sees the fully constructed object.
     */
    public static volatile AppConfig instance;

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * building an instance, which would register two subscribers on every store bus.
     */
    public static AppConfig getInstance() {
        if (instance == null) {
            synchronized (AppConfig.class) {
                if (instance == null) {
                    instance = new AppConfig();
                }
            }
        }
        return instance;
    }

    /**
     * Registers on five store buses; the handlers below relay the API, privilege and server change
     * events, so listeners of this manager's bus hear of store changes only once the singleton
     * exists.
     */
    public AppConfig() {
        ServerConfigStore.getInstance().getEventBus().register(this);
        ApiConfigStore.getInstance().getEventBus().register(this);
        PrivilegeConfigStore.getInstance().getEventBus().register(this);
        LevelConfigStore.getInstance().getEventBus().register(this);
        CharmLevelConfigStore.getInstance().getEventBus().register(this);
    }

    public Single2<ApiResponse<ActivateBean>> fetchActivateInfo() {
        return BaseCommonApi.activate();
    }

    /**
     * The flag is saved before the event is posted, so a listener that calls isTeenModeOn sees
     * true.
     */
    public void enableTeenMode() {
        TeenModeSettings.getInstance().setEnabled(true);
        getEventBus().post(new TeenModeEnabledEvent());
    }

    public Single2<BenDiCfgData> fetchBenDiConfig() {
        return MoliaoCommonApi.benDiConfig();
    }

    public Single2<BannersBean> fetchBanners(int type) {
        return BaseCommonApi.banners(type);
    }

    public Single2<CaptchaBean> fetchCaptcha() {
        return BaseCommonApi.captcha();
    }

    /**
     * The bean is written to ApiConfigStore on the main thread before it is emitted, so
     * getCachedMainConfig returns it from then on; a failed request never reaches the map and
     * leaves the cached value unchanged.
     */
    public Single2<ConfigBean> fetchMainConfig() {
        return MoliaoCommonApi.config().observeOn(SchedulerProvider.mainThread()).map(bean -> {
            ApiConfigStore.getInstance().setData(bean);
            return bean;
        });
    }

    public Single2<AndroidBean> fetchAppVersion(String url, AlbumSettings albumSettings) {
        return GatewayConfigApi.androidConfig(url, albumSettings).observeOn(SchedulerProvider.mainThread()).map(bean -> bean);
    }

    public Single2<CloseStateBean> fetchCloseState(LoginParam loginParam) {
        return BaseCommonApi.closeState(loginParam);
    }

    public Single2<ai.whisper.center.http.modules.business.moliao.user.charmLevel.beans.ConfigsBean> fetchCharmLevelConfig() {
        // Stores the bean in CharmLevelConfigStore on the main thread before emitting it, as
        // fetchMainConfig does.
        return CharmLevelApi.configs().observeOn(SchedulerProvider.mainThread()).map(bean -> {
            CharmLevelConfigStore.getInstance().setData(bean);
            return bean;
        });
    }

    public Single2<CustomerServiceBean> fetchCustomerService() {
        return BaseCommonApi.customerService();
    }

    /**
     * Returns a nested Single: the outer one emits after the server config loads, or with the
     * cached one if loading fails, and the inner one must be subscribed for the version check to
     * run. The cached server config and its data are dereferenced here, so both must be present
     * before this is called.
     */
    public Single2<Single2<ApiResponse<AndroidBean>>> checkAppUpdate(AlbumSettings albumSettings) {
        final ServerCfgData serverCfgData = ServerConfigStore.getInstance().getData();
        Objects.toString(serverCfgData);
        // Resets the client to the cached API server before the server config is reloaded;
        // loadServerConfig switches it again when its response carries data.
        ApiClientManager.getInstance().setBaseUrl(serverCfgData.getData().getApiServer());
        return loadServerConfig(albumSettings)
                // fall back to the cached server config on error
                .onErrorReturn(error -> serverCfgData).
                observeOn(SchedulerProvider.mainThread()).map(localConfig -> {
                    String path = localConfig.getData().getUpdateUrl();
                    SelfInfo.SelfProfile selfInfo = SelfUserManager.getInstance().getSelfInfo();
                    // The query is added only when a self profile exists: host "H", path "/p" and
                    // user id 42 give "H/p?userId=42"; with no profile the URL is "H/p".
                    String url = localConfig.getData().getUpdateHost() + path;
                    if (selfInfo != null) {
                        url += "?userId=" + selfInfo.getUserId();
                    }

                    return fetchAppVersion(url, albumSettings).observeOn(SchedulerProvider.mainThread())
                            // a failed version request yields no update
                            .onErrorReturn(ignore -> null)
                            // restore the api server of the loaded config
                            .doFinally(() -> ApiClientManager.getInstance().setBaseUrl(localConfig.getData().getApiServer())).
                            // determine whether update is needed
                            map(response -> {
                        // Need update if new version code is larger than current version code
                        if (response != null && AppUtils.getAppVersionCode() < response.getVersionCode()) {
                            // Example: installed version code 10 against a response with 12 wraps
                            // the bean with ApiResponse.of; 12 against 12, or the null left by a
                            // failed request, gives ApiResponse.empty().
                            return ApiResponse.of(response);
                        } else {
                            return ApiResponse.empty();
                        }
                    });
                });
    }

    /**
     * A password counts as set whenever TeenPasswordStore holds a non-null value; clearing stores
     * null.
     */
    public boolean hasPassword() {
        return TeenPasswordStore.getInstance().getPassword() != null;
    }

    /**
     * 设置成功管理已开启，失败则已存在密码
     */
    public boolean trySetPassword(String password) {
        // An existing password is never overwritten; it has to be removed through
        // verifyAndClearPassword first.
        if (hasPassword()) return false;
        TeenPasswordStore.getInstance().setPassword(password);
        return true;
    }

    /**
     * Returns true at once when no password is set. Otherwise the given password must match
     * exactly and must be non-null, since equals is called on it; a match clears the stored
     * password so hasPassword becomes false, a mismatch leaves it in place.
     */
    public boolean verifyAndClearPassword(String password) {
        if (!hasPassword()) return true;
        if (!password.equals(TeenPasswordStore.getInstance().getPassword()))
            return false;
        TeenPasswordStore.getInstance().setPassword(null);
        return true;
    }

    public Single2<String> downloadFile(String fileUrl, @Nullable DownloadOptions.ProgressListener listener) {
        return Single2.<String>create(emitter -> {
            // Bridges the callback download into a Single: progress is forwarded only while the
            // subscriber is still attached and a listener was given, and DownloadCallback receives
            // this manager and the emitter.
            ServiceLocator.getInstance(UploadService.class).download(fileUrl, 6, false, (downloader, finished, total) -> {
                if (!emitter.isDisposed() && listener != null) {
                    listener.onProgress(finished, total);
                }
            }, new DownloadCallback(this, emitter));
        }).subscribeOn(SchedulerProvider.mainThread());
    }

    @Nullable
    public ConfigBean getCachedMainConfig() {
        return ApiConfigStore.getInstance().getData();
    }

    @Nullable
    public ai.whisper.center.http.modules.business.moliao.user.charmLevel.beans.ConfigsBean getCachedCharmLevelConfig() {
        return CharmLevelConfigStore.getInstance().getData();
    }

    public CityConfig getCachedCityConfig() {
        return CityConfigManager.getInstance().getCityConfig();
    }

    @Nullable
    public ai.whisper.center.http.modules.business.moliao.user.level.beans.ConfigsBean getCachedLevelConfig() {
        return LevelConfigStore.getInstance().getData();
    }

    @Nullable
    public ConfigsBean getCachedPrivilegeConfig() {
        return PrivilegeConfigStore.getInstance().getData();
    }

    public List<ProvinceCityBean> getCachedProvinceCities() {
        return ProvinceCityStore.getInstance().getData();
    }

    @NonNull
    public ServerCfgData getCachedServerConfig() {
        return ServerConfigStore.getInstance().getData();
    }

    public Single2<ServerCfgData> loadServerConfig(AlbumSettings albumSettings) {
        return GatewayConfigApi.serverConfig(albumSettings)
                .observeOn(SchedulerProvider.mainThread())
                .map(response -> {
                    if (response != null) {
                        String dectypt = ConfigCipher.decrypt(response.getDataStr());
                        // If decryption yields null, the response keeps whatever data it already
                        // carried.
                        if (dectypt != null) {
                            response.setData(JsonUtils.fromJson(dectypt, DataBean.class));
                        }

                        if (response.getData() != null) {
                            // Every later request through ApiClientManager uses this API server
                            // from here on.
                            ApiClientManager.getInstance().setBaseUrl(response.getData().getApiServer());
                            response.getData().getApiServer();
                        }
                        response.setLocal(JsonUtils.fromJson(ConfigCipher.decrypt(response.getLocalStr()), BenDiCfgData.class));
                        albumSettings.setLocalConfig(response.getLocal());
                        if (response.getData() != null) {
                            albumSettings.setApiServer(response.getData().getApiServer());
                            response.getData().getApiServer();
                        }
                    }

                    ServerConfigStore.getInstance().setData(response);
                    return response;
                });
    }

    public long getServerTimeMillis() {
        return ApiClientManager.getInstance().getServerTimeMillis();
    }

    public Single2<SmsTzBean> fetchSmsConfig() {

        return BaseCommonApi.smsTz();
    }

    public Single2<SmsTzBean> fetchSmsForUser(Long uid) {

        return BaseCommonApi.smsTzForUser(uid);
    }

    /**
     * Captcha id and code may be null; the channel code comes from the AlbumSettings registered in
     * ServiceLocator, which must be present.
     */
    public Single2<VerifyBean> verifyPhoneCaptcha(String phone, @Nullable String captchaId, @Nullable String captchaCode) {
        return MoliaoCommonApi.verify(SmsVerifyDefaults.TYPE, phone, captchaId, captchaCode, ServiceLocator.getInstance(AlbumSettings.class).getAppInfo().getChannelCode());
    }

    /**
     * Relays the store's event on this manager's bus so listeners need only subscribe here; the
     * two handlers below do the same for the privilege and server configs.
     */
    @Subscribe
    public void onApiConfigChanged(ApiConfigChangedEvent event) {
        getEventBus().post(event);
    }

    @Subscribe
    public void onPrivilegeConfigChanged(PrivilegeConfigChangedEvent event) {
        getEventBus().post(event);
    }

    @Subscribe
    public void onServerConfigChanged(ServerConfigChangedEvent event) {
        getEventBus().post(event);
    }

    public Single2<WxPriceBean> fetchWxPrice() {
        return BaseCommonApi.wxPrice();
    }

    /**
     * When AppUtils.isAppForeground() holds, the APK is installed at once and true is returned. Otherwise
     * InstallOnResumeCallback installs it and completes the result later.
     */
    public Single2<Boolean> installApk(String path) {
        // The dispatch runs before the foreground check, so it happens on both the immediate and
        // the deferred install path.
        ActionDispatcher.dispatch(777, path);

        if (AppUtils.isAppForeground()) {
            AppUtils.installApp(path);
            return Single2.just(true);
        }

        // install once the app status listener fires
        return Single2.<Boolean>create(emitter -> AppUtils.registerAppStatusChangedListener(new InstallOnResumeCallback(this, path, emitter))).subscribeOn(SchedulerProvider.mainThread());
    }

    public boolean isTeenModeOn() {
        return TeenModeSettings.getInstance().isEnabled();
    }

    @SuppressLint("CheckResult")
    public final Single2<Boolean> loadConfigs() {
        // Refresh cached configs in the background, then wait until every config is available

        if (ApiConfigStore.getInstance().getData() != null) {
            // A background refresh starts only when the store already holds data; an empty store
            // is fetched by its load method inside the zip instead, so no config is requested
            // twice. Refresh errors are swallowed and the cached value stays.
            fetchMainConfig().subscribe(AppSchedulers.emptyConsumer(), error -> {

            });
        }
        if (PrivilegeConfigStore.getInstance().getData() != null) {
            fetchPrivilegeConfig().subscribe(AppSchedulers.emptyConsumer(), error -> {

            });
        }
        if (LevelConfigStore.getInstance().getData() != null) {
            fetchLevelConfig().subscribe(AppSchedulers.emptyConsumer(), error -> {

            });
        }
        if (CharmLevelConfigStore.getInstance().getData() != null) {
            fetchCharmLevelConfig().subscribe(AppSchedulers.emptyConsumer(), error -> {

            });
        }
        // Each load method returns the cached value or fetches it; zip emits true only after all
        // four succeed, and any single failure fails the whole Single.
        return Single2.zip(
                loadMainConfig(),
                loadPrivilegeConfig(),
                loadLevelConfig(),
                loadCharmLevelConfig(),
                (v, v2, v3, v4) -> true
        ).subscribeOn(AppSchedulers.io());
    }

    /**
     * After loadConfigs, every registered module's loadInitialConfigs is zipped into one chain:
     * modules A, B and C give (A zip B) zip C, which emits true once all three succeed and fails
     * if any fails. A null or empty module list emits true at once.
     */
    public Single2<Boolean> loadAllModules() {

        return loadConfigs().flatMap(
                config -> {
                    List<ModuleComponent> list = ModuleRegistry.getInstance().getModules();
                    if (list == null || list.size() == 0) {
                        // no modules, complete here
                        return Single2.just(true);
                    }
                    Single2<Boolean> chain = null;
                    for (ModuleComponent component : list) {
                        if (chain == null) {
                            chain = component.loadInitialConfigs();
                        } else {
                            chain = chain.zipWith(component.loadInitialConfigs(), (v1, v2) -> true);
                        }
                    }
                    return chain;
                }
        );
    }

    /**
     * Cache first: a cached config is returned as is and is not refreshed here; only an empty
     * cache triggers fetchMainConfig.
     */
    public Single2<ConfigBean> loadMainConfig() {
        ConfigBean config = getCachedMainConfig();
        if (config == null) {
            return fetchMainConfig();
        }

        return Single2.just(config);
    }

    /**
     * Same cache-first rule as loadMainConfig, for the charm-level config.
     */
    public Single2<ai.whisper.center.http.modules.business.moliao.user.charmLevel.beans.ConfigsBean> loadCharmLevelConfig() {
        ai.whisper.center.http.modules.business.moliao.user.charmLevel.beans.ConfigsBean config = getCachedCharmLevelConfig();
        if (config == null) {
            return fetchCharmLevelConfig();
        }

        return Single2.just(config);
    }

    /**
     * Stores the bean in LevelConfigStore on the main thread before emitting it.
     */
    public Single2<ai.whisper.center.http.modules.business.moliao.user.level.beans.ConfigsBean> fetchLevelConfig() {
        return LevelApi.configs().observeOn(SchedulerProvider.mainThread()).map(bean -> {
            LevelConfigStore.getInstance().setData(bean);
            return bean;
        });
    }

    /**
     * Same cache-first rule as loadMainConfig, for the level config.
     */
    public Single2<ai.whisper.center.http.modules.business.moliao.user.level.beans.ConfigsBean> loadLevelConfig() {
        ai.whisper.center.http.modules.business.moliao.user.level.beans.ConfigsBean config = getCachedLevelConfig();
        if (config == null) {
            return fetchLevelConfig();
        }

        return Single2.just(config);
    }

    /**
     * Unlike the other fetch methods there is no switch to the main thread, so the store is
     * written on whichever thread PrivilegeApi emits on.
     */
    public Single2<ConfigsBean> fetchPrivilegeConfig() {
        return PrivilegeApi.configs().map(privilegeConfig -> {
            PrivilegeConfigStore.getInstance().setData(privilegeConfig);
            return privilegeConfig;
        });
    }

    /**
     * Same cache-first rule as loadMainConfig, for the privilege config.
     */
    public Single2<ConfigsBean> loadPrivilegeConfig() {
        ConfigsBean config = getCachedPrivilegeConfig();
        if (config == null) {
            return fetchPrivilegeConfig();
        }

        return Single2.just(config);
    }
}
