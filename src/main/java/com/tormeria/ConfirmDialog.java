/*
 * Builds a confirm dialog from argument-bundle strings stored under the ARG_ keys, so the values
 * survive the fragment being recreated. onCreateDialog inflates the shared layout, fills the title
 * and the content (with the sub-content on a new line), and wires both buttons. Each click
 * dismisses the dialog and then calls all of the Listener's confirm or cancel methods on whatever
 * findListener picks at that moment. The setContent and setSubContent setters change the arguments
 * only, so they show up the next time the dialog view is built.
 */
package com.tormeria;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.lychat.love.R;

/**
 * A title, a content and confirm/cancel buttons. The buttons dismiss the dialog and tell the
 * listener: the one set with setListener, else the parent fragment or the host activity when it
 * implements Listener; hosts tell their dialogs apart by getTag(). A null button text keeps the
 * layout's text.
 */
public class ConfirmDialog extends DialogFragment {

    /**
     * Keys of the arguments bundle that onCreateDialog reads back.
     */
    public static final String ARG_CANCELABLE = "cancelable";
    public static final String ARG_TITLE = "title";
    public static final String ARG_CONTENT = "content";
    public static final String ARG_CONFIRM = "confirm";
    public static final String ARG_CANCEL = "cancel";
    public static final String ARG_SUB_CONTENT = "sub_content";
    public static final String TAG = "ConfirmDialog";

    /**
     * Confirm and cancel callbacks, under the names the hosts implement; a confirm reaches every
     * confirm method and a cancel every cancel method, the host overriding the ones it needs.
     */
    public interface Listener {
        default void onConfirm(ConfirmDialog dialog) {
        }

        default void onCancel(ConfirmDialog dialog) {
        }

        default void onDialogPositive(ConfirmDialog dialog) {
        }

        default void onDialogNegative(ConfirmDialog dialog) {
        }

        default void onConfirmClick(ConfirmDialog dialog) {
        }

        default void onCancelClick(ConfirmDialog dialog) {
        }

        default void onRechargeConfirm(@NonNull ConfirmDialog dialog) {
        }

        default void onConfirmHangup(@NonNull ConfirmDialog dialog) {
        }

        default void onHangupConfirm(ConfirmDialog dialog) {
        }

        default void onRechargeDialogConfirm(ConfirmDialog dialog) {
        }
    }

    public interface Callback extends Listener {
    }

    public interface OnButtonClickListener extends Listener {
    }

    public interface ConfirmDialogListener extends Listener {
    }

    public interface ConfirmListener extends Listener {
    }

    /**
     * Set only by the activity constructor; used only by show().
     */
    @Nullable
    public Activity host;
    @Nullable
    public Listener listener;

    public ConfirmDialog() {
    }

    /** A dialog shown by show() over the given activity. */
    public ConfirmDialog(@Nullable Activity host) {
        // An empty bundle, so requireArguments works and the dialog stays cancelable by default.
        this.host = host;
        setArguments(new Bundle());
    }

    /**
     * Null button texts keep the layout's labels, while a null title is set as-is on the title
     * view.
     */
    public static ConfirmDialog newInstance(boolean cancelable, @Nullable String title, @Nullable String content,
                                            @Nullable String confirm, @Nullable String cancel, @Nullable String subContent) {
        ConfirmDialog dialog = new ConfirmDialog();
        Bundle args = new Bundle();
        args.putBoolean(ARG_CANCELABLE, cancelable);
        args.putString(ARG_TITLE, title);
        args.putString(ARG_CONTENT, content);
        args.putString(ARG_CONFIRM, confirm);
        args.putString(ARG_CANCEL, cancel);
        args.putString(ARG_SUB_CONTENT, subContent);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Returns the same unshown dialog as newInstance; the caller still has to show it through a
     * FragmentManager.
     */
    public static ConfirmDialog show(boolean cancelable, @Nullable String title, @Nullable String content,
                                     @Nullable String confirm, @Nullable String cancel, @Nullable String subContent) {
        return newInstance(cancelable, title, content, confirm, cancel, subContent);
    }

    public void setListener(@Nullable Listener listener) {
        this.listener = listener;
    }

    /**
     * requireArguments throws when no arguments were set, which happens with the no-arg
     * constructor used without newInstance.
     */
    public void setContent(@Nullable String content) {
        requireArguments().putString(ARG_CONTENT, content);
    }

    public void setSubContent(@Nullable String subContent) {
        requireArguments().putString(ARG_SUB_CONTENT, subContent);
    }

    /** Shows the dialog over the activity given at construction. */
    public void show() {
        // Shows nothing when the host is null or not a FragmentActivity.
        if (host instanceof FragmentActivity) {
            show(((FragmentActivity) host).getSupportFragmentManager(), TAG);
        }
    }

    /**
     * The lookup runs at click time, so a listener set after creation, or a parent or activity
     * swapped in by recreation, is still found.
     */
    @Nullable
    public final Listener findListener() {
        if (listener != null) {
            return listener;
        }
        if (getParentFragment() instanceof Listener) {
            return (Listener) getParentFragment();
        }
        if (getActivity() instanceof Listener) {
            return (Listener) getActivity();
        }
        return null;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle args = requireArguments();
        // A missing key counts as cancelable.
        setCancelable(args.getBoolean(ARG_CANCELABLE, true));
        View view = View.inflate(requireContext(), R.layout.app_dialog_common, null);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvContent = view.findViewById(R.id.tv_context);
        Button btnCancel = view.findViewById(R.id.btn_cancel);
        Button btnConfirm = view.findViewById(R.id.btn_confirm);
        tvTitle.setText(args.getString(ARG_TITLE));
        String content = args.getString(ARG_CONTENT);
        String subContent = args.getString(ARG_SUB_CONTENT);
        // Content "A" with sub-content "B" shows "A\nB"; with an empty or null sub-content it
        // shows "A".
        tvContent.setText(TextUtils.isEmpty(subContent) ? content : content + "\n" + subContent);
        if (args.getString(ARG_CONFIRM) != null) {
            btnConfirm.setText(args.getString(ARG_CONFIRM));
        }
        if (args.getString(ARG_CANCEL) != null) {
            btnCancel.setText(args.getString(ARG_CANCEL));
        }
        // All seven confirm methods are called in this order, and each one defaults to doing
        // nothing.
        btnConfirm.setOnClickListener(v -> {
            dismiss();
            Listener l = findListener();
            if (l != null) {
                l.onConfirm(this);
                l.onDialogPositive(this);
                l.onConfirmClick(this);
                l.onRechargeConfirm(this);
                l.onConfirmHangup(this);
                l.onHangupConfirm(this);
                l.onRechargeDialogConfirm(this);
            }
        });
        // A cancel reaches only the three cancel methods; dismissing by back or outside touch
        // calls none of them.
        btnCancel.setOnClickListener(v -> {
            dismiss();
            Listener l = findListener();
            if (l != null) {
                l.onCancel(this);
                l.onDialogNegative(this);
                l.onCancelClick(this);
            }
        });
        // The buttons come from the inflated layout, so the builder adds none of its own.
        return new AlertDialog.Builder(requireActivity()).setView(view).create();
    }
}
