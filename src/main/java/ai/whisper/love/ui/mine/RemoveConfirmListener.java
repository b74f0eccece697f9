/*
 * Handles the buttons of the unblock confirmation dialog for one user id. Confirm sends the
 * removal request behind a loading indicator, shows a failure dialog on error, and reloads the
 * activity's current page. Cancel only closes the dialog.
 */
package ai.whisper.love.ui.mine;

import ai.whisper.love.ui.widget.CommonWhiteDialog;

import androidx.lifecycle.Lifecycle;

import com.lychat.love.R;
import com.tormeria.AutoDisposeHelper;
import com.tormeria.ErrorHandler;
import com.tormeria.LifecycleProvider;
import com.tormeria.LoadingDialog;
import com.tormeria.SchedulerProvider;
import com.tormeria.ServiceLocator;
import com.tormeria.UserApi2;

public class RemoveConfirmListener implements CommonWhiteDialog.ActionListener {

    public final HeiMingDanAct act;
    public final long userId;

    public RemoveConfirmListener(HeiMingDanAct act, long userId) {
        this.act = act;
        this.userId = userId;
    }

    @Override
    public void onConfirm(CommonWhiteDialog dialog) {
        ServiceLocator.getInstance(LoadingDialog.class).show();
        // The reload in doFinally uses act.page, so it repeats whatever page the list last
        // requested, whether the removal succeeded or failed.
        UserApi2.removeFromBlockList(userId)
                .observeOn(SchedulerProvider.mainThread())
                .doFinally(() -> {
                    //更新页面
                    act.loadPage(act.page);
                    ServiceLocator.getInstance(LoadingDialog.class).dismiss();
                })
                .doOnError((e) -> {
                    CommonWhiteDialog dialog1 = new CommonWhiteDialog(act);
                    dialog1.setTitle(R.string.app_apply_dialog_rm_block_title);
                    dialog1.setMessageText("操作失败了");
                    dialog1.show();
                })
                .to(AutoDisposeHelper.autoDisposable(LifecycleProvider.from(act, Lifecycle.Event.ON_DESTROY)))
                .subscribe((Object o) -> { }, ServiceLocator.getInstance(ErrorHandler.class)::onError);
        // The confirmation dialog closes right after the request starts, without waiting for its
        // result.
        dialog.dismiss();
    }

    @Override
    public void onCancel(CommonWhiteDialog dialog) {
        dialog.dismiss();
    }
}
