/*
 * Settings screen: a list of rows and buttons, each opening another screen or starting an action,
 * plus labels for the cache size and the app version. Most rows register this activity as their
 * listener; onClick sends clicks through the throttle, and onThrottleClick dispatches on view id.
 * The user-agreement and privacy-policy buttons use their own lambdas instead, opening a web page
 * whose URL comes from the app config. Clearing the cache goes through a confirm dialog, whose
 * listener writes back into cacheSizeText via getCacheSizeText. Logging out shows a loading dialog
 * until the logout stream ends.
 */
package ai.whisper.love.ui.mine;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.love.ui.widget.CommonWhiteDialog;
import ai.whisper.love.ui.widget.CustomActionBar;
import ai.whisper.love.ui.widget.SharePopupWindow;
import ai.whisper.uisp.activity.BasicActivity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import com.blankj.utilcode.util.AppUtils;
import com.lychat.love.R;
import com.tormeria.AppConfigHolder;
import com.tormeria.AppRouter;
import com.tormeria.AppSchedulers;
import com.tormeria.AutoDisposeHelper;
import com.tormeria.CacheManager;
import com.tormeria.ClickThrottle;
import com.tormeria.CustomerServiceManager;
import com.tormeria.ErrorHandler;
import com.tormeria.FileSizeFormatter;
import com.tormeria.LifecycleProvider;
import com.tormeria.LoadingDialog;
import com.tormeria.PermissionRequester;
import com.tormeria.SchedulerProvider;
import com.tormeria.SelfUserManager;
import com.tormeria.ServiceLocator;
import com.tormeria.ShareHelper;
import com.tormeria.StringFormatter;
import com.tormeria.ThirdPartyManager;
import com.tormeria.ThrottleClickListener4;
import com.tormeria.UserSessionManager2;
import com.tormeria.VideoModule;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;

/**
 * 功能描述：设置
 **/
public class SettingAct extends BasicActivity implements ThrottleClickListener4 {

    /**
     * Assigned in onViewCreated. After a clear, the clear-cache listener sets this label's text.
     */
    public TextView cacheSizeText;

    /**
     * Static accessor that ClearCacheListener uses to reach the label of a given instance.
     */
    public static TextView getCacheSizeText(SettingAct act) {
        return act.cacheSizeText;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_setting;
    }

    @Override
    public int getStatusBarId() {
        return R.id.vw_status;
    }

    @Override
    public void onClick(View v) {
        ClickThrottle.throttleClick(this, v);
    }

    @Override
    @SuppressLint({"AutoDispose", "CheckResult"})
    public void onThrottleClick(View v) {
        // Each matched branch returns, so one click starts at most one action; ids that match no
        // branch do nothing.
        int id = v.getId();

        // The plain navigation branches just ask the router to open the target screen with this
        // activity as context.
        if (id == R.id.ll_account) {
            // 账号管理
            AppRouter.getInstance().openAccountSettings(this);
            return;
        }
        if (id == R.id.ll_charge_setting) {
            // 收费设置
            AppRouter.getInstance().openRechargeSetting(this);
            return;
        }
        // Beauty settings need the video module to be ready. If it is not, only a toast is shown
        // and no permission request is made. Otherwise camera and storage permissions are checked,
        // and the success callback opens the preview; that subscription is disposed at ON_DESTROY.
        if (id == R.id.ll_beauty_setting) {
            if (!ServiceLocator.getInstance(VideoModule.class).isInitialized()) {
                ServiceLocator.getInstance(ErrorHandler.class).showToast(R.string.app_common_video_module_not_init);
                return;
            }
            // 美颜设置
            ServiceLocator.getInstance(PermissionRequester.class)
                    .checkPermissionNames("CAMERA", "STORAGE")
                    .observeOn(SchedulerProvider.mainThread())
                    .to(AutoDisposeHelper.autoDisposable(LifecycleProvider.untilEvent(this, Lifecycle.Event.ON_DESTROY)))
                    .subscribe(success -> AppRouter.getInstance().openTormeRiaPreview(this),
                            ServiceLocator.getInstance(ErrorHandler.class)::onError);

            return;
        }
        if (id == R.id.ll_notification) {
            AppRouter.getInstance().openNotificationSettings(this);
            return;
        }
        if (id == R.id.ll_youth_mode) {
            AppRouter.getInstance().openQingShaoNianDefault(this);

            return;
        }
        // The cache is not cleared here; the dialog's confirm button does that.
        if (id == R.id.ll_clear_cache) {
            // 清理缓存
            showClearCacheDialog();
            return;
        }
        if (id == R.id.btn_logout) {
            // 退出登录
            logout();
            return;
        }
        // Two views, the row and the button, share this branch.
        if (id == R.id.ll_about_us
                || id == R.id.btn_about_us) {
            //客服
            //联系客服
            TUser tUser = SelfUserManager.getInstance().getSelfUser();
            // Opens customer service with the signed-in user when there is one, and with null
            // otherwise.
            if (tUser != null) {
                CustomerServiceManager.getInstance().openCustomerService(this, tUser);
            } else {
                CustomerServiceManager.getInstance().openCustomerService(this, null);
            }
            return;
        }
        if (id == R.id.ll_recommend_us) {
            // 分享
            showSharePopup();
            return;
        }
        if (id == R.id.ll_violation_user) {
            //违规名单
            AppRouter.getInstance().openViolationList(this);
            return;
        }
        if (id == R.id.ll_new_message) {
            //消息设置
            AppRouter.getInstance().openMessageSettings(this);
            return;
        }
        if (id == R.id.ll_block_mode) {
            //黑名单
            AppRouter.getInstance().openBlacklist(this);
            return;
        }
    }

    /**
     * Interval the throttle uses for this activity, taken from the throttle helper.
     */
    @Override
    public int getThrottleInterval() {
        return ClickThrottle.getIntervalMillis(this);
    }

    /**
     * Looks up every view, wires the listeners, then fills in the title, the version label and the
     * current cache size.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onViewCreated(@Nullable Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);

        CustomActionBar actionBar = findViewById(R.id.actionbar);

        LinearLayout accountLayout = findViewById(R.id.ll_account);
        LinearLayout notificationLayout = findViewById(R.id.ll_notification);
        LinearLayout blockModeLayout = findViewById(R.id.ll_block_mode);
        LinearLayout clearCacheLayout = findViewById(R.id.ll_clear_cache);
        LinearLayout youthModeLayout = findViewById(R.id.ll_youth_mode);
        LinearLayout chargeSettingLayout = findViewById(R.id.ll_charge_setting);
        LinearLayout beautySettingLayout = findViewById(R.id.ll_beauty_setting);
        Button   aboutUsButton = findViewById(R.id.btn_about_us);
        aboutUsButton.setOnClickListener(this);
        LinearLayout newMessageLayout = findViewById(R.id.ll_new_message);
        Button      userAgreementButton = findViewById(R.id.btn_user_agreement);
        Button      privacyPolicyButton = findViewById(R.id.btn_privacy_policy);
        // These two listeners skip the click throttle. The config URL is read at click time, not
        // when the screen is built.
        userAgreementButton.setOnClickListener(v -> AppRouter.getInstance().openWebPageWithTitle(SettingAct.this, AppConfigHolder.getInstance().getAppConfig().getData().getUserAgreement(), getString(R.string.us_user_agreement)));
        privacyPolicyButton.setOnClickListener(v -> AppRouter.getInstance().openWebPageWithTitle(SettingAct.this, AppConfigHolder.getInstance().getAppConfig().getData().getPrivacyPolicy(), getString(R.string.us_privacy_policy)));

        LinearLayout recommendUsLayout = findViewById(R.id.ll_recommend_us);
        LinearLayout violationUserLayout = findViewById(R.id.ll_violation_user);
        LinearLayout aboutUsLayout = findViewById(R.id.ll_about_us);
        RoundButton logoutButton = findViewById(R.id.btn_logout);
        // Kept in a field so the clear-cache listener can update it after a clear.
        cacheSizeText = findViewById(R.id.tv_cache_size);
        TextView appVersionText = findViewById(R.id.tv_app_version);
        // The version resource is a format string, filled in with the installed version name.
        appVersionText.setText(StringFormatter.format(getString(R.string.app_about_us_version), AppUtils.getAppVersionName()));

        accountLayout.setOnClickListener(this);
        blockModeLayout.setOnClickListener(this);
        notificationLayout.setOnClickListener(this);
        clearCacheLayout.setOnClickListener(this);
        youthModeLayout.setOnClickListener(this);
        logoutButton.setOnClickListener(this);
        chargeSettingLayout.setOnClickListener(this);
        beautySettingLayout.setOnClickListener(this);
        recommendUsLayout.setOnClickListener(this);
        violationUserLayout.setOnClickListener(this);
        aboutUsLayout.setOnClickListener(this);
        aboutUsButton.setOnClickListener(this);
        newMessageLayout.setOnClickListener(this);

        actionBar.setStyle(getString(R.string.app_common_setting));
        // Initial size label. Unlike the listener after a clear, this formats the size even when
        // it is zero.
        cacheSizeText.setText(FileSizeFormatter.formatSize(CacheManager.getInstance().getCacheSize()));
    }

    /**
     * The dialog gets a ClearCacheListener bound to this screen, so confirming clears the cache
     * and updates cacheSizeText.
     */
    public final void showClearCacheDialog() {
        CommonWhiteDialog commonDialog = new CommonWhiteDialog(this);
        commonDialog.setTitleText(getString(R.string.app_mine_setting_clear_cache));
        commonDialog.setMessageText(getString(R.string.app_mine_setting_sure_clean));
        commonDialog.setListener(new ClearCacheListener(this));
        commonDialog.show();
    }

    /**
     * The loading dialog is shown before subscribing and dismissed in doFinally, which runs on
     * completion, on error and on disposal. The emitted value goes to an empty consumer, and
     * errors go to the error handler.
     */
    public final void logout() {
        ServiceLocator.getInstance(LoadingDialog.class).show();
        UserSessionManager2.getInstance().logoutAndNotify()
                .doFinally(() -> ServiceLocator.getInstance(LoadingDialog.class).dismiss())
                .observeOn(SchedulerProvider.mainThread())
                .to(AutoDisposeHelper.autoDisposable(LifecycleProvider.from(this)))
                .subscribe(AppSchedulers.emptyConsumer(), ServiceLocator.getInstance(ErrorHandler.class)::onError);
    }

    /**
     * Each of the four share targets calls its share helper with a callback. The callback does
     * nothing on success and on failure passes the message to the error handler's info, ignoring
     * the error code.
     */
    public final void showSharePopup() {
        SharePopupWindow popupWindow = new SharePopupWindow(this);
        popupWindow.setShareListener(new SharePopupWindow.ShareListener() {
            @Override
            public void onQqFriend() {
                ShareHelper.shareToQqFriend(new ThirdPartyManager.QqShareCallback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMessage) {
                        ServiceLocator.getInstance(ErrorHandler.class).info(errorMessage);
                    }
                });
            }

            @Override
            public void onQqZone() {
                ShareHelper.shareToQqZone(new ThirdPartyManager.QqShareCallback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMessage) {
                        ServiceLocator.getInstance(ErrorHandler.class).info(errorMessage);
                    }
                });
            }

            @Override
            public void onWxCircle() {
                ShareHelper.shareToWxCircle(new ThirdPartyManager.QqShareCallback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMessage) {
                        ServiceLocator.getInstance(ErrorHandler.class).info(errorMessage);
                    }
                });
            }

            @Override
            public void onWxFriend() {
                ShareHelper.shareToWxFriend(new ThirdPartyManager.QqShareCallback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMessage) {
                        ServiceLocator.getInstance(ErrorHandler.class).info(errorMessage);
                    }
                });
            }
        });
        // The share listener is attached before the popup is shown.
        popupWindow.showPopupWindow();
    }
}
