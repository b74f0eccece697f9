package ai.whisper.love.ui.main;

import ai.whisper.uisp.dialog.BaseDialog;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lychat.love.R;

/**
 * Exit prompt offering the discount recharge. Confirm leaves the app; cancel stays and the
 * listener opens the discount recharge.
 */
public class ExitDiscountRechargeDialog extends BaseDialog {

    public interface Callback {
        void onConfirm(ExitDiscountRechargeDialog dialog);
        void onCancel(ExitDiscountRechargeDialog dialog);
    }

    public TextView titleView;
    public TextView contentView;
    public TextView confirmView;
    public TextView cancelView;

    @Nullable
    public Callback listener;

    public ExitDiscountRechargeDialog(@NonNull Activity activity) {
        super(activity);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.app_dialog_exit_discount_recharge;
    }

    @Override
    public void configureWindow(Bundle savedInstanceState) {
        super.configureWindow(savedInstanceState);

        titleView = findViewById(R.id.tv_title);
        contentView = findViewById(R.id.tv_content);
        confirmView = findViewById(R.id.tv_confirm);
        cancelView = findViewById(R.id.tv_cancel);

        titleView.setText(R.string.app_dialog_exit_discount_recharge_title);
        contentView.setText(R.string.app_dialog_exit_discount_recharge_content);
        confirmView.setText(R.string.app_dialog_exit_discount_recharge_confirm);

        confirmView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onConfirm(ExitDiscountRechargeDialog.this);
            }
        });

        cancelView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCancel(ExitDiscountRechargeDialog.this);
            }
        });
    }

    public void setListener(@Nullable Callback listener) {
        this.listener = listener;
    }
}
