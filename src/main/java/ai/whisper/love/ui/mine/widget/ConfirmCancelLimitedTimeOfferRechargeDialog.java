/*
 * Confirm dialog for a limited-time-offer recharge item. It shows the item's price and original
 * price, each formatted to two decimals, inside a string resource. Button taps reach the static
 * onConfirmClick and onCancelClick through listener classes, and those forward to
 * ConfirmCancelListener. Neither path dismisses the dialog, so the listener decides what happens
 * next. setCancelable(false) blocks the back key, which leaves the buttons as the way to respond.
 */
package ai.whisper.love.ui.mine.widget;

import ai.whisper.center.repository.beans.RechargeShopItemBean;
import ai.whisper.uisp.dialog.BaseDialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lychat.love.R;
import com.tormeria.CancelClickListener;
import com.tormeria.ConfirmDialogClickListener;
import com.tormeria.NumberFormatter;
import com.tormeria.StringFormatter;

public class ConfirmCancelLimitedTimeOfferRechargeDialog extends BaseDialog {


    /**
     * Read once in configureWindow to build the message.
     */
    public final RechargeShopItemBean item;

    public TextView messageView;
    public Button confirmButton;
    public Button cancelButton;

    @Nullable
    public ConfirmCancelLimitedTimeOfferRechargeDialog.ConfirmCancelListener listener;


    public ConfirmCancelLimitedTimeOfferRechargeDialog(@NonNull Activity context, RechargeShopItemBean item) {
        super(context);
        this.item = item;
    }

    // Click handlers called by the button listener classes.
    public static void onCancelClick(ConfirmCancelLimitedTimeOfferRechargeDialog dialog, View view) {
        // With no listener set, the tap does nothing and the dialog stays open.
        ConfirmCancelListener listener = dialog.listener;
        if (listener != null) {
            listener.onCancel(dialog);
        }
    }

    public static void onConfirmClick(ConfirmCancelLimitedTimeOfferRechargeDialog dialog, View view) {
        ConfirmCancelListener listener = dialog.listener;
        if (listener != null) {
            listener.onConfirm(dialog);
        }
    }


    @Override
    public int getContentLayoutId() {
        return R.layout.app_dialog_confirm_cancel_limited_time_offer_recharge;
    }

    @Override
    public void configureWindow(Bundle savedInstanceState) {
        super.configureWindow(savedInstanceState);
        messageView = findViewById(R.id.tv_content);
        confirmButton = findViewById(R.id.btn_confirm);
        cancelButton = findViewById(R.id.btn_cancel);
        // When getOriginalPrice is null, the price stands in for it. For a price of 6 with no
        // original, both placeholders read "6.00".
        messageView.setText(StringFormatter.format(getContext().getString(R.string.app_dialog_confirm_cancel_limited_time_offer_recharge_content), NumberFormatter.format(item.getPrice(), 2), NumberFormatter.format(item.getOriginalPrice() == null ? item.getPrice() : item.getOriginalPrice(), 2)));
        confirmButton.setOnClickListener(new ConfirmDialogClickListener(this));

        cancelButton.setOnClickListener(new CancelClickListener(this));

        // Back press can no longer cancel the dialog.
        setCancelable(false);
    }

    public void setListener(@Nullable ConfirmCancelListener listener) {
        this.listener = listener;
    }

    /**
     * Both callbacks receive the dialog so the listener can dismiss it.
     */
    public interface ConfirmCancelListener {
        void onConfirm(ConfirmCancelLimitedTimeOfferRechargeDialog dialog);

        void onCancel(ConfirmCancelLimitedTimeOfferRechargeDialog dialog);
    }

}
