/*
 * Boots the app process in two stages. onCreate installs the UI toolkit, event bus, crash and
 * RxJava error handlers, service registrations, MMKV, an HTTP response cache and the SDK launcher,
 * but only when the crash directory has not changed in the last four seconds and StartupCheck
 * allows it. When a CfgSuccessEvent arrives, onCfgSuccess uses the loaded configuration to start
 * Agora, the voice recorder, many singletons and activity lifecycle callbacks. TUIKit starts only
 * once privacy is agreed, either at once or later through onPrivacyAgreed. Every subscriber method
 * runs on the main thread.
 */
package ai.whisper.love;

import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.AppUtils;
import ai.whisper.center.event.CfgSuccessEvent;
import ai.whisper.center.proxy.beans.SelfInfo;
import ai.whisper.gateway.services.config.beans.BenDiCfgData;
import ai.whisper.uisp.util.ImageLoader;

import android.annotation.SuppressLint;
import android.app.Application;
import android.net.http.HttpResponseCache;
import android.view.Gravity;

import com.lychat.love.R;
import com.tormeria.ActivityLifecycleTracker;
import com.tormeria.AlbumSettings;
import com.tormeria.AlbumSettingsImpl;
import com.tormeria.AppConfigHolder;
import com.tormeria.AppDirs;
import com.tormeria.AppEventBus;
import com.tormeria.AppLaunchDialogManager;
import com.tormeria.AppLogger;
import com.tormeria.AppLuCiFaManager;
import com.tormeria.AppRouter;
import com.tormeria.AppStarter;
import com.tormeria.AppStateCallback;
import com.tormeria.AutoGreetStopDialogManager;
import com.tormeria.BaseContextHolder;
import com.tormeria.CacheManager;
import com.tormeria.CertifyViewModel;
import com.tormeria.IMManager;
import com.tormeria.CommonUtils;
import com.tormeria.CostTimer;
import com.tormeria.CrashHandler;
import com.tormeria.DateConstants;
import com.tormeria.DirHelper;
import com.tormeria.ErrorHandler;
import com.tormeria.EventBusSubscriberIndex;
import com.tormeria.IMLimitedViewModel;
import com.tormeria.ImSessionManager;
import com.tormeria.InvitationRewardDialogManager;
import com.tormeria.LateInitializer;
import com.tormeria.LevelViewModel;
import com.tormeria.LoginEvent;
import com.tormeria.LoginManager;
import com.tormeria.LogoutAwareViewModel;
import com.tormeria.LogSink;
import com.tormeria.InvalidConversationHandler;
import com.tormeria.MessageAlertManager;
import com.tormeria.ModuleRegistry;
import com.tormeria.MoLiaoMedalViewModel;
import com.tormeria.MoLiaoPromptManager;
import com.tormeria.Navigator;
import com.tormeria.NewMessageNotifier;
import com.tormeria.NotificationHelper;
import com.tormeria.PaySuccessViewModel;
import com.tormeria.PermissionRequester;
import com.tormeria.PermissionRequester2;
import com.tormeria.PhoneAuthManager;
import com.tormeria.PostConfigInitializer;
import com.tormeria.PrivacyAgreedEvent;
import com.tormeria.PrivacyRegisterViewModel;
import com.tormeria.RecommendVideoCallManager;
import com.tormeria.RxJavaPlugins2;
import com.tormeria.RxUndeliverableException;
import com.tormeria.SdkLauncher;
import com.tormeria.SelfUserManager;
import com.tormeria.SendMessageHook;
import com.tormeria.ServiceLocator;
import com.tormeria.ServiceRegistry;
import com.tormeria.StartupCheck;
import com.tormeria.StatusResult;
import com.tormeria.StringHolder;
import com.tormeria.Subscribe;
import com.tormeria.SystemNoticeViewModel;
import com.tormeria.TaskRewardDialogManager;
import com.tormeria.ThirdPartyConfig;
import com.tormeria.ThirdPartyManager;
import com.tormeria.UpgradeViewModel;
import com.tormeria.UserSessionManager2;
import com.tormeria.VideoCallApplyManager;
import com.tormeria.VoiceRecorder;
import com.tormeria.VoiceSdkAgora;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.mmkv.MMKV;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.config.CustomFaceConfig;
import com.tencent.qcloud.tim.uikit.config.GeneralConfig;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;
import com.xuexiang.xui.XUI;
import com.xuexiang.xui.widget.toast.XToast;
import com.zlw.main.recorderlib.recorder.RecordConfig;

import java.io.File;
import java.io.IOException;
import java.util.Collections;

import org.greenrobot.eventbus.ThreadMode;

public class ChatApp extends Application {
    public static final String TAG = "ChatApp";

    /**
     * Builds the path "<internal files dir>/openim" and asks DirHelper to create it on every call
     * before returning it.
     */
    public final String getOpenImDir() {
        String dir = getApplicationContext().getFilesDir().getAbsolutePath() + "/openim";
        DirHelper.createDir(dir);
        return dir;
    }

    @SuppressLint("CheckResult")
    public final void initTuiKit() {
        String tag = TAG;
        BenDiCfgData benDiCfgData = ServiceLocator.getInstance(AlbumSettings.class).getCfgData();
        PhoneAuthManager.getInstance().init(benDiCfgData.getPhoneAuth().getAppSecret());
        // The timer starts before the third-party and TUIKit setup, so the cost logged at the end
        // covers both steps.
        CostTimer.getInstance().start();

        ThirdPartyConfig core = new ThirdPartyConfig();
        core.setWechatAppId(benDiCfgData.getWeChat().getAppId());
        core.setWechatAppSecret(benDiCfgData.getWeChat().getAppSecret());
        core.setQqAppId(benDiCfgData.getQq().getAppId());
        ThirdPartyManager.getInstance().init(core);

        TUIKitConfigs configs = TUIKit.getConfigs();
        configs.setSdkConfig(new V2TIMSDKConfig());
        configs.setCustomFaceConfig(new CustomFaceConfig());
        configs.setGeneralConfig(new GeneralConfig());

        // The IM app id from the configuration is cast to int before it is passed to TUIKit.init.
        // IMManager.getInstance() is passed as the final argument.
        TUIKit.init(Utils.getApp(), (int) benDiCfgData.getTimsdk().getAppId(), configs, IMManager.getInstance());
        // 为 TUIKit 贴入 sendMessage 的切面
        TUIKit.setSendMessageInterceptor(SendMessageHook.getInstance());
        ServiceLocator.getInstance(AppLogger.class).v(tag, "TUIKIT initialized cost: " + CostTimer.getInstance().cost());
    }

    /**
     * Starts the voice SDK with the Agora app id from the configuration. It then gives
     * ModuleRegistry that same SDK instance, the IM manager and a one-element list holding
     * ImSessionManager, and only after that adds the subscriber index.
     */
    public final void initAgora() {
        VoiceSdkAgora agoraVoiceSdk = VoiceSdkAgora.getInstance();
        String appId = ServiceLocator.getInstance(AlbumSettings.class).getCfgData().getAgora().getAppId();
        agoraVoiceSdk.init(appId);
        ModuleRegistry.getInstance().init(Collections.singletonList(ImSessionManager.getInstance()), agoraVoiceSdk, IMManager.getInstance(), null);
        ModuleRegistry.getInstance().addSubscriberIndex(new EventBusSubscriberIndex());
    }

    /**
     * Starts TUIKit immediately if privacy was already agreed. Otherwise it subscribes this object
     * to the config holder's event bus, so the later PrivacyAgreedEvent reaches onPrivacyAgreed,
     * which calls initTuiKit.
     */
    public final void initWhenPrivacyAgreed() {
        if (AppConfigHolder.getInstance().isPrivacyAgreed()) {
            initTuiKit();
        } else {
            AppConfigHolder.getInstance().getEventBus().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCfgSuccess(CfgSuccessEvent event) {
        DateConstants.handleCfgSuccess(event);
        initAgora();
        ServiceRegistry.getInstance().registerServices();
        VoiceRecorder.getInstance().init(Utils.getApp(), false);
        VoiceRecorder.getInstance().setFormat(RecordConfig.RecordFormat.MP3);
        // The current recorder config is fetched and its sample rate set to 44100 Hz. The config
        // returned by setSampleRate is then stored back, so the MP3 format set just before is kept
        // alongside it.
        VoiceRecorder.getInstance().setConfig(VoiceRecorder.getInstance().getConfig().setSampleRate(44100));
        VoiceRecorder.getInstance().setRecordDir(AppDirs.getRecordDir());
        // PrivacyRegisterViewModel is started only when the configuration's tracking flag is
        // enabled.
        if (ServiceLocator.getInstance(AlbumSettings.class).getCfgData().getTrackingIO().isEnable()) {
            PrivacyRegisterViewModel.getInstance().start();
        }
        SystemNoticeViewModel.init();
        PostConfigInitializer.init();
        NewMessageNotifier.init();
        MessageAlertManager.getInstance();
        CacheManager.init();
        CertifyViewModel.init();
        UpgradeViewModel.init();
        AutoGreetStopDialogManager.getInstance();
        AppLuCiFaManager.init();
        NotificationHelper.getInstance();
        IMLimitedViewModel.init();
        LateInitializer.init();
        LoginManager.init();

        // register activity lifecycle callbacks
        registerActivityLifecycleCallbacks(VideoCallApplyManager.getInstance());
        // Each of these objects is registered for callbacks from every activity. Application
        // dispatches callbacks in registration order, so this list fixes the order in which they
        // run.
        registerActivityLifecycleCallbacks(RecommendVideoCallManager.getInstance());
        registerActivityLifecycleCallbacks(TaskRewardDialogManager.getInstance());
        registerActivityLifecycleCallbacks(PaySuccessViewModel.getInstance());
        registerActivityLifecycleCallbacks(LevelViewModel.getInstance());
        registerActivityLifecycleCallbacks(InvitationRewardDialogManager.getInstance());
        registerActivityLifecycleCallbacks(MoLiaoMedalViewModel.getInstance());
        registerActivityLifecycleCallbacks(AppLaunchDialogManager.getInstance());
        registerActivityLifecycleCallbacks(ActivityLifecycleTracker.getInstance());
        registerActivityLifecycleCallbacks(LogoutAwareViewModel.getInstance());
        registerActivityLifecycleCallbacks(MoLiaoPromptManager.getInstance());

        AppUtils.registerAppStatusChangedListener(AppStateCallback.getInstance());

        ImageLoader.getInstance().setPlaceholderResId(R.mipmap.app_tx_moren);
        // Runs after all the setup above, so TUIKit, if it starts here, starts after Agora and the
        // other singletons.
        initWhenPrivacyAgreed();

        // Subscribes this object to the user session manager's bus as well, so that bus's events
        // can reach the subscriber methods below.
        UserSessionManager2.getInstance().getEventBus().register(this);
        BaseContextHolder.init(this.getBaseContext());
    }

    @SuppressLint("CheckResult")
    @Override
    public void onCreate() {
        super.onCreate();
        // File.lastModified returns 0 for a missing path, so with no crash directory the
        // difference is huge and setup proceeds. A directory changed 1500 ms ago gives 1500 > 4000
        // false, and setup is skipped.
        if (System.currentTimeMillis() - new File(AppDirs.getCrashDir()).lastModified() > 4000) {
            if (StartupCheck.shouldInit()) {
                XUI.init(this);
                AppEventBus.getDefault().register(this);
                XToast.Config.get().setGravity(Gravity.CENTER);
                StringHolder.empty = getApplicationContext().getPackageName();
                // Services are registered here and again in onCfgSuccess.
                ServiceRegistry.getInstance().registerServices();
                // CrashHandler becomes the default handler for uncaught exceptions on any thread
                // that has no handler of its own.
                Thread.setDefaultUncaughtExceptionHandler(CrashHandler.getInstance());
                RxJavaPlugins2.setErrorHandler(error -> {
                    // Undeliverable exceptions are only logged, and only their cause is logged.
                    // Every other error is passed to CommonUtils.reportError.
                    if (error instanceof RxUndeliverableException) {
                        Throwable e = error.getCause();
                        String tag = TAG;
                        ServiceLocator.getInstance(AppLogger.class).error(tag, "Undeliverable exception received", e);
                    } else {
                        CommonUtils.reportError(error);
                    }
                });
                // These registrations must run before any lookup. For example, initTuiKit,
                // initAgora and onCfgSuccess all fetch AlbumSettings from ServiceLocator.
                ServiceLocator.register(AlbumSettings.class, AlbumSettingsImpl.getInstance());
                ServiceLocator.register(Navigator.class, AppRouter.getInstance());
                ServiceLocator.register(InvalidConversationHandler.class, new InvalidConversationHandler());
                MMKV.initialize(this);
                File cacheDir = new File(getCacheDir(), "http");
                try {
                    // The limit is 128 * 1024 * 1024 = 134,217,728 bytes, in the "http" subfolder
                    // of the cache dir. If installation fails, the IOException is swallowed and
                    // startup continues without a response cache.
                    HttpResponseCache.install(cacheDir, 128 * 1024 * 1024);  // 128M
                } catch (IOException ignored) {
                }
                SdkLauncher.Companion.getInstance().init(this);
                ServiceLocator.register(PermissionRequester.class, PermissionRequester2.getInstance());
                // The starter runs last, after the permission requester and every other service
                // above is registered.
                AppStarter.getInstance().start(this);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogin(LoginEvent ignored) {
        // If no self profile is loaded yet, the log sink's user id is left unchanged.
        SelfInfo.SelfProfile profile = SelfUserManager.getInstance().getSelfInfo();
        if (profile != null) {
            // The numeric uid is converted to a string before it is passed to the log sink.
            ServiceLocator.getInstance(LogSink.class).setUserId(String.valueOf(profile.getUid()));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogout(StatusResult res) {
        // Codes 0 and 3 are ignored, and codes 1 and 2 show the outdated-login tip. Any other code
        // is reported as text; for example, code 7 is sent as "unknown code: 7".
        switch (res.getCode()) {
            case 0:
            case 3:
                break;
            case 1:
            case 2:
                ServiceLocator.getInstance(ErrorHandler.class).info(getString(R.string.app_login_tip_outdated));
                break;
            default:
                CommonUtils.reportMessage("unknown code: " + res.getCode());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPrivacyAgreed(PrivacyAgreedEvent ignored) {
        initTuiKit();
    }
}
