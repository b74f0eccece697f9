/*
 * Dialog that shows a styled tip built from a HeaderEditTipBean, followed by a fixed content
 * string and a fixed image. Close only dismisses. Confirm first notifies HeaderEditTipListener,
 * when one is set, and then dismisses. The bean is required at construction, because
 * configureWindow reads both of its texts.
 */
package ai.whisper.love.ui.mine.widget;

import ai.whisper.love.ui.mine.model.HeaderEditTipBean;
import ai.whisper.uisp.dialog.BaseDialog;
import ai.whisper.uisp.util.SpanUtils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lychat.love.R;
import com.tormeria.HeaderEditTipCloseListener;
import com.tormeria.HeaderEditTipConfirmListener;

public class HeaderEditTipDialog extends BaseDialog {

    /**
     * Read only in configureWindow, so a null bean fails when the dialog builds its views.
     */
    public final HeaderEditTipBean tipBean;

    /**
     * May be null; onConfirmClick checks for null before calling it.
     */
    public HeaderEditTipDialog.HeaderEditTipListener listener;


    public HeaderEditTipDialog(@NonNull Activity context, HeaderEditTipBean headerEditTipBean) {
        super(context);
        this.tipBean = headerEditTipBean;
    }

    // Click handlers called by the listener classes.
    public static void onCloseClick(HeaderEditTipDialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * The listener runs before dismiss, so it sees the dialog still showing.
     */
    public static void onConfirmClick(HeaderEditTipDialog dialog, View view) {
        HeaderEditTipListener listener = dialog.listener;
        if (listener != null) {
            listener.onConfirm();
        }
        dialog.dismiss();
    }


    @Override
    public int getContentLayoutId() {
        return R.layout.dialog_header_edit_tip;
    }

    @Override
    public void configureWindow(Bundle savedInstanceState) {
        super.configureWindow(savedInstanceState);
        TextView contextView = findViewById(R.id.tv_context);
        ImageView errorAvatarView = findViewById(R.id.iv_error_avatar);
        Button confirmButton = findViewById(R.id.btn_confirm);
        ImageView closeButton = findViewById(R.id.iv_close);


        // The text is built in order: getHighlightText, then getTipText with the color call placed
        // right after it, then a newline and the fixed content string. create finishes the text
        // for contextView.
        SpanUtils.with(contextView).
                append(tipBean.getHighlightText()).append(tipBean.getTipText()).setForegroundColor(Color.parseColor("#B770F8"))
                .append("\n" + getContext().getString(R.string.app_dialog_header_edit_tip_content))
                .create();

        closeButton.setOnClickListener(new HeaderEditTipCloseListener(this));
        // The image is fixed and does not depend on the bean.
        errorAvatarView.setImageResource(R.mipmap.songli);
        confirmButton.setOnClickListener(new HeaderEditTipConfirmListener(this));
    }

    public void setListener(HeaderEditTipDialog.HeaderEditTipListener listener) {
        this.listener = listener;
    }


    public interface HeaderEditTipListener {

        void onConfirm();
    }

}
