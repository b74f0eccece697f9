package com.tormeria;

import ai.whisper.love.ui.widget.CommonWhiteDialog;

import androidx.lifecycle.Lifecycle;

/**
 * Dialog actions for deleting the one moment whose id it holds.
 */
public class DeleteConfirmListener implements CommonWhiteDialog.ActionListener {

    private final DynamicListController controller;
    private final long momentId;

    public DeleteConfirmListener(DynamicListController controller, long momentId) {
        this.controller = controller;
        this.momentId = momentId;
    }

    @Override
    public void onConfirm(CommonWhiteDialog dialog) {
        // doFinally runs on success and on error alike. The list is refreshed, the dialog closed
        // and the delete callback notified even when the deletion fails.
        MomentManager.getInstance().deleteContent(momentId)
                .doFinally(() -> {
                    DynamicListController.getRefreshLayoutOf(controller).autoRefresh();
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    if (DynamicListController.getDeleteCallback(controller) != null) {
                        DynamicListController.getDeleteCallback(controller).onDeleted();
                    }
                })
                .subscribeOn(SchedulerProvider.io())
                .compose(AutoDisposeHelper.autoDispose(
                        LifecycleProvider.bindUntilEvent(DynamicListController.getLifecycleOwner(controller), Lifecycle.Event.ON_DESTROY)))
                .subscribe(AppSchedulers.defaultConsumer(),
                        ServiceLocator.get(ErrorHandler.class)::accept);
    }

    @Override
    public void onCancel(CommonWhiteDialog dialog) {
        // Cancel only closes the dialog; nothing is deleted.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
