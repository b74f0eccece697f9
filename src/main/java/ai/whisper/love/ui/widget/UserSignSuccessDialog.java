/*
 * Shows the reward text passed in at construction, with a close icon and a "more" button. Close
 * cancels the dialog. More dismisses it and then calls listener, if one is set, with this dialog.
 */
package ai.whisper.love.ui.widget;

import ai.whisper.uisp.dialog.BaseDialog;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lychat.love.R;
import com.xuexiang.xui.widget.button.ButtonView;

public class UserSignSuccessDialog extends BaseDialog {
    public TextView rewardText;
    public ButtonView moreButton;
    public ImageView closeButton;
    /**
     * Fixed at construction and written into the view in configureWindow; there is no setter, so
     * it cannot change later.
     */
    public final String rewardNum;
    @Nullable
    public SuccessListener listener;

    @Override
    public int getContentLayoutId() {
        return R.layout.app_dialog_user_sign_success;
    }

    public UserSignSuccessDialog(@NonNull Activity activity, String rewardNum) {
        super(activity);
        this.rewardNum = rewardNum;
    }

    @Override
    public void configureWindow(Bundle savedInstanceState) {
        super.configureWindow(savedInstanceState);
        rewardText = findViewById(R.id.tv_reward_num);
        moreButton = findViewById(R.id.btn_more);
        closeButton = findViewById(R.id.iv_close);
        rewardText.setText(rewardNum);
        // Uses cancel, so any cancel listener on the dialog runs, whereas the more button only
        // dismisses.
        closeButton.setOnClickListener(v -> cancel());
        moreButton.setOnClickListener(v -> {
            // Dismisses before notifying, so the listener runs after the dialog has closed.
            dismiss();
            if (null != listener) {
                listener.onMore(this);
            }
        });
    }


    public void setListener(@Nullable SuccessListener listener) {
        this.listener = listener;
    }


    public interface SuccessListener {
        void onMore(UserSignSuccessDialog dialog);
    }
}
