/*
 * Shows the square chat rules in an AlertDialog built from an inflated layout, and the layout's
 * confirm button dismisses the fragment.
 */
package com.tormeria;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.lychat.love.R;

/**
 * The square chat's rules, closed by its confirm button.
 */
public class ChatRuleDialog extends DialogFragment {

    public static ChatRuleDialog newInstance() {
        return new ChatRuleDialog();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The layout is inflated with no parent because AlertDialog.Builder.setView attaches it to
        // the dialog.
        View view = View.inflate(getContext(), R.layout.app_dialog_square_rule_explain, null);
        view.findViewById(R.id.btn_confirm).setOnClickListener(v -> dismiss());
        // requireActivity throws IllegalStateException if the fragment is not attached when the
        // dialog is built.
        return new AlertDialog.Builder(requireActivity()).setView(view).create();
    }
}
