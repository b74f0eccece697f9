/*
 * Shows a dialog that states a time limit taken from the cached hall config and offers two
 * verification actions plus a confirm button; each click is forwarded to an optional
 * CertifyListener. Every onStart refreshes the content text. It then sets each verification button
 * either to a disabled "completed" state or to an enabled "go certify" state, based on the current
 * self user's flags. The static click handlers only forward to the listener, and only when one is
 * set.
 */
package ai.whisper.love.ui.mine.widget;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.center.http.modules.business.moliao.hall.common.beans.ConfigBean;
import ai.whisper.uisp.dialog.BaseDialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lychat.love.R;
import com.tormeria.CertifyConfirmClickListener;
import com.tormeria.MoLiaoManager;
import com.tormeria.RealNameClickListener;
import com.tormeria.RealPersonClickListener;
import com.tormeria.SelfUserManager;
import com.tormeria.StringFormatter;

public class WechatCertifyDialog extends BaseDialog {
    public TextView contentText;
    public Button realPersonButton;
    public Button realNameButton;
    public Button confirmButton;
    /**
     * Optional; each click handler checks it for null before calling it.
     */
    public @Nullable CertifyListener listener;

    public interface CertifyListener {
        void onRealName(WechatCertifyDialog dialog);

        void onRealPerson(WechatCertifyDialog dialog);

        void onConfirm(WechatCertifyDialog dialog);
    }

    public WechatCertifyDialog(@NonNull Activity activity) {
        super(activity);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.app_dialog_wechat_certify;
    }

    @Override
    public void configureWindow(Bundle savedInstanceState) {
        super.configureWindow(savedInstanceState);

        contentText = findViewById(R.id.tv_content);
        realPersonButton = findViewById(R.id.btn_real_person);
        realNameButton = findViewById(R.id.btn_real_name);
        confirmButton = findViewById(R.id.btn_confirm);

        realPersonButton.setOnClickListener(new RealPersonClickListener(this));
        realNameButton.setOnClickListener(new RealNameClickListener(this));
        confirmButton.setOnClickListener(new CertifyConfirmClickListener(this));
    }

    @Override
    public void onStart() {
        super.onStart();

        // When no config is cached, it returns before touching any view, so the content text and
        // both buttons keep the state the layout gives them.
        ConfigBean configBean = MoLiaoManager.getInstance().getCachedHallConfig();

        if (configBean == null)
            return;

        // The configured time limit is formatted into the content string resource.
        contentText.setText(StringFormatter.format(getContext().getString(R.string.app_dialog_wechat_certify_content), configBean.getWechatVideoTimeLimit()));

        TUser selfUser = SelfUserManager.getInstance().getSelfUser();

        // When there is no self user, the buttons keep their layout state even though the content
        // text has been set.
        if (selfUser == null)
            return;

        // A completed step is disabled and shown with black "completed" text so it cannot be
        // repeated; an open step is enabled with white "go certify" text. Both branches set all
        // three properties, so a change between starts is shown correctly.
        if (selfUser.getIsRealPerson()) {
            realPersonButton.setEnabled(false);
            realPersonButton.setText(R.string.app_common_completed);
            realPersonButton.setTextColor(0xff000000);
        } else {
            realPersonButton.setEnabled(true);
            realPersonButton.setText(R.string.app_common_go_certify);
            realPersonButton.setTextColor(0xffffffff);
        }

        // Applies the same pattern to realNameButton, driven by the certified flag.
        if (selfUser.getIsCertified()) {
            realNameButton.setEnabled(false);
            realNameButton.setText(R.string.app_common_completed);
            realNameButton.setTextColor(0xff000000);
        } else {
            realNameButton.setEnabled(true);
            realNameButton.setText(R.string.app_common_go_certify);
            realNameButton.setTextColor(0xffffffff);
        }
    }

    public void setListener(@Nullable CertifyListener listener) {
        this.listener = listener;
    }

    /**
     * Only forwards to the listener; the dialog itself takes no further action.
     */
    public static void onRealPersonClick(WechatCertifyDialog dialog, View view) {
        if (dialog.listener != null)
            dialog.listener.onRealPerson(dialog);
    }

    public static void onRealNameClick(WechatCertifyDialog dialog, View view) {
        if (dialog.listener != null)
            dialog.listener.onRealName(dialog);
    }

    public static void onConfirmClick(WechatCertifyDialog dialog, View view) {
        if (dialog.listener != null)
            dialog.listener.onConfirm(dialog);
    }
}
