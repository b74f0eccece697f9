/*
 * Receives the WeChat login result started from AccountSettingsActivity and uses its token to bind
 * WeChat to the account. Both outcomes close the loading dialog the activity showed: onFailure
 * closes it at once and shows the login's message, while onWechatToken closes it once the bind
 * request ends.
 */
package ai.whisper.love.ui.mine;

import com.lychat.love.R;
import com.tormeria.AutoDisposeHelper;
import com.tormeria.ErrorHandler;
import com.tormeria.LifecycleProvider;
import com.tormeria.LoadingDialog;
import com.tormeria.SchedulerProvider;
import com.tormeria.SelfUserManager;
import com.tormeria.ServiceLocator;
import com.tormeria.ThirdPartyManager;
import com.quanenor.expand.third.beans.WeChatTokenBean;

public class WeChatBindCallback implements ThirdPartyManager.WechatLoginCallback {
    public final AccountSettingsActivity activity;

    public WeChatBindCallback(AccountSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int resultCode, String msg) {
        ServiceLocator.getInstance(LoadingDialog.class).dismiss();
        ServiceLocator.getInstance(ErrorHandler.class).info(msg);
    }

    @Override
    public void onWechatToken(WeChatTokenBean token) {
        // Binds with type 0 plus the token's union id and open id, where the QQ callback uses type
        // 1. doFinally dismisses the dialog on success, error or disposal, and the subscription
        // ends with the activity's lifecycle.
        SelfUserManager.getInstance()
                .bindThirdParty(0, token.getUnionid(), token.getOpenid())
                .observeOn(SchedulerProvider.mainThread())
                .doFinally(() -> {
                    ServiceLocator.getInstance(LoadingDialog.class).dismiss();
                })
                .to(AutoDisposeHelper.autoDisposable(LifecycleProvider.from(activity)))
                .subscribe(
                        t -> {
                            ServiceLocator.getInstance(ErrorHandler.class).info(activity.getString(R.string.app_common_operate_success));
                        },
                        ServiceLocator.getInstance(ErrorHandler.class)::handleError
                );
    }
}
