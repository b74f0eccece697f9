/*
 * Asks the user to confirm sending a gift, with a message that includes the gift-tips limit taken
 * from the cached hall config. Confirm closes the dialog and then calls confirmListener if one is
 * set. Cancel reports a notice through the ErrorHandler and closes the dialog without calling
 * confirmListener.
 */
package ai.whisper.love.ui.widget;

import ai.whisper.center.http.modules.business.moliao.hall.common.beans.ConfigBean;

import android.app.Activity;

import com.lychat.love.R;
import com.tormeria.ErrorHandler;
import com.tormeria.MoLiaoManager;
import com.tormeria.ServiceLocator;
import com.tormeria.StringFormatter;

public class SendGiftTipsDialog extends CommonGiftSendDialog {
    public SendGiftTipsDialog.ConfirmListener confirmListener;

    public SendGiftTipsDialog(Activity activity) {
        super(activity);
        ConfigBean configBean = MoLiaoManager.getInstance().getCachedHallConfig();
        // When no hall config is cached yet, an empty string is used; otherwise the limit is
        // turned into text, e.g. 500 becomes "500".
        final String giftTipsLimit = null != configBean
                ? (configBean.getGiftTipsLimit() + "")
                : "";
        super.setTitle(R.string.app_dialog_send_gift_tips_title);
        super.setMessageText(StringFormatter.format(activity.getString(R.string.app_dialog_send_gift_tips), giftTipsLimit));
        super.setListener(new ActionListener() {
            @Override
            public void onConfirm(CommonGiftSendDialog dialog) {
                // Dismisses first, so a listener that opens another dialog does so after this one
                // has gone.
                dialog.dismiss();
                // Leaving confirmListener unset simply turns confirm into a plain close.
                if (null != confirmListener) {
                    confirmListener.onConfirm();
                }
            }

            @Override
            public void onCancel(CommonGiftSendDialog dialog) {
                ServiceLocator.getInstance(ErrorHandler.class).info("取消赠送~");
                dialog.dismiss();
            }
        });
    }

    public SendGiftTipsDialog.ConfirmListener getConfirmListener() {
        return confirmListener;
    }

    public void setConfirmListener(SendGiftTipsDialog.ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public interface ConfirmListener {
        void onConfirm();
    }
}
