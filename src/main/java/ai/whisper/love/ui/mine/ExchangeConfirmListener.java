/*
 * Handles the buttons of the exchange confirmation dialog for one good id. Confirm starts the
 * exchange and closes the dialog at once, without waiting for the result; on success it shows a
 * toast and has the activity reload its coin total, and failures go to the error handler. Cancel
 * only closes the dialog.
 */
package ai.whisper.love.ui.mine;

import ai.whisper.love.ui.widget.CommonWhiteDialog;

import androidx.lifecycle.Lifecycle;

import com.lychat.love.R;
import com.tormeria.AutoDisposeHelper;
import com.tormeria.ErrorHandler;
import com.tormeria.LifecycleProvider;
import com.tormeria.MoLiaoManager;
import com.tormeria.SchedulerProvider;
import com.tormeria.ServiceLocator;

public class ExchangeConfirmListener implements CommonWhiteDialog.ActionListener {

    private final CoinExchangeActivity activity;
    private final long id;

    public ExchangeConfirmListener(CoinExchangeActivity activity, long id) {
        this.activity = activity;
        this.id = id;
    }


    @Override
    public void onConfirm(CommonWhiteDialog dialog) {
        MoLiaoManager.getInstance().exchange(id).observeOn(SchedulerProvider.mainThread())
                .to(AutoDisposeHelper.autoDisposable(LifecycleProvider.untilEvent(activity, Lifecycle.Event.ON_DESTROY)))
                .subscribe(result -> {
                    ServiceLocator.getInstance(ErrorHandler.class).showToast(R.string.app_activity_coin_exchange_dialog_toasty);
                    activity.loadCoinBalance();
                }, ServiceLocator.getInstance(ErrorHandler.class)::showError);
        dialog.dismiss();
    }

  @Override
    public void onCancel(CommonWhiteDialog dialog) {
        dialog.dismiss();
    }
}
