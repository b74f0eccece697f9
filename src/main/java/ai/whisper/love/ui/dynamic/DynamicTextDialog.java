/*
 * A bottom-anchored, full-width reply box with no dim that hands its typed text to an optional
 * listener when the send button is tapped or Enter is pressed. Its hint names the user being
 * replied to when one is given. While the dialog is started, soft-keyboard changes lift the window
 * by the reported offset. Stopping it removes that keyboard listener and hides the keyboard.
 */
package ai.whisper.love.ui.dynamic;

import ai.whisper.uisp.dialog.BaseDialog;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.KeyboardUtils;
import com.lychat.love.R;
import com.tormeria.StringFormatter;

public class DynamicTextDialog extends BaseDialog {

    public final String userName;
    public EditText inputEdit;
    public Button sendButton;

    @Nullable
    public OnSendListener listener;

    public DynamicTextDialog(@NonNull Activity activity, @Nullable String userName) {
        super(activity);
        this.userName = userName;
    }

    @Override
    public float getDimAmount() {
        return 0f;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.app_dialog_dynamic_text;
    }

    @Override
    public int getWindowAnimations() {
        return R.style.app_dialog_txt_animation;
    }

    @Override
    public int getWindowWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public void configureWindow(Bundle savedInstanceState) {
        super.configureWindow(savedInstanceState);

        inputEdit = findViewById(R.id.et_modify_name);
        sendButton = findViewById(R.id.btn_speak_send);

        // Gaining focus asks for the keyboard to stay shown; onStart requests focus, so the
        // keyboard opens together with the dialog.
        inputEdit.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                //弹出软键盘
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }
        });

        // Only ACTION_DOWN counts, so one press sends once; returning false lets the edit field
        // still handle the key itself.
        inputEdit.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                if (null != listener) {
                    listener.onSend(this, inputEdit.getText().toString());
                }
            }

            return false;
        });

        // Text goes out exactly as typed, empty included; with no listener set, the tap does
        // nothing.
        sendButton.setOnClickListener(v -> {
            if (null != listener) {
                listener.onSend(this, inputEdit.getText().toString());
            }
        });

        // A null or empty userName gives the generic reply hint; otherwise the name is formatted
        // into the reply-to-user hint.
        inputEdit.setHint(TextUtils.isEmpty(userName) ?
            activity.getString(R.string.app_activity_dynamic_detail_reply_context_input) :
            StringFormatter.format(getContext().getString(R.string.app_activity_dynamic_list_reply_user), userName));
    }

    @Override
    public void onStart() {
        super.onStart();

        // Registered here and removed in onStop, so keyboard changes move the window only while
        // the dialog is started.
        KeyboardUtils.registerSoftInputChangedListener(activity, this::applyWindowOffset);

        inputEdit.requestFocus();
    }

    @Override
    public void onStop() {
        super.onStop();
        KeyboardUtils.unregisterSoftInputChangedListener(activity.getWindow());
        KeyboardUtils.hideSoftInput(inputEdit);
    }

    public void setOnSendListener(@Nullable OnSendListener listener) {
        this.listener = listener;
    }
    /**
     * Negative offsets are clamped: -20 leaves y at 0, while 300 sets y to 300 and lifts the
     * bottom-anchored window by that much.
     */
    public final void applyWindowOffset(int offset) {
        Window window = getWindow();
        if (null != window) {
            WindowManager.LayoutParams params = window.getAttributes();
            if (null != params) {
                params.y = Math.max(0, offset);
                window.setAttributes(params);
            }
        }
    }

    public interface OnSendListener {
        void onSend(DynamicTextDialog dialog, String text);
    }
}
