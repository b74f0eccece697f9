package com.tormeria;

import ai.whisper.love.ui.widget.InputDialog;

import androidx.lifecycle.Lifecycle;

import com.lychat.love.R;

/**
 * The remark dialog of a user's data page: saves the entered remark for the user and shows it.
 */
public class RemarkInputListener implements InputDialog.InputDialogListener {
    public final UserDataFragment fragment;

    public RemarkInputListener(UserDataFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm(InputDialog dialog) {
        final String s = dialog.getInputText();
        // Empty input keeps the dialog open and shows a prompt.
        if (s.isEmpty()) {
            ServiceLocator.getInstance(ErrorHandler.class).showMessage(R.string.app_login_dialog_please_enter);
            return;
        }
        UserDataManager.getInstance().setUserRemark(UserDataFragment.getUserId(fragment), s).observeOn(SchedulerProvider.mainThread())
                .to(AutoDisposeHelper.autoDisposable(LifecycleProvider.scopeUntil(fragment, Lifecycle.Event.ON_DESTROY)))
                .subscribe(o -> {
                    if (o != null) {
                        UserDataFragment.getRemarkView(fragment).setText(s);
                        dialog.dismiss();
                    }
                }, ServiceLocator.getInstance(ErrorHandler.class)::handleError);
    }

    @Override
    public void onCancel(InputDialog dialog) {
        dialog.dismiss();
    }
}
