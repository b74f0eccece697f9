/*
 * A dialog fragment that inflates its layout and wires two buttons. One asks the app router to
 * open the youth mode screen and then dismisses; the other only dismisses.
 */
package com.tormeria;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.lychat.love.R;

/**
 * Tells about youth mode (shown once on the home page): one button opens the youth mode screen,
 * the other closes the dialog.
 */
public class WcnModeDialog extends DialogFragment {

    public static WcnModeDialog newInstance() {
        return new WcnModeDialog();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment attaches the returned view itself.
        return inflater.inflate(R.layout.d_wcn_mode, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.tv_wcn_open).setOnClickListener(v -> {
            // The route is opened before dismiss, while the fragment is still attached, so
            // requireActivity can return its activity.
            AppRouter.getInstance().openYouthMode(requireActivity());
            dismiss();
        });
        view.findViewById(R.id.tv_wcn_known).setOnClickListener(v -> dismiss());
    }
}
