/*
 * Handles the buttons of an input dialog that sets a remark for the user shown in a UserHomeAct:
 * cancel just closes it, while confirm saves non-empty text through UserDataManager and sends any
 * error to ErrorHandler.
 */
package ai.whisper.love.ui.user;

import androidx.lifecycle.Lifecycle;

import com.lychat.love.R;
import com.tormeria.AutoDisposeHelper;
import com.tormeria.ErrorHandler;
import com.tormeria.LifecycleProvider;
import com.tormeria.SchedulerProvider;
import com.tormeria.ServiceLocator;
import com.tormeria.UserDataManager;
import ai.whisper.love.ui.widget.InputDialog;

public class NicknameDialogListener implements InputDialog.InputDialogListener {
    public final UserHomeAct homeAct;

    public NicknameDialogListener(UserHomeAct homeAct) {
        this.homeAct = homeAct;
    }

    @Override
    public void onConfirm(InputDialog dialog) {
        final String s = dialog.getInputText();
        // Only a zero-length string is rejected, so whitespace-only input is still saved.
        if (s.isEmpty()) {
            ServiceLocator.getInstance(ErrorHandler.class).showMessage(R.string.app_login_dialog_please_enter);
            return;
        }
        UserDataManager.getInstance().setUserRemark(homeAct.userId, s).observeOn(SchedulerProvider.mainThread())
                .to(AutoDisposeHelper.autoDisposable(LifecycleProvider.from(homeAct, Lifecycle.Event.ON_DESTROY)))
                .subscribe(o -> {
                    // The dialog stays open unless the save gives a non-null result, so after a
                    // failure the user can try again.
                    if (o != null) {
                        homeAct.remarkText.setText(s);
                        dialog.dismiss();
                    }
                }, ServiceLocator.getInstance(ErrorHandler.class)::handleError);
    }

    @Override
    public void onCancel(InputDialog dialog) {
        dialog.dismiss();
    }
}
