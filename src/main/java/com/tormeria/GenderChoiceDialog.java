/*
 * Builds a bottom-docked dialog from arguments stored by newInstance, so the labels and starting
 * flag survive the fragment being recreated. The host context is taken as the listener when the
 * fragment attaches; each option button reports its fixed flag and then dismisses, while cancel
 * only dismisses. onStart runs after the dialog exists and reshapes its window to span the screen
 * width along the bottom edge.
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.lychat.love.R;

import java.util.Objects;

/**
 * Bottom sheet choosing the gender filter between two options. The flag follows the caller's
 * convention: the second option reports true, the first false; the option matching the flag given
 * to newInstance starts selected. The host activity receives the choice.
 */
public class GenderChoiceDialog extends DialogFragment {
    /**
     * Argument keys written by newInstance and read back in onCreateDialog; the two text keys hold
     * the button labels.
     */
    public static final String KEY_MALE = "male";
    public static final String KEY_MALE_TEXT = "male_text";
    public static final String KEY_FEMALE_TEXT = "female_text";

    public interface OnGenderChangedListener {
        void onGenderChanged(boolean male);
    }

    public static GenderChoiceDialog newInstance(boolean male, String maleText, String femaleText) {
        GenderChoiceDialog dialog = new GenderChoiceDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_MALE, male);
        bundle.putString(KEY_MALE_TEXT, maleText);
        bundle.putString(KEY_FEMALE_TEXT, femaleText);
        dialog.setArguments(bundle);
        return dialog;
    }

    public OnGenderChangedListener listener;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Unchecked cast: a host context that does not implement the listener fails here with
        // ClassCastException, so the host must implement it.
        listener = (OnGenderChangedListener) context;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle arguments = requireArguments();
        boolean male = arguments.getBoolean(KEY_MALE);
        // Inflated with a null parent because the AlertDialog supplies its own container through
        // setView.
        View view = View.inflate(getContext(), R.layout.app_dialog_common_double_choice, null);
        // The shared two-choice layout carries a third button that this dialog hides.
        view.findViewById(R.id.btn_all).setVisibility(View.GONE);
        Button firstButton = view.findViewById(R.id.btn_title1);
        Button secondButton = view.findViewById(R.id.btn_title2);
        firstButton.setText(arguments.getString(KEY_MALE_TEXT));
        secondButton.setText(arguments.getString(KEY_FEMALE_TEXT));
        firstButton.setSelected(!male);
        secondButton.setSelected(male);
        firstButton.setOnClickListener(v -> {
            listener.onGenderChanged(false);
            dismiss();
        });
        secondButton.setOnClickListener(v -> {
            listener.onGenderChanged(true);
            dismiss();
        });
        // Cancel dismisses without calling the listener, so the host's filter stays as it was.
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        return new AlertDialog.Builder(requireActivity()).setView(view).create();
    }

    @Override
    public void onStart() {
        super.onStart();
        // After super.onStart the dialog is showing, so these window settings replace the defaults
        // it was shown with; getDialog is non-null because onCreateDialog has run.
        Window window = Objects.requireNonNull(getDialog()).getWindow();
        // A transparent background lets the layout's own shape show instead of the default dialog
        // frame.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
    }
}
