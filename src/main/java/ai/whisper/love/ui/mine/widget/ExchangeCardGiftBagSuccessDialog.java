/*
 * Shows a success message with a title and reward text given by the caller. Its only action is a
 * confirm button that dismisses it.
 */
package ai.whisper.love.ui.mine.widget;

import ai.whisper.uisp.dialog.BaseDialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lychat.love.R;
import com.tormeria.SuccessConfirmClickListener;
import com.xuexiang.xui.widget.button.ButtonView;

public class ExchangeCardGiftBagSuccessDialog extends BaseDialog {

    /**
     * Set once in the constructor and written into the views in configureWindow.
     */
    public final String title;
    public final String rewardNum;

    public TextView titleView;
    public TextView rewardNumView;
    public ButtonView confirmButton;


    public ExchangeCardGiftBagSuccessDialog(@NonNull Activity context, String title, String rewardNum) {
        super(context);
        this.title = title;
        this.rewardNum = rewardNum;
    }

    // Click handler called by the confirm button listener class.
    public static void onConfirmClick(ExchangeCardGiftBagSuccessDialog dialog, View view) {
        // The dismissal notifies no extra callback.
        dialog.dismiss();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.app_dialog_exchange_card_gift_bag_success;
    }

    @Override
    public void configureWindow(Bundle savedInstanceState) {
        super.configureWindow(savedInstanceState);
        titleView = findViewById(R.id.tv_title);
        rewardNumView = findViewById(R.id.tv_reward_num);
        confirmButton = findViewById(R.id.btn_confirm);
        titleView.setText(title);
        rewardNumView.setText(rewardNum);
        confirmButton.setOnClickListener(new SuccessConfirmClickListener(this));
    }

}
