package com.tormeria;

import ai.whisper.love.ui.widget.CommonWhiteDialog;

import androidx.lifecycle.Lifecycle;

public class DeleteConfirmListener implements CommonWhiteDialog.ActionListener {

    private final DynamicListFragment fragment;

    private final long momentId;

    public DeleteConfirmListener(DynamicListFragment fragment, long momentId) {
        this.fragment = fragment;
        this.momentId = momentId;
    }

    @Override
    public void onConfirm(CommonWhiteDialog dialog) {
        // doFinally runs after success or error, so the list refresh, the dismissal and the
        // removed callback happen either way. The subscription ends at the owner's ON_DESTROY.
        MomentManager.getInstance().deleteContent(momentId).doFinally(() -> {
            fragment.refreshLayout.i0();
            if (dialog != null) {
                dialog.dismiss();
            }
            if (fragment.callback != null) {
                fragment.callback.onRemoved();
            }
        }).observeOn(SchedulerProvider.mainThread()).to(AutoDisposeHelper.autoDisposable(LifecycleProvider.from(fragment.owner, Lifecycle.Event.ON_DESTROY)))
                .subscribe(AppSchedulers.emptyConsumer(), ServiceLocator.getInstance(ErrorHandler.class)::onError);
    }

    @Override
    public void onCancel(CommonWhiteDialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
