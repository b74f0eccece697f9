/*
 * Two-button confirm dialog whose title and content come from fragment arguments set by
 * newInstance. The hosting Context must implement CommonDialogListener, and onAttach casts it.
 * Each button dismisses the dialog and then reports to that listener with this fragment, so the
 * host can call getExtra to recover the caller's data. onStart restyles the window every time the
 * dialog starts.
 */
package com.tormeria;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.lychat.love.R;

import java.util.Objects;

public class ConfirmDialogFragment extends DialogFragment {

    /**
     * Argument keys: newInstance writes them, and onCreateDialog and getExtra read them back.
     */
    public static final String ARG_TITLE = "title";
    public static final String ARG_CONTENT = "content";
    public static final String ARG_EXTRA = "extra";

    public CommonDialogListener listener;

    /**
     * The values go into the arguments Bundle, which the fragment manager keeps when it recreates
     * the fragment, so no constructor parameters are needed.
     */
    public static ConfirmDialogFragment newInstance(String title, String content, @Nullable Bundle extra) {
        ConfirmDialogFragment fragment = new ConfirmDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_CONTENT, content);
        args.putBundle(ARG_EXTRA, extra);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    public Bundle getExtra() {
        // Relies on the arguments set by newInstance. The result is null when the caller passed no
        // extra Bundle.
        return getArguments().getBundle(ARG_EXTRA);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // The listener is the attached Context itself, not a parent fragment, so a host
            // without the interface fails right here.
            listener = (CommonDialogListener) context;
        } catch (ClassCastException ex) {
            throw new ClassCastException(context.toString()
                + " must implement CommonDialogListener");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog built by the base class is discarded, and an AlertDialog wrapping the
        // inflated layout is returned instead.
        super.onCreateDialog(savedInstanceState);
        View view = View.inflate(getContext(), R.layout.app_dialog_common, null);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvContent = view.findViewById(R.id.tv_context);
        Button btnCancel = view.findViewById(R.id.btn_cancel);
        Button btnConfirm = view.findViewById(R.id.btn_confirm);
        Bundle args = getArguments();
        tvTitle.setText(args.getString(ARG_TITLE));
        tvContent.setText(args.getString(ARG_CONTENT));
        btnCancel.setOnClickListener(v -> {
            dismiss();
            // dismiss runs before the callback, so the listener is notified while the dialog is
            // already closing.
            listener.onCancel(this);
        });
        btnConfirm.setOnClickListener(v -> {
            dismiss();
            listener.onConfirm(this);
        });
        return new AlertDialog.Builder(requireActivity()).setView(view).create();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Objects.requireNonNull(dialog);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.uikit_dialog_animation);
        // A transparent window background leaves only the layout's own drawing visible.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        if (lp != null) {

            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // Fixed width of 230 dp, centred, with dimAmount 0 so the screen behind is not
            // darkened.
            lp.width = PixelUtils.dpToPx(230);
            lp.dimAmount = 0.0f;
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
        }
    }

    public interface CommonDialogListener {
        void onConfirm(ConfirmDialogFragment fragment);
        void onCancel(ConfirmDialogFragment fragment);
    }
}
