/*
 * Shows the signed-in user's login password, phone and third-party bindings, and routes each row
 * to the matching flow. The profile is fetched from SelfUserManager once on creation and again on
 * every SelfInfoChangedEvent from its event bus; both paths go through updateAccountInfo, which
 * stores it in selfInfo. Row taps pass through ClickThrottle and are handled in onThrottleClick,
 * which reads selfInfo. WeChat and QQ binding start a third-party login and hand the result to
 * WeChatBindCallback or QQBindCallback, which dismiss the loading dialog shown here.
 */
package ai.whisper.love.ui.mine;

import ai.whisper.center.proxy.beans.SelfInfo;
import ai.whisper.gateway.services.config.beans.BenDiCfgData;
import ai.whisper.love.ui.widget.CommonWhiteDialog;
import ai.whisper.love.ui.widget.CustomActionBar;
import ai.whisper.uisp.activity.BasicActivity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lychat.love.R;
import com.tormeria.AlbumSettings;
import com.tormeria.AppRouter;
import com.tormeria.AutoDisposeHelper;
import com.tormeria.ClickThrottle;
import com.tormeria.ErrorHandler;
import com.tormeria.LifecycleProvider;
import com.tormeria.LoadingDialog;
import com.tormeria.SchedulerProvider;
import com.tormeria.SelfInfoChangedEvent;
import com.tormeria.SelfUserManager;
import com.tormeria.ServiceLocator;
import com.tormeria.StringUtils5;
import com.tormeria.Subscribe;
import com.tormeria.ThirdPartyManager;
import com.tormeria.ThrottleClickListener4;

import org.greenrobot.eventbus.ThreadMode;

public class AccountSettingsActivity extends BasicActivity implements ThrottleClickListener4 {
    public LinearLayout loginPwdLayout;
    public LinearLayout wechatBindLayout;
    public LinearLayout phoneBindLayout;
    public LinearLayout qqBindLayout;
    public LinearLayout cancellationLayout;

    public View wechatLine;
    public View qqLine;
    public ImageView qqBindIcon;
    public ImageView wechatBindIcon;

    public CustomActionBar actionBar;
    /**
     * Last profile passed to updateAccountInfo. It is null until the first fetch or event arrives,
     * which is why onThrottleClick checks it.
     */
    public SelfInfo.SelfProfile selfInfo;

    public TextView pwdSetText;
    public TextView wechatBindText;
    public TextView phoneText;
    public TextView qqBindText;

    @Override
    public int getLayoutId() {
        return R.layout.act_setting_account;
    }

    @Override
    public int getStatusBarId() {
        return R.id.vw_status;
    }

    @Override
    public void onViewCreated(@Nullable Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);
        actionBar = findViewById(R.id.actionbar);
        loginPwdLayout = findViewById(R.id.ll_login_pwd);
        wechatBindLayout = findViewById(R.id.ll_wechat_bind);
        wechatBindText = findViewById(R.id.tv_wechat_bind);
        phoneBindLayout = findViewById(R.id.ll_phone_bind);
        phoneText = findViewById(R.id.tv_phone);
        qqBindLayout = findViewById(R.id.ll_qq_bind);
        qqBindText = findViewById(R.id.tv_qq_bind);

        pwdSetText = findViewById(R.id.tv_pwd_set);
        wechatBindText = findViewById(R.id.tv_wechat_bind);
        phoneText = findViewById(R.id.tv_phone);
        qqBindText = findViewById(R.id.tv_qq_bind);
        wechatLine = findViewById(R.id.vw_wechat_line);
        qqLine = findViewById(R.id.vw_qq_line);
        qqBindIcon = findViewById(R.id.iv_qq_bind);
        wechatBindIcon = findViewById(R.id.iv_wechat_bind);
        cancellationLayout = findViewById(R.id.ll_cancellation_account);

        // The WeChat row and its divider follow the local config's third-party-login flag. The QQ
        // row and divider stay hidden whatever the config says.
        BenDiCfgData cfgData = ServiceLocator.getInstance(AlbumSettings.class).getLocalConfig();
        wechatBindLayout.setVisibility(cfgData.getEnableThirdLogin() ? View.VISIBLE : View.GONE);
        wechatLine.setVisibility(cfgData.getEnableThirdLogin() ? View.VISIBLE : View.GONE);
        qqBindLayout.setVisibility(View.GONE);
        qqLine.setVisibility(View.GONE);

        loginPwdLayout.setOnClickListener(this);
        wechatBindLayout.setOnClickListener(this);
        phoneBindLayout.setOnClickListener(this);
        qqBindLayout.setOnClickListener(this);
        cancellationLayout.setOnClickListener(this);
        actionBar.setStyle(getString(R.string.app_account_title));

        // The profile is delivered on the main thread and the subscription is tied to the activity
        // lifecycle, so updateAccountInfo does not run against views after the screen goes away.
        // Errors go to the shared ErrorHandler.
        SelfUserManager.getInstance().getSelfInfoOrFetch()
                .observeOn(SchedulerProvider.mainThread())
                .to(AutoDisposeHelper.autoDisposable(LifecycleProvider.from(this)))
                .subscribe(
                        this::updateAccountInfo,
                        ServiceLocator.getInstance(ErrorHandler.class)::handleError
                );
        // Registration comes after the views are bound, because onSelfInfoChanged writes to them.
        // It is undone in onDestroyView.
        SelfUserManager.getInstance().getEventBus().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        SelfUserManager.getInstance().getEventBus().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelfInfoChanged(SelfInfoChangedEvent event) {
        // Reuses updateAccountInfo so that pushed changes and the initial fetch render the same
        // way.
        updateAccountInfo(event.getSelfInfo());
    }

    /**
     * An empty password label means a password is set; otherwise the unset text shows. The
     * trailing WeChat and QQ icons are visible only while that account is unbound. The phone row
     * shows the masked number, or the unbound text when the phone is empty.
     */
    public final void updateAccountInfo(SelfInfo.SelfProfile info) {
        this.selfInfo = info;
        pwdSetText.setText(info.hasPassword() ? "" : getString(R.string.app_mine_setting_unset));
        wechatBindText.setText(info.isWechatBound() ? getString(R.string.app_account_bound) : getString(R.string.app_account_unbound));
        wechatBindIcon.setVisibility(info.isWechatBound() ? View.GONE : View.VISIBLE);
        qqBindIcon.setVisibility(info.isQqBound() ? View.GONE : View.VISIBLE);

        phoneText.setText(StringUtils5.isEmpty(info.getPhone()) ? getString(R.string.app_account_unbound) : maskPhone(info.getPhone()));
        qqBindText.setText(info.isQqBound() ? getString(R.string.app_account_bound) : getString(R.string.app_account_unbound));
    }

    // Hides the middle digits of the phone number
    public final String maskPhone(String phone) {
        // Keeps the first three characters and everything from index 7. For example, 12345678901
        // becomes 123****8901. The number must have at least 7 characters, or substring throws.
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    @Override
    public int getThrottleInterval() {
        return ClickThrottle.getThrottleInterval(this);
    }

    @Override
    public void onClick(View v) {
        // Each raw click goes to ClickThrottle, which gets its interval from getThrottleInterval.
        // The per-row logic lives in onThrottleClick.
        ClickThrottle.throttleClick(this, v);
    }

    @Override
    public void onThrottleClick(View v) {
        // Every branch except cancellation reads selfInfo, so before the profile loads only the
        // cancellation row responds.
        if (selfInfo == null && v.getId() != R.id.ll_cancellation_account) return;
        if (v.getId() == R.id.ll_login_pwd) {
            handleLoginPwdClick();
        } else if (v.getId() == R.id.ll_wechat_bind) {
            // Tapping a WeChat or QQ row that is already bound does nothing. For an unbound one,
            // the loading dialog shows first and stays up until the callback fails or its bind
            // request finishes.
            if (!selfInfo.isWechatBound()) {
                ServiceLocator.getInstance(LoadingDialog.class).show();
                ThirdPartyManager.getInstance().loginWechat(new WeChatBindCallback(this));
            }
        } else if (v.getId() == R.id.ll_phone_bind) {
            // A user without a phone gets mode 0 and a null number; a user with a stored phone
            // gets mode 1 and that number.
            int mode = StringUtils5.isEmpty(selfInfo.getPhone()) ? 0 : 1;
            String phone = mode == 1 ? selfInfo.getPhone() : null;
            AppRouter.getInstance().openBindPhone(this, mode, phone, "");
        } else if (v.getId() == R.id.ll_qq_bind) {
            if (!selfInfo.isQqBound()) {
                ServiceLocator.getInstance(LoadingDialog.class).show();
                ThirdPartyManager.getInstance().loginQq(new QQBindCallback(this));
            }
        } else if (v.getId() == R.id.ll_cancellation_account) {
            AppRouter.getInstance().openAccountCancel(this);
        }
    }

    /**
     * Runs only after selfInfo is set. Without a phone, a dialog offers phone binding in mode 0.
     * With a phone, an existing password leads to the change screen and a missing one to the set
     * screen.
     */
    public final void handleLoginPwdClick() {
        if (StringUtils5.isEmpty(selfInfo.getPhone())) {
            CommonWhiteDialog dialog = new CommonWhiteDialog(this);
            dialog.setTitleText(getString(R.string.app_account_setting_prompt));
            dialog.setMessageText(getString(R.string.app_account_setting_content));
            dialog.setConfirmText(getString(R.string.app_bind_phone_title));
            dialog.setCancelText(getString(R.string.app_common_cancel));
            dialog.setListener(new CommonWhiteDialog.ActionListener() {
                @Override
                public void onConfirm(CommonWhiteDialog dialog) {
                    AppRouter.getInstance().openBindPhone(AccountSettingsActivity.this, 0, null, "");
                    dialog.dismiss();
                }

                @Override
                public void onCancel(CommonWhiteDialog dialog) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        } else if (selfInfo.hasPassword()) {
            AppRouter.getInstance().openModifyPassword(this);
        } else {
            AppRouter.getInstance().openSetPassword(this);
        }
    }
}
