/*
 * DialogFragment with a title, one text field and cancel and confirm buttons. The view is built
 * from a layout in onCreateDialog, and the window is sized and styled in onStart. The title may be
 * set before or after the views exist: setTitle stores it, and onCreateDialog applies the stored
 * value. Button clicks go to static helpers that forward to the listener, or dismiss the dialog
 * when none is set, so a listener takes over the closing. getInputText reads the field directly,
 * so it can only be called after onCreateDialog has run.
 */
package ai.whisper.love.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.lychat.love.R;
import com.tormeria.PixelUtils;
import com.xuexiang.xui.widget.button.ButtonView;

import java.util.Objects;

public class InputDialog extends DialogFragment {

    public TextView titleView;
    /**
     * Held so that a title set before the view is inflated can be applied in onCreateDialog.
     */
    public String title = null;
    public EditText inputEdit;
    public ButtonView cancelButton;
    public ButtonView confirmButton;
    public InputDialogListener listener;

    public String getInputText() {
        // Strips leading and trailing whitespace; inputEdit is null until onCreateDialog, so
        // calling this earlier throws NullPointerException.
        return inputEdit.getText().toString().trim();
    }

    public void setListener(InputDialogListener listener) {
        this.listener = listener;
    }

    public void setTitle(String title) {
        this.title = title;
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout params are not taken from a container; the
        // AlertDialog below hosts it.
        View view = View.inflate(getContext(), R.layout.app_dialog_my_input, null);
        inputEdit = view.findViewById(R.id.et_code);
        titleView = view.findViewById(R.id.tv_title);
        if (titleView != null && title != null) {
            titleView.setText(title);
        }
        cancelButton = view.findViewById(R.id.btn_cancel);
        confirmButton = view.findViewById(R.id.btn_confirm);

        // titleView, cancelButton and confirmButton are used from here on without null checks, so
        // the layout must contain tv_title, btn_cancel and btn_confirm.
        titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        cancelButton.setOnClickListener(v -> onCancelClicked(this, v));
        confirmButton.setOnClickListener(v -> onConfirmClicked(this, v));
        // requireActivity throws IllegalStateException if the fragment is not attached to an
        // activity.
        return new AlertDialog.Builder(requireActivity()).setView(view).create();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // Throws NullPointerException if the fragment has no dialog at this point.
        Objects.requireNonNull(dialog);
        Window parentWindow = dialog.getWindow();
        // Window settings go here because the dialog window exists by onStart; the transparent
        // background leaves the layout's own background as the visible one.
        parentWindow.setWindowAnimations(R.style.uikit_dialog_animation);
        parentWindow.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = parentWindow.getAttributes();
        if (params != null) {
            // Fixed width of 340.67 dp converted to pixels, with the height following the content
            // and the screen behind dimmed to 0.8.
            params.width = PixelUtils.dpToPx(340.67f);
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.dimAmount = 0.8f;
            params.gravity = Gravity.CENTER;
            parentWindow.setAttributes(params);
        }
    }

    /**
     * With a listener set, closing is up to it; InputConfirmHandler, for example, keeps the dialog
     * open on empty input.
     */
    public static void onConfirmClicked(InputDialog dialog, View v) {
        if (dialog.listener != null) {
            dialog.listener.onConfirm(dialog);
        } else {
            dialog.dismiss();
        }
    }

    public static void onCancelClicked(InputDialog dialog, View v) {
        if (dialog.listener != null) {
            dialog.listener.onCancel(dialog);
        } else {
            dialog.dismiss();
        }
    }

    public interface InputDialogListener {
        void onConfirm(InputDialog dialog);

        void onCancel(InputDialog dialog);
    }
}
