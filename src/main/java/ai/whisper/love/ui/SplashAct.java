/*
 * Drives app start-up as a chain of asynchronous steps, each continuing on the main thread and
 * disposed when the activity is destroyed. onCreate finishes early if a launch is already marked;
 * otherwise it shows the splash window and calls checkVersion. checkVersion loads key-value
 * storage and then calls checkPrivacyAndLoad, which either shows the privacy dialog or goes on to
 * prepareServerConfig. After that, applyServerConfig sets the API base URL, fetches server config
 * and calls startAppFlow, which loads app config, starts video and beauty setup, and routes to
 * login or anonymous login. Each failing step shows its own reused dialog, whose retry re-enters
 * the chain at a fixed step. The static initAndRun and checkUpdateThenRun let other lifecycle
 * owners reuse the app-config initialization, optionally after a version check.
 */
package ai.whisper.love.ui;

import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.AppUtils;
import ai.whisper.center.event.CfgSuccessEvent;
import ai.whisper.gateway.services.config.beans.ServerCfgData;
import ai.whisper.love.ui.widget.PrivacyPolicyDialog;
import ai.whisper.uisp.dialog.CommonDialog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.lychat.love.R;
import com.tormeria.AppConfigHolder;
import com.tormeria.AppInitializer;
import com.tormeria.AppLaunchGuard;
import com.tormeria.AppLogger;
import com.tormeria.AppSchedulers;
import com.tormeria.AutoDisposeHelper;
import com.tormeria.BeautyGate;
import com.tormeria.ApiClientManager;
import com.tormeria.ConfigLoader;
import com.tormeria.ConfigLoaderFactory;
import com.tormeria.DeviceInfoManager;
import com.tormeria.EnabledFlowProvider;
import com.tormeria.AppEventBus;
import com.tormeria.InteractionWatcher;
import com.tormeria.KeyValueStore;
import com.tormeria.LifecycleProvider;
import com.tormeria.LoginManager;
import com.tormeria.ModuleRegistry;
import com.tormeria.Navigator;
import com.tormeria.NoticeManager;
import com.tormeria.SchedulerProvider;
import com.tormeria.SelfUserManager;
import com.tormeria.ServerConfigHolder;
import com.tormeria.ServiceLocator;
import com.tormeria.ServiceRegistry;
import com.tormeria.SettingsFactory;
import com.tormeria.SingletonTaskRunner;
import com.tormeria.SplashWindowBuilder;
import com.tormeria.StorageFactory;
import com.tormeria.StorageInitHook;
import com.tormeria.UpgradeViewModel;
import com.tormeria.VideoModule;
import com.tormeria.AlbumSettings;
import com.tencent.mmkv.MMKV;
import com.xuexiang.xui.utils.XToastUtils;

import me.jessyan.autosize.internal.CancelAdapt;

/**
 * 闪屏页面：加载本地存储、隐私条款、请求服务器配置，然后进入登录或主流程
 */
public class SplashAct extends AppCompatActivity implements CancelAdapt {

    public static final String TAG = "SplashAct";

    /**
     * Error dialogs, each created lazily on the first failure of its step and reused for later
     * failures of that step.
     */
    public CommonDialog configErrorDialog;
    public CommonDialog retryDialog;
    public CommonDialog analysisErrorDialog;

    /**
     * Last step of the chain, entered after server config is applied and again from the
     * config-error retry. On success it marks the app initialized and routes onward; on failure it
     * shows the config error dialog.
     */
    @SuppressLint({"AutoDispose", "CheckResult"})
    public final void startAppFlow() {
        AppConfigHolder.getInstance().loadAppConfig()
                .observeOn(SchedulerProvider.mainThread())
                .autoDispose(AutoDisposeHelper.bind(LifecycleProvider.untilEvent(this, Lifecycle.Event.ON_DESTROY))).subscribe(b -> {
            //加载app配置文件成功
            AppInitializer.getInstance().setInitialized(true);
            // The returned instance is discarded, so this call matters only for whatever
            // getInstance sets up.
            NoticeManager.getInstance();
            // When the video service emits, the map runs BeautyGate.initialize on the main thread.
            // Routing below does not wait for this; it runs as soon as the subscription is made.
            ServiceLocator.getInstance(VideoModule.class).getService().observeOn(SchedulerProvider.mainThread()).map(t -> {
                return BeautyGate.initialize();
            }).subscribe(AppSchedulers.defaultErrorConsumer(), Throwable::getLocalizedMessage);
            routeToLoginOrMain();
        }, e -> {
            showConfigErrorDialog(e);
        });
    }
    public final void routeToLoginOrMain()
    {
        // TextUtils.isEmpty treats null and "" alike, so no stored token opens the login screen;
        // any non-empty token leads to loginAnonymously instead.
        if (TextUtils.isEmpty(SelfUserManager.getInstance().getSelfToken())) {
            Navigator.getInstance().openLoginWithForbidden(this, null);
        } else {
            LoginManager.getInstance().loginAnonymously(this);
        }
    }

    /**
     * Runs after storage has loaded. Without accepted privacy it stops at the dialog, whose agree
     * path calls prepareServerConfig directly and so skips the enabled-flow step below.
     */
    public final void checkPrivacyAndLoad() {
        if (!AppConfigHolder.getInstance().isPrivacyAccepted()) {
            showPrivacyPolicy();
        } else {
            EnabledFlowProvider enabledFlowProvider = ServiceLocator.getInstance(EnabledFlowProvider.class);
            // The provider is registered lazily on first use, backed by the DeviceInfoManager
            // singleton; later calls reuse that registration.
            if (enabledFlowProvider == null) {
                ServiceLocator.register(EnabledFlowProvider.class, DeviceInfoManager.getInstance());
                enabledFlowProvider = ServiceLocator.getInstance(EnabledFlowProvider.class);
            }
            enabledFlowProvider.getEnabledFlow();
            prepareServerConfig();
        }
    }

    public final void failVersionCheck()
    {
        throw new RuntimeException("\u68c0\u67e5\u7248\u672c\u66f4\u65b0\u5931\u8d251");
    }

    /**
     * Despite its name, this only prepares and loads the key-value store. It is the first step
     * after onCreate, and the analysis-error retry re-enters the chain here.
     */
    public final void checkVersion() {
        // MMKV has to be initialized with a context before the default store is created, so both
        // happen together the first time no store is registered.
        if (ServiceLocator.getInstance(KeyValueStore.class) == null)
        {
            MMKV.initialize(this);
            ServiceLocator.register(KeyValueStore.class, StorageFactory.createDefault());
        }
        ServiceLocator.getInstance(KeyValueStore.class).loadState().observeOn(SchedulerProvider.mainThread()).autoDispose(AutoDisposeHelper.bind(LifecycleProvider.untilEvent(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(b -> {
                    // The storage hook runs before the privacy check, so whatever it sets up is in
                    // place for every later step of the chain.
                    StorageInitHook.onLoaded();
                    checkPrivacyAndLoad();
                }, e -> {
                    // Any storage load error ends up here; the dialog's retry calls checkVersion
                    // again.
                    showAnalysisErrorDialog();
                });
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the guard is already set, this instance closes and returns before showing the splash
        // window or starting any loading.
        if (AppLaunchGuard.getInstance().isAlreadyLaunched()) {
            finish();
            return;
        }
        SplashWindowBuilder splashWindowBuilder=new SplashWindowBuilder(this);
        splashWindowBuilder.setIcon(R.mipmap.ic_launcher).setTransparentStatusBar(true).setIconSize(64, 64).setBackgroundColor(R.color.white)
                .setBackground(R.mipmap.bg_login)
                .setTitle(getString(R.string.app_name)).show();
        // The guard is set after the splash window appears and before loading begins; no code in
        // this class clears it.
        AppLaunchGuard.getInstance().markLaunched(true);
        checkVersion();
    }

    /**
     * APP内部对用户每一次触屏，都会调用onUserInteraction
     */
    @Override
    public void onUserInteraction() {
        // The watcher is registered on the first touch, backed by SingletonTaskRunner, and refresh
        // is then called on every touch.
        super.onUserInteraction();
        if(ServiceLocator.getInstance(InteractionWatcher.class)== null) {
            ServiceLocator.register(InteractionWatcher.class, SingletonTaskRunner.getInstance());
        }
        ServiceLocator.getInstance(InteractionWatcher.class).refresh();
    }

    /**
     * Repeats the success work of startAppFlow for any lifecycle owner, then runs the caller's
     * runnable instead of routing. Errors are only printed, so the runnable never runs if app
     * config fails to load.
     */
    @SuppressLint({"AutoDispose", "CheckResult"})
    public static void initAndRun(LifecycleOwner owner, Runnable runnable) {
        AppConfigHolder.getInstance().loadAppConfig().observeOn(SchedulerProvider.mainThread())
                .autoDispose(AutoDisposeHelper.bind(LifecycleProvider.untilEvent(owner, Lifecycle.Event.ON_DESTROY)))
                .subscribe(b -> {
                    //app 配置获取成功后，执行 AppInitializer初始化
                    AppInitializer.getInstance().setInitialized(true);
                    NoticeManager.getInstance();
                    ServiceLocator.getInstance(VideoModule.class).getService().observeOn(SchedulerProvider.mainThread()).map(t -> {
                        return BeautyGate.initialize();
                    }).subscribe(AppSchedulers.defaultErrorConsumer(), Throwable::getLocalizedMessage);
                    runnable.run();
                }, Throwable::printStackTrace);
    }

    /**
     * Album settings are registered on first use; remote services are registered only in that
     * first-registration case, and only when remote-server mode is on.
     */
    public static void checkUpdateThenRun(LifecycleOwner owner, Runnable runnable) {
        AppConfigHolder holder = AppConfigHolder.getInstance();
        if (holder != null) {
                try {
                    AlbumSettings settings = ServiceLocator.getInstance(AlbumSettings.class);
                    if (settings == null) {
                        ServiceLocator.register(AlbumSettings.class, SettingsFactory.createAlbumSettings());
                        settings = ServiceLocator.getInstance(AlbumSettings.class);
                        if (settings.isUseRemoteServer()) {
                            ServiceRegistry.getInstance().registerServices();
                        }
                    }
                    holder.checkVersionUpdate(settings).observeOn(SchedulerProvider.mainThread()).autoDispose(AutoDisposeHelper.bind(LifecycleProvider.untilEvent(owner, Lifecycle.Event.ON_DESTROY)))
                            .subscribe(eu -> {
                                // checkVersionUpdate emits an inner observable, which is
                                // subscribed to here on the main thread and bound to the same
                                // owner's destroy event.
                                eu.observeOn(SchedulerProvider.mainThread()).autoDispose(AutoDisposeHelper.bind(LifecycleProvider.untilEvent(owner, Lifecycle.Event.ON_DESTROY))).subscribe(g -> {
                                    if (g.hasValue()) {
                                        // Initialization continues only when the upgrade UI
                                        // invokes this callback; when no update is available, it
                                        // proceeds straight to initAndRun.
                                        UpgradeViewModel.getInstance().showUpgrade(g.getData(), () -> {
                                            initAndRun(owner, runnable);
                                        });
                                    } else {
                                        initAndRun(owner, runnable);
                                    }
                                }, Throwable::printStackTrace);
                            }, Throwable::printStackTrace);
                } catch (Exception ex) {
                    ex.getMessage();
                    // A synchronous failure while setting up the check shows a toast and stops
                    // here; neither initAndRun nor the runnable is called.
                    XToastUtils.error("v upd check err! err coed:208");
                }

        }
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Static entry point that lets ConfigRetryListener, a separate class, reach the private
     * applyServerConfig.
     */
    public static void retryServerConfig(SplashAct act) {
        act.applyServerConfig();
    }


    /**
     * Both the success and the error of loadConfig lead to applyServerConfig, so a failed load
     * still continues with whatever server config is currently held.
     */
    public final void prepareServerConfig() {
        ConfigLoader cl = ServiceLocator.getInstance(ConfigLoader.class);
        if (cl == null) {
            ServiceLocator.register(ConfigLoader.class, ConfigLoaderFactory.create());
            cl = ServiceLocator.getInstance(ConfigLoader.class);
        }
        cl.loadConfig().observeOn(SchedulerProvider.mainThread()).autoDispose(AutoDisposeHelper.bind(LifecycleProvider.untilEvent(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(s -> applyServerConfig(), e -> applyServerConfig());
    }

    /**
     * Chooses the API base URL, records device and package identity, then fetches fresh server
     * config. On success it posts CfgSuccessEvent, registers remote services when enabled, and
     * starts the app flow.
     */
    private void applyServerConfig() {
        AppConfigHolder holder = AppConfigHolder.getInstance();
        if (holder != null) {
                try {
                    AlbumSettings settings = ServiceLocator.getInstance(AlbumSettings.class);
                    if (settings == null) {
                        ServiceLocator.register(AlbumSettings.class, SettingsFactory.createAlbumSettings());
                        settings = ServiceLocator.getInstance(AlbumSettings.class);
                    }
                    // If this is null and remote server is on, the next call throws into the catch
                    // below. That catch logs and shows a retry dialog.
                    ServerCfgData data = ServerConfigHolder.getInstance().getServerConfig();
                    // In remote mode the base URL comes from the held server config; otherwise it
                    // comes from the custom URL in album settings.
                    if (settings.isUseRemoteServer()) {
                        ApiClientManager.getInstance().setBaseUrl(data.getData().getApiServer());
                    } else {
                        ApiClientManager.getInstance().setBaseUrl(settings.getCustomServerUrl());
                    }
                    // Same lazy storage setup as in checkVersion, so this method does not depend
                    // on that step having registered the store.
                    if (ServiceLocator.getInstance(KeyValueStore.class) == null)
                    {
                        MMKV.initialize(this);
                        ServiceLocator.register(KeyValueStore.class, StorageFactory.createDefault());
                    }
                    // Both values go into the module registry before the fetch; "ak" holds the
                    // app's package name.
                    ModuleRegistry.getInstance().put("deviceId", DeviceUtils.getUniqueDeviceId());
                    ModuleRegistry.getInstance().put("ak", Utils.getApp().getPackageName());

                        // 拉取失败时沿用本地配置
                        holder.fetchServerConfig(settings).onErrorReturn(e -> data).observeOn(SchedulerProvider.mainThread()).subscribeOn(SchedulerProvider.mainThread()).autoDispose(AutoDisposeHelper.bind(LifecycleProvider.untilEvent(this, Lifecycle.Event.ON_DESTROY)))
                                .subscribe(d -> {
                                    // Here the base URL is always taken from the fetched or
                                    // fallback config, replacing the URL set above even when
                                    // settings point to a custom server.
                                    ApiClientManager.getInstance().setBaseUrl(d.getData().getApiServer());
                                    AppEventBus.getDefault().post(new CfgSuccessEvent(d));
                                    // Services are registered before startAppFlow, so app-config
                                    // loading and routing run with them in place.
                                    if (ServiceLocator.getInstance(AlbumSettings.class).isUseRemoteServer()) {
                                        ServiceRegistry.getInstance().registerServices();
                                    }
                                    startAppFlow();
                                }, e -> {
                                    // This error is shown in a dialog whose retry loads the
                                    // server config again.
                                    showServerRetryDialog();
                                });

                } catch (Exception ex) {
                    ex.getMessage();
                    ex.printStackTrace();
                    showServerRetryDialog();
                }

        }
    }

        /**
         * Decline exits the whole app. Agree dismisses the dialog, records acceptance (which
         * checkPrivacyAndLoad checks) and continues with prepareServerConfig.
         */
        public final void showPrivacyPolicy () {
            PrivacyPolicyDialog dialog = new PrivacyPolicyDialog(this);
            dialog.setListener(new PrivacyPolicyDialog.PrivacyPolicyListener() {
                @Override
                public void onDecline(PrivacyPolicyDialog dialog) {
                    AppUtils.exitApp();
                }

                @Override
                public void onAgree(PrivacyPolicyDialog dialog) {
                    dialog.dismiss();
                    AppConfigHolder.getInstance().acceptPrivacy();
                    prepareServerConfig();
                }
            });
            dialog.show();
        }

        /**
         * Because the dialog is built only once, its message keeps the text of the first error
         * passed in; its retry reruns startAppFlow.
         */
        public final void showConfigErrorDialog (Throwable e){
            if (null == configErrorDialog) {
                configErrorDialog = new CommonDialog(this).setDialogTitle(getString(R.string.app_common_dialog_title)).setMessage(getString(R.string.app_splash_configure_error)
                        + e.getMessage()).setSingleButton(true).setPositiveText(getString(R.string.app_common_retry)).setListener(new AppFlowRetryListener(this));
            }
            configErrorDialog.show();
        }

        public final void showAnalysisErrorDialog () {
            if (null == analysisErrorDialog) {
                analysisErrorDialog = new CommonDialog(this).setDialogTitle(getString(R.string.app_common_dialog_title)).setMessage(getString(R.string.app_splash_analysis_error)).
                        setSingleButton(true).
                        setPositiveText(getString(R.string.app_common_retry)).setListener(new AnalysisRetryListener(this));
            }
            analysisErrorDialog.show();
        }

        /**
         * Retry here returns to prepareServerConfig, reloading config before applying it, whereas
         * ConfigRetryListener reruns applyServerConfig directly.
         */
        private void showServerRetryDialog () {
            if (null == retryDialog) {
                retryDialog = new CommonDialog(this).setDialogTitle(getString(R.string.app_common_dialog_title)).setMessage(getString(R.string.app_splash_configure_error)).
                        setSingleButton(true).
                        setPositiveText(getString(R.string.app_common_retry)).setListener(new CommonDialog.Listener() {
                            @Override
                            public void onPositiveClick(CommonDialog dialog) {
                                dialog.dismiss();
                                prepareServerConfig();
                            }

                            @Override
                            public void onNegativeClick(CommonDialog dialog) {
                                ServiceLocator.getInstance(AppLogger.class).error(TAG, "unexpected onNegativeClick");
                            }
                        });
            }
            retryDialog.show();
        }
        /**
         * Retry runs through onPositiveClick and restarts from app config loading.
         */
        private static class AppFlowRetryListener implements CommonDialog.Listener {

            /**
             * Held explicitly because the class is static and has no implicit reference to the
             * outer activity.
             */
            private final SplashAct act;

            private AppFlowRetryListener(SplashAct act) {
                this.act = act;
            }

            @Override
            public void onPositiveClick(CommonDialog dialog) {
                dialog.dismiss();
                act.startAppFlow();
            }

            @Override
            public void onNegativeClick(CommonDialog dialog) {
                ServiceLocator.getInstance(AppLogger.class).error(TAG, "unexpected onNegativeClick");
            }
        }
        /**
         * Retry runs through onPositiveClick and restarts from storage loading in checkVersion.
         */
        private static class AnalysisRetryListener implements CommonDialog.Listener {

            private final SplashAct act;

            private AnalysisRetryListener(SplashAct act) {
                this.act = act;
            }

            @Override
            public void onPositiveClick(CommonDialog dialog) {
                dialog.dismiss();
                act.checkVersion();
            }

            @Override
            public void onNegativeClick(CommonDialog dialog) {
                ServiceLocator.getInstance(AppLogger.class).error(TAG, "unexpected onNegativeClick");
            }
        }
    }
