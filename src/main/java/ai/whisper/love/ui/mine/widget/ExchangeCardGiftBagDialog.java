/*
 * Dialog for redeeming a gift-bag exchange code. onConfirmClick hides the keyboard, rejects an
 * empty code with a toast and calls ShopManager.exchange. On success it posts back through the
 * edit text to call listener.onSuccess with the card type and a formatted reward string, then
 * dismisses. The subscription is kept in disposable so onStop can dispose it. The overridden
 * setOnDismissListener also reports dismissal to the ExchangeCardGiftBagListener. The other static
 * handlers show or hide the explanation panel and open customer service.
 */
package ai.whisper.love.ui.mine.widget;

import ai.whisper.uisp.dialog.BaseDialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.KeyboardUtils;
import com.lychat.love.R;
import com.tormeria.CloseClickListener;
import com.tormeria.ConfirmClickListener;
import com.tormeria.CustomerServiceManager;
import com.tormeria.Disposable3;
import com.tormeria.ErrorHandler;
import com.tormeria.HideExplainClickListener;
import com.tormeria.HideKeyboardClickListener;
import com.tormeria.SchedulerProvider;
import com.tormeria.ServiceLocator;
import com.tormeria.ShopManager;
import com.tormeria.ShowExplainClickListener;
import com.tormeria.StringFormatter;

public class ExchangeCardGiftBagDialog extends BaseDialog {


    public TextView linkView;
    public ImageView explainIcon;
    public TextView explainView;
    public View explainCloseView;
    public EditText codeEditText;
    public Button confirmButton;


    /**
     * Assigned by onConfirmClick and cleared in onStop after disposing.
     */
    @Nullable
    public Disposable3 disposable;


    /**
     * May be null; each call to it checks for null first.
     */
    public ExchangeCardGiftBagDialog.ExchangeCardGiftBagListener listener;

    public ExchangeCardGiftBagDialog(@NonNull Activity context) {
        super(context);
    }

    // Click handlers called by the listener classes.
    public static void onLinkClick(ExchangeCardGiftBagDialog dialog, View view) {
        CustomerServiceManager.getInstance().openCustomerService(dialog.activity, null);
    }

    /**
     * Hides the explanation text together with its close view, undoing onExplainIconClick.
     */
    public static void onExplainCloseClick(ExchangeCardGiftBagDialog dialog, View view) {
        dialog.explainCloseView.setVisibility(View.GONE);
        dialog.explainView.setVisibility(View.GONE);
    }

    public static void onRootClick(ExchangeCardGiftBagDialog dialog, View view) {
        KeyboardUtils.hideSoftInput(dialog.codeEditText);
    }

    public static void onConfirmClick(ExchangeCardGiftBagDialog dialog, View view) {
        KeyboardUtils.hideSoftInput(dialog.codeEditText);
        String code = dialog.codeEditText.getText().toString();
        // Only an empty string is rejected, because the text is not trimmed.
        if (TextUtils.isEmpty(code)) {
            ServiceLocator.getInstance(ErrorHandler.class).showToast(R.string.app_exchange_empty_code_tip);
            return;
        }
        // The subscription is stored so onStop can cancel a redemption still in flight.
        dialog.disposable = ShopManager.getInstance().exchange(code).observeOn(SchedulerProvider.io()).subscribe(bean -> dialog.codeEditText.post(() -> {
            ExchangeCardGiftBagListener listener = dialog.listener;
            if (listener != null) {
                // The reward amount depends on the card type.
                listener.onSuccess(bean.getType(), StringFormatter.format(dialog.getContext().getString(R.string.app_message_item_task_rmb), bean.getType() == 0 ? 10.0 : 20.0));
            }
            // The dialog closes after success even when no listener is set.
            dialog.dismiss();
        }), ServiceLocator.getInstance(ErrorHandler.class)::handle);
    }

    /**
     * Shows the explanation text together with the close view that hides it again.
     */
    public static void onExplainIconClick(ExchangeCardGiftBagDialog dialog, View view) {
        dialog.explainCloseView.setVisibility(View.VISIBLE);
        dialog.explainView.setVisibility(View.VISIBLE);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.app_dialog_exchange_card_gift_bag;
    }

    @Override
    public void configureWindow(Bundle savedInstanceState) {
        super.configureWindow(savedInstanceState);
        linkView = findViewById(R.id.tv_link_custom);
        explainIcon = findViewById(R.id.iv_explain_icon);
        explainView = findViewById(R.id.tv_gift_explain);
        explainCloseView = findViewById(R.id.vw_explain_close);
        codeEditText = findViewById(R.id.et_input_change_code);
        confirmButton = findViewById(R.id.btn_confirm);
        findViewById(R.id.cl_root).setOnClickListener(new HideKeyboardClickListener(this));
        linkView.setOnClickListener(new CloseClickListener(this));

        explainIcon.setOnClickListener(new ShowExplainClickListener(this));

        explainCloseView.setOnClickListener(new HideExplainClickListener(this));
        confirmButton.setOnClickListener(new ConfirmClickListener(this));
    }

    @Override
    public void onStop() {
        super.onStop();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        disposable = null;
    }

    public void setListener(ExchangeCardGiftBagDialog.ExchangeCardGiftBagListener listener) {
        this.listener = listener;
    }

    @Override
    public void setOnDismissListener(@Nullable DialogInterface.OnDismissListener listener) {
        // The wrapper exists only once this method is called (null is allowed). It reports to the
        // given listener first and then to the ExchangeCardGiftBagListener.
        super.setOnDismissListener(d -> {
            if (listener != null) {
                listener.onDismiss(d);
            }
            if (this.listener != null) {
                this.listener.onDismiss();
            }
        });
    }

    public interface ExchangeCardGiftBagListener {

        /**
         * couponType is the exchange result's getType value, and text is the formatted reward
         * string.
         */
        void onSuccess(int couponType, String text);

        void onDismiss();
    }

}
