/*
 * Shows a bottom-anchored choice dialog with two titled buttons, an optional third "all" button
 * and a cancel link. newInstance packs the initial mode and the three texts into the fragment
 * arguments. onCreate copies them into fields, and onCreateDialog builds the view from those
 * fields, wires the clicks and highlights the current mode. onStart then sizes and positions the
 * window. A choice reaches the host as 1, 2 or -1 through OnChoiceListener, which onAttach
 * requires the host context to implement, and the dialog then dismisses itself.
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

public class DoubleChoiceDialog extends DialogFragment {

    /**
     * @param audioMode 初始选中项：1 为第一项，2 为第二项，其他为全部
     * @param allText    为空不显示
     */
    public static DoubleChoiceDialog newInstance(int audioMode, @Nullable String allText, @Nullable String firstTitle, @Nullable String secondTitle) {
        // Values travel in the argument Bundle rather than in fields, so the fragment framework
        // can hand them back when it recreates the dialog.
        DoubleChoiceDialog dialogFragment = new DoubleChoiceDialog();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_IS_WECHAT, audioMode);
        bundle.putString(KEY_IS_ALL, allText);
        bundle.putString(KEY_TITLE_FIRST, firstTitle);
        bundle.putString(KEY_TITLE_SECOND, secondTitle);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    public static final String KEY_IS_WECHAT = "is_wechat";
    public static final String KEY_IS_ALL = "is_all";
    public static final String KEY_TITLE_FIRST = "title_first";
    public static final String KEY_TITLE_SECOND = "title_second";

    public TextView cancelView;
    /**
     * Current mode: 1 and 2 mean the first and second button, and any other value means all. The
     * buttons report -1 for all. Each click overwrites this field after the listener has been
     * told.
     */
    public int audioMode;
    public Button allButton;
    public Button firstButton;
    public Button secondButton;
    public String allText;
    public String firstTitle;
    public String secondTitle;

    public interface OnChoiceListener {
        void onChoice(DoubleChoiceDialog dialog, int audioMode);
    }

    /**
     * Assigned from the host context in onAttach; the click handlers call it directly with no null
     * check.
     */
    public OnChoiceListener listener;

    /**
     * Marks exactly one of the three buttons as selected, so it must run after onCreateDialog has
     * assigned them. For example, savedChoice -1 or 0 selects all. The all button can end up
     * selected while it is hidden because allText was null.
     */
    public final void updateSelection(int savedChoice) {
        switch (savedChoice) {
            case 1:
                firstButton.setSelected(true);
                allButton.setSelected(false);
                secondButton.setSelected(false);
                break;
            case 2:
                firstButton.setSelected(false);
                allButton.setSelected(false);
                secondButton.setSelected(true);
                break;
            default:
                firstButton.setSelected(false);
                allButton.setSelected(true);
                secondButton.setSelected(false);
                break;
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // Hosts that do not implement OnChoiceListener fail the cast, and the exception is
            // rethrown with the context's description in its message.
            listener = (OnChoiceListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement PhoneAndWeixinDialogListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = requireArguments();
        // If the key were absent, getInt would yield 0, which updateSelection treats as all.
        audioMode = arguments.getInt(KEY_IS_WECHAT);
        allText = arguments.getString(KEY_IS_ALL);
        firstTitle = arguments.getString(KEY_TITLE_FIRST);
        secondTitle = arguments.getString(KEY_TITLE_SECOND);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);
        // Inflated without a parent because AlertDialog.Builder.setView attaches the view later.
        View view = View.inflate(getContext(), R.layout.app_dialog_common_double_choice, null);
        allButton = view.findViewById(R.id.btn_all);
        firstButton = view.findViewById(R.id.btn_title1);
        secondButton = view.findViewById(R.id.btn_title2);
        cancelView = view.findViewById(R.id.tv_cancel);
        // A null title keeps whatever text the layout defines for that button.
        if (firstTitle != null) {
            firstButton.setText(firstTitle);
        }
        if (secondTitle != null) {
            secondButton.setText(secondTitle);
        }
        if (allText != null) {
            allButton.setText(allText);
            allButton.setVisibility(View.VISIBLE);
        } else {
            allButton.setVisibility(View.GONE);
        }


        // The listener sees the new mode before audioMode is updated and before the dialog is
        // dismissed.
        firstButton.setOnClickListener(v -> {
            listener.onChoice(this, 1);
            this.audioMode = 1;
            this.dismiss();
        });
        secondButton.setOnClickListener(v -> {
            listener.onChoice(this, 2);
            this.audioMode = 2;
            this.dismiss();
        });
        allButton.setOnClickListener(v -> {
            // -1 stands for all here; updateSelection maps every value other than 1 or 2 to the
            // all button.
            listener.onChoice(this, -1);
            this.audioMode = -1;
            this.dismiss();
        });

        // Cancel dismisses without calling the listener and leaves audioMode unchanged.
        cancelView.setOnClickListener(v -> {
            this.dismiss();
        });

        updateSelection(audioMode);
        return new AlertDialog.Builder(requireActivity()).setView(view).create();
    }

    @Override
    public void onStart() {
        super.onStart();
        // requireNonNull fails at once if the fragment has no dialog, instead of failing later on
        // the window.
        Window window = Objects.requireNonNull(getDialog()).getWindow();
        window.setWindowAnimations(R.style.uikit_dialog_animation);
        // A transparent window background means only the layout's own background is drawn.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        if (layoutParams != null) {
            // Content height, full width and BOTTOM gravity place the dialog along the bottom
            // edge. dimAmount 0.8 darkens the screen behind it most of the way.
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.dimAmount = 0.8f;
            layoutParams.gravity = Gravity.BOTTOM;
            window.setAttributes(layoutParams);
        }
    }
}
