/*
 * Holds the dialog and its add button so that a click can pass both, with the clicked view, to the
 * static GreetSettingAddTextDialog.onAddClick. The throttling itself is not done in this class.
 */
package com.tormeria;

import ai.whisper.love.ui.mine.GreetSettingAddTextDialog;

import android.view.View;

import com.xuexiang.xui.widget.button.ButtonView;

/**
 * Sends throttled clicks on the add button to GreetSettingAddTextDialog.onAddClick.
 */
public final class AddTextClickListener implements ThrottleClickListener4 {
    public final GreetSettingAddTextDialog dialog;
    public final ButtonView addButton;

    public AddTextClickListener(GreetSettingAddTextDialog dialog, ButtonView addButton) {
        this.dialog = dialog;
        this.addButton = addButton;
    }

    @Override
    public final void onThrottleClick(View view) {
        GreetSettingAddTextDialog.onAddClick(this.dialog, this.addButton, view);
    }
}
