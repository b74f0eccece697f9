/*
 * Shows a fixed-layout dialog with a button and a text view whose clicks are reported to an
 * optional Listener and are ignored while none is set.
 */
package ai.whisper.love.ui.main;

import ai.whisper.uisp.dialog.BaseDialog;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lychat.love.R;

public class ExitIntimacyDialog extends BaseDialog {

    public interface Listener {
        void onConfirm(ExitIntimacyDialog dialog);
        void onCancel(ExitIntimacyDialog dialog);
    }

    public Button confirmView;
    public TextView cancelView;

    @Nullable
    public Listener listener;

    public ExitIntimacyDialog(@NonNull Activity activity) {
        super(activity);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.app_dialog_exit_intimacy;
    }

    @Override
    public void configureWindow(Bundle savedInstanceState) {
        super.configureWindow(savedInstanceState);

        // Both views exist only after configureWindow runs; before that a listener can be set but
        // no clicks can arrive.
        confirmView = findViewById(R.id.btn_confirm);
        cancelView = findViewById(R.id.tv_cancel);

        confirmView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCancel(ExitIntimacyDialog.this);
            }
        });
        cancelView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onConfirm(ExitIntimacyDialog.this);
            }
        });
    }

    /**
     * The listener can be swapped at any time because the click handlers read the field only when
     * a click happens.
     */
    public void setListener(@Nullable Listener listener) {
        this.listener = listener;
    }

}
