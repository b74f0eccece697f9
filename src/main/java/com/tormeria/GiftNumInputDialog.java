/*
 * Dialog fragment that asks for a gift count, checks the typed text and reports a positive integer
 * to the hosting context. onAttach casts the context to GiftNumInputListener, and onViewCreated
 * looks up the root, input and confirm views and gives the root and confirm views click listeners
 * built with this dialog. The static onConfirmClick shows an error message and keeps the dialog
 * open on bad input. Only a number above zero hides the keyboard, dismisses the dialog and is
 * passed to the listener.
 */
package com.tormeria;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.KeyboardUtils;
import com.lychat.love.R;

public class GiftNumInputDialog extends DialogFragment {

    /**
     * Set in onAttach from the host context; onConfirmClick checks it for null before calling it.
     */
    public GiftNumInputListener listener;

    public interface GiftNumInputListener {
        void onGiftNumInput(GiftNumInputDialog dialog, int num);
    }

    public EditText numInput;
    public Button confirmButton;
    public ConstraintLayout rootLayout;

    public static GiftNumInputDialog newInstance() {
        return new GiftNumInputDialog();
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // The host context must implement the callback. Otherwise the cast fails and is
            // rethrown as a ClassCastException naming the context, so attaching to any other host
            // aborts.
            listener = (GiftNumInputListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context + " must implement GiftNumInputlDialogListener");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.app_dialog_gift_num_input, container);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        rootLayout = view.findViewById(R.id.cl_root);
        numInput = view.findViewById(R.id.et_input_num);
        confirmButton = view.findViewById(R.id.btn_confirm);

        rootLayout.setOnClickListener(new RootClickListener(this));
        confirmButton.setOnClickListener(new ClickTargetListener(this));
    }

    public static void onRootClick(GiftNumInputDialog dialog, View view) {
        KeyboardUtils.hideSoftInput(dialog.numInput);
    }

    public static void onConfirmClick(GiftNumInputDialog dialog, View view) {
        // Surrounding whitespace is trimmed first, so an input made only of spaces counts as
        // empty.
        String strNum = dialog.numInput.getText().toString().trim();
        if (TextUtils.isEmpty(strNum)) {
            ServiceLocator.getInstance(ErrorHandler.class).show(R.string.app_dialog_send_gift_num_input_toasty);
            return;
        }

        final int num;
        try {
            // Text that is not a valid int, such as letters or a number above Integer.MAX_VALUE,
            // gets the same message as empty input.
            num = Integer.parseInt(strNum);
        } catch (NumberFormatException e) {
            ServiceLocator.getInstance(ErrorHandler.class).show(R.string.app_dialog_send_gift_num_input_toasty);
            return;
        }
        // Zero and negative numbers parse fine but get a separate message. For example "0" and
        // "-3" stop here, while "5" goes on.
        if (num <= 0) {
            ServiceLocator.getInstance(ErrorHandler.class).show(R.string.app_dialog_send_gift_num_input_toasty_num0);
            return;
        }
        // The keyboard is hidden before dismissing, and the listener is called only after dismiss,
        // with the parsed count.
        KeyboardUtils.hideSoftInput(dialog.numInput);
        dialog.dismiss();
        GiftNumInputListener listener = dialog.listener;
        if (listener != null) {
            listener.onGiftNumInput(dialog, num);
        }
    }
}
