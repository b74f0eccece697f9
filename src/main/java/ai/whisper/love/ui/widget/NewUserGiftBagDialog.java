/*
 * Dialog that shows a new-user reward amount with its currency unit. On confirm it requests task
 * info from the API while a loading indicator shows. The amount and currency type are fixed at
 * construction, and configureWindow wires the button and renders the reward text. The click
 * handler, its doFinally and onStop share the disposable field, so a request still running is
 * cancelled when the dialog stops.
 */
package ai.whisper.love.ui.widget;

import ai.whisper.uisp.dialog.BaseDialog;
import ai.whisper.uisp.util.SpanUtils;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lychat.love.R;
import com.tormeria.ErrorHandler;
import com.tormeria.Disposable2;
import com.tormeria.ServiceLocator;
import com.tormeria.LoadingDialog;
import com.tormeria.StringFormatter;
import com.tormeria.ApiManager;
import com.tormeria.SchedulerProvider;

public class NewUserGiftBagDialog extends BaseDialog {

    /**
     * 0 selects the RMB unit and 1 the diamond unit; any other value selects the liao bi unit.
     */
    public final int currencyType;
    public final double amount;
    public Button confirmButton;
    public TextView rewardText;
    @Nullable public Disposable2 disposable;

    public NewUserGiftBagDialog(@NonNull Activity activity, int currencyType, double amount) {
        super(activity);
        this.currencyType = currencyType;
        this.amount = amount;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.app_dialog_new_user_gift_bag;
    }

    @Override
    public void configureWindow(Bundle savedInstanceState) {
        super.configureWindow(savedInstanceState);
        confirmButton = (Button) findViewById(R.id.btn_confirm);
        rewardText = (TextView) findViewById(R.id.tv_reward);
        confirmButton.setOnClickListener(v -> {
            // A repeated tap disposes the earlier request before starting a new one, so only the
            // newest request reports back.
            if (disposable != null) {
                disposable.dispose();
            }
            ServiceLocator.getInstance(LoadingDialog.class).showLoading();
            disposable = ApiManager.getInstance().fetchTaskInfo()
                    .observeOn(SchedulerProvider.mainThread())
                    .doFinally(() -> {
                        ServiceLocator.getInstance(LoadingDialog.class).hideLoading();
                        disposable = null;
                    })
                    .subscribe(result -> {
                        // On success a confirmation message is shown and the dialog closes. Errors
                        // go to ErrorHandler and leave the dialog open.
                        ServiceLocator.getInstance(ErrorHandler.class).info(
                                getContext().getString(R.string.app_dialog_new_user_gift_bag_receive_success));
                        dismiss();
                    }, ServiceLocator.getInstance(ErrorHandler.class)::showError);
        });

        String amountStr;
        switch (currencyType) {
            case 0:
                amountStr = getContext().getString(R.string.app_common_rmb);
                break;
            case 1:
                amountStr = getContext().getString(R.string.app_common_diamond);
                break;
            default:
                amountStr = getContext().getString(R.string.app_common_liao_bi);
                break;
        }
        // RMB keeps two decimals and the other units round to whole numbers. For example, 6.5 as
        // RMB shows 6.50, and 99.6 as diamonds shows 100.
        String format = currencyType == 0 ? "%.2f" : "%.0f";
        String amountText = StringFormatter.format(format, amount);
        // The number and the unit are appended directly one after the other, with no separator
        // added here.
        SpanUtils.with(rewardText).append(amountText).append(amountStr).create();
    }

    @Override
    public void onStop() {
        super.onStop();

        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }
}
