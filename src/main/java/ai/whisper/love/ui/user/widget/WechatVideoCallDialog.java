/*
 * Shows a confirm dialog for a video call. It compares the interaction count and call duration
 * given at construction against limits in the cached hall config, and fills the title, content and
 * price texts from those numbers. A confirm tap goes to an optional ConfirmListener. The three
 * constructor values are fixed and read only once the window is configured.
 */
package ai.whisper.love.ui.user.widget;

import ai.whisper.center.http.modules.business.moliao.hall.common.beans.ConfigBean;
import ai.whisper.uisp.dialog.BaseDialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lychat.love.R;
import com.tormeria.ApiManager;
import com.tormeria.StringFormatter;
import com.tormeria.WechatVideoCallConfirmListener;

public class WechatVideoCallDialog extends BaseDialog {

    public final int duration;

    public final long price;

    public final Integer interactionCount;

    @Nullable
    public ConfirmListener listener;

    public LinearLayout confirmLayout;

    public TextView titleView;
    public TextView contentView;
    public TextView priceView;

    public WechatVideoCallDialog(@NonNull Activity activity, Integer interactionCount, int duration, long price) {
        super(activity);
        this.duration = duration;
        this.price = price;
        this.interactionCount = interactionCount;
    }

    /**
     * Forwards a confirm tap to the listener. The view argument is unused, and nothing happens
     * when no listener is set.
     */
    public static void onConfirmClick(WechatVideoCallDialog dialog, View view) {
        if (dialog.listener != null) {
            dialog.listener.onConfirm(dialog);
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.app_dialog_wechat_video_call;
    }

    @Override
    public void configureWindow(Bundle contentView) {
        super.configureWindow(contentView);
        this.titleView = findViewById(R.id.tv_title);
        this.contentView = findViewById(R.id.tv_content);
        this.priceView = findViewById(R.id.tv_price);
        this.confirmLayout = findViewById(R.id.ll_confirm);
        // Both limits come from the cached hall config when the window is configured, not when the
        // dialog is constructed.
        ConfigBean cachedHallConfig = ApiManager.getInstance().getCachedHallConfig();
        // 判断限时或是交互视频

        if (interactionCount < cachedHallConfig.getInteractionTime()) {
            this.titleView.setText(StringFormatter.format("%d/%d", interactionCount, cachedHallConfig.getInteractionTime()));
            this.contentView.setText(StringFormatter.format(this.getContext().getString(R.string.app_dialog_wechat_video_call_interaction_time), cachedHallConfig.getInteractionTime()));
        }
        // This check runs after the interaction branch, so when both conditions hold this one
        // wins. With a count of 2 of 5 and a duration of 30 under a limit of 60, the title ends as
        // 30/60 and the content names the time limit.
        if (duration < cachedHallConfig.getWechatVideoTimeLimit()) {
            this.titleView.setText(StringFormatter.format("%d/%d", duration, cachedHallConfig.getWechatVideoTimeLimit()));
            this.contentView.setText(StringFormatter.format(this.getContext().getString(R.string.app_dialog_wechat_video_call_content), cachedHallConfig.getWechatVideoTimeLimit()));
        }
        // The price is shown every time, whichever branch ran.
        this.priceView.setText(StringFormatter.format(this.getContext().getString(R.string.app_dialog_wechat_video_call_price), price));


        this.confirmLayout.setOnClickListener(new WechatVideoCallConfirmListener(this));
    }

    public void setListener(@Nullable ConfirmListener listener) {
        this.listener = listener;
    }

    public interface ConfirmListener {
        void onConfirm(WechatVideoCallDialog dialog);
    }
}
