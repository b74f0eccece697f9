/*
 * Handles the clear-all confirmation for the notice list. Confirming shows a loading dialog and
 * asks NotifyManager to clear the notices. On success, it empties the activity's adapter on the
 * main thread, and the loading dialog is dismissed whether the request succeeds or fails.
 */
package ai.whisper.love.ui.message;

import ai.whisper.love.ui.widget.CommonWhiteDialog;

import com.tormeria.ErrorHandler;
import com.tormeria.AutoDisposeHelper;
import com.tormeria.ServiceLocator;
import com.tormeria.LoadingDialog;
import com.tormeria.LifecycleProvider;
import com.tormeria.NotifyManager;
import com.tormeria.SchedulerProvider;

public class ClearConfirmListener implements CommonWhiteDialog.ActionListener {
    private final MessageNoticeActivity activity;

    public ClearConfirmListener(MessageNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(CommonWhiteDialog dialog) {
        ServiceLocator.getInstance(LoadingDialog.class).show();
        NotifyManager.getInstance()
                .clearNotices()
                .observeOn(SchedulerProvider.mainThread())
                .doFinally(() -> ServiceLocator.getInstance(LoadingDialog.class).dismiss())
                .to(AutoDisposeHelper.autoDisposable(LifecycleProvider.from(activity)))
                .subscribe(result -> {
                    // The size is read before clearing so notifyItemRangeRemoved can report how
                    // many rows went away; read after the clear it would be zero.
                    int originSize = activity.adapter.getData().size();
                    activity.adapter.getData().clear();
                    activity.adapter.notifyItemRangeRemoved(0, originSize);
                }, ServiceLocator.getInstance(ErrorHandler.class)::handle);
        // The dialog closes at once instead of waiting for the request, whose result arrives later
        // through the subscription.
        dialog.dismiss();
    }

    @Override
    public void onCancel(CommonWhiteDialog dialog) {
        dialog.dismiss();
    }
}
