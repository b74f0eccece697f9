/*
 * Handles the two buttons of the block-confirmation dialog that the chat menu opens. Confirm shows
 * the shared loading dialog and asks the user API to add the menu's user to the block list. The
 * loading dialog is hidden again whatever the outcome. On a non-null result, the confirm dialog is
 * closed and the blocked user is recorded in the shared refresh flags. The request is tied to the
 * top activity's destruction, and cancel just closes the dialog.
 */
package ai.whisper.love.ui.widget;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.lychat.love.R;
import com.tormeria.AutoDisposeHelper;
import com.tormeria.ErrorHandler;
import com.tormeria.LifecycleProvider;
import com.tormeria.LoadingDialog;
import com.tormeria.RefreshFlags;
import com.tormeria.SchedulerProvider;
import com.tormeria.ServiceLocator;
import com.tormeria.UserApi2;

public class BlockConfirmListener implements CommonWhiteDialog.ActionListener {
    public final ChatMenuActionHandler handler;

    public BlockConfirmListener(ChatMenuActionHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onConfirm(CommonWhiteDialog dialog) {
        // Shown before the request starts; the doFinally step hides it on success, error or
        // disposal, so the two calls always pair up.
        ServiceLocator.getInstance(LoadingDialog.class).show();
        UserApi2.addToBlockList(ChatActionMenu.getUserId(handler.chatMenu))
                .observeOn(SchedulerProvider.mainThread())
                .doFinally(() -> ServiceLocator.getInstance(LoadingDialog.class).dismiss())
                .doOnError(throwable -> {
                    CommonWhiteDialog errorDialog = new CommonWhiteDialog(com.blankj.utilcode.util.ActivityUtils.getTopActivity());
                    errorDialog.setTitle(R.string.app_apply_dialog_join_block_title);
                    errorDialog.setMessageText("操作失败了");
                })
                .to(AutoDisposeHelper.autoDisposable(LifecycleProvider.from((LifecycleOwner) com.blankj.utilcode.util.ActivityUtils.getTopActivity(), Lifecycle.Event.ON_DESTROY)))
                .subscribe(e -> {
                    // The confirm dialog closes as soon as any result arrives, even one that the
                    // null check below then ignores.
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    if (e == null) {
                        return ;
                    }
                    // String concatenation turns the Long id into text, so a null id is stored as
                    // "null" here while blockedUserId below stays null.
                    RefreshFlags.pendingRefresh = ChatActionMenu.getUserId(handler.chatMenu) + "";
                    RefreshFlags.blockedUserId = ChatActionMenu.getUserId(handler.chatMenu);
                }, ServiceLocator.getInstance(ErrorHandler.class)::handleError);
    }

    @Override
    public void onCancel(CommonWhiteDialog dialog) {
        dialog.dismiss();
    }
}
