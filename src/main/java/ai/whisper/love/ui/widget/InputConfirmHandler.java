/*
 * Handles the remark input dialog opened from the chat menu. Confirm reads the trimmed text and
 * rejects empty input with a message, leaving the dialog open. Otherwise it sends the remark for
 * the menu's user to UserDataManager. A non-null result then shows a success toast and closes the
 * dialog, and errors go to the shared ErrorHandler. Cancel just closes.
 */
package ai.whisper.love.ui.widget;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.lychat.love.R;
import com.tormeria.AutoDisposeHelper;
import com.tormeria.ErrorHandler;
import com.tormeria.LifecycleProvider;
import com.tormeria.SchedulerProvider;
import com.tormeria.ServiceLocator;
import com.tormeria.UserDataManager;
import com.xuexiang.xui.utils.XToastUtils;

public class InputConfirmHandler implements InputDialog.InputDialogListener {
    public final ChatActionMenu menu;

    public InputConfirmHandler(ChatActionMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onConfirm(InputDialog dialog) {
        String text = dialog.getInputText();
        // Text is already trimmed, so input of only spaces, such as "   ", becomes "" and stops
        // here without a request.
        if (text.isEmpty()) {
            ServiceLocator.getInstance(ErrorHandler.class).showMessage(R.string.app_login_dialog_please_enter);
            return;
        }
        UserDataManager.getInstance().setUserRemark(ChatActionMenu.getUserId(menu), text)
                .observeOn(SchedulerProvider.mainThread())
                .to(AutoDisposeHelper.autoDisposable(LifecycleProvider.from((LifecycleOwner) com.blankj.utilcode.util.ActivityUtils.getTopActivity(), Lifecycle.Event.ON_DESTROY)))
                .subscribe(e -> {
                    // A null result leaves the dialog open with no toast.
                    if (e != null) {
                        XToastUtils.success("操作成功!");
                        dialog.dismiss();
                    }
                }, ServiceLocator.getInstance(ErrorHandler.class)::handleError);
    }

    @Override
    public void onCancel(InputDialog dialog) {
        dialog.dismiss();
    }
}
