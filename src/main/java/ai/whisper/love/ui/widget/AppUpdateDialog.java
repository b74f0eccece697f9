/*
 * Shows an update prompt built from an AndroidBean: the version name, the update notes, and a
 * cancel link that is hidden when the update is mandatory. Confirm and cancel taps go to an
 * optional UpdateListener. The public setters let the caller change the confirm button and the
 * cancel visibility while the dialog is showing.
 */
package ai.whisper.love.ui.widget;

import ai.whisper.gateway.services.config.beans.AndroidBean;
import ai.whisper.uisp.dialog.BaseDialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lychat.love.R;
import com.tormeria.AppUpdateCancelListener;
import com.tormeria.AppUpdateConfirmListener;
import com.tormeria.StringFormatter;
import com.xuexiang.xui.widget.button.ButtonView;

public class AppUpdateDialog extends BaseDialog {

    public final AndroidBean updateInfo;
    public ButtonView confirmButton;
    public TextView cancelView;
    public UpdateListener listener;

    public AppUpdateDialog(Activity context, AndroidBean updateInfo) {
        super(context);
        this.updateInfo = updateInfo;
        // The dialog cannot be dismissed by a back press or an outside touch, so it closes only
        // through code such as the listener's.
        this.setCancelable(false);
    }

    public static void onCancelClick(AppUpdateDialog dialog, View view) {
        if (dialog.listener != null) {
            dialog.listener.onCancel(dialog);
        }
    }

    public static void onConfirmClick(AppUpdateDialog dialog, View view) {
        if (dialog.listener != null) {
            dialog.listener.onConfirm(dialog);
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.dialog_app_update;
    }

    @Override
    public void configureWindow(Bundle bundle) {
        super.configureWindow(bundle);

        TextView contentView = findViewById(R.id.tv_update_context);
        TextView versionCodeView = findViewById(R.id.tv_version_code);
        this.cancelView = findViewById(R.id.tv_cancel);
        this.confirmButton = findViewById(R.id.btn_confirm);

        // For example, a version name of 2.1.0 is shown as V2.1.0.
        versionCodeView.setText(StringFormatter.format("V%s", this.updateInfo.getVersionName()));
        contentView.setText(this.updateInfo.getContent());

        cancelView.setOnClickListener(new AppUpdateCancelListener(this));
        // When getMust() is true the cancel link is GONE, leaving confirm as the only way on.
        // setCancelVisible can override this later.
        cancelView.setVisibility(this.updateInfo.getMust() ? View.GONE : View.VISIBLE);

        confirmButton.setOnClickListener(new AppUpdateConfirmListener(this));
    }

    /**
     * confirmButton is assigned in configureWindow, so this setter and the other view setters
     * throw NullPointerException if called before then.
     */
    public void setConfirmEnabled(boolean enabled) {
        this.confirmButton.setEnabled(enabled);
    }

    public void setConfirmText(String text) {
        this.confirmButton.setText(text);
    }

    public void setListener(UpdateListener listener) {
        this.listener = listener;
    }

    public void setCancelVisible(boolean visible) {
        this.cancelView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public interface UpdateListener {
        void onConfirm(AppUpdateDialog dialog);

        void onCancel(AppUpdateDialog dialog);
    }
}
