/*
 * Shows a confirmation dialog's two actions for deleting one moment, on behalf of either a
 * DynamicListController or a DynamicListFragment. The constructor that is called decides which
 * host field is set and leaves the other null, and onConfirm picks its path from that. Both paths
 * ask MomentManager to delete the moment. When the request ends, whether it succeeded or failed,
 * they refresh the host's list, dismiss the dialog and notify the host's callback if one is set.
 * Cancel only dismisses the dialog.
 */
package com.tormeria;

import ai.whisper.love.ui.widget.CommonWhiteDialog;

import androidx.lifecycle.Lifecycle;

/**
 * Dialog actions for deleting the one moment whose id it holds, for either list host.
 */
public class DeleteConfirmListener implements CommonWhiteDialog.ActionListener {

    /**
     * Null when built for a fragment, and onConfirm checks exactly this field to send the work to
     * confirmForFragment.
     */
    private final DynamicListController controller;

    private final DynamicListFragment fragment;

    private final long momentId;

    public DeleteConfirmListener(DynamicListController controller, long momentId) {
        this.controller = controller;
        this.fragment = null;
        this.momentId = momentId;
    }

    public DeleteConfirmListener(DynamicListFragment fragment, long momentId) {
        this.controller = null;
        this.fragment = fragment;
        this.momentId = momentId;
    }

    @Override
    public void onConfirm(CommonWhiteDialog dialog) {
        if (controller == null) {
            confirmForFragment(dialog);
            return;
        }
        // The doFinally block runs after success and after error alike, so the list refreshes and
        // the dialog closes even when the delete fails. The subscription is disposed once the
        // controller's lifecycle owner reaches ON_DESTROY.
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
                        ServiceLocator.getInstance(ErrorHandler.class)::accept);
    }

    /**
     * The fragment-side path. It reads the fragment's refresh layout, callback and lifecycle owner
     * directly, and it needs the fragment field to be non-null.
     */
    public void confirmForFragment(CommonWhiteDialog dialog) {
        MomentManager.getInstance().deleteContent(momentId).doFinally(() -> {
            fragment.refreshLayout.autoRefresh();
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
