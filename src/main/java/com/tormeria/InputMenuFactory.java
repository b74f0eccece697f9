package com.tormeria;

import android.content.Context;
import android.view.View;

import com.tencent.qcloud.tim.uikit.modules.chat.layout.inputmore.InputMoreActionUnit;

/**
 * Builds one entry of the chat input's "more" panel: an icon and what a tap does.
 */
public final class InputMenuFactory {
    private InputMenuFactory() {
    }

    public static InputMoreActionUnit create(Context context, int iconResId, View.OnClickListener listener) {
        InputMoreActionUnit unit = new InputMoreActionUnit();
        unit.setIconResId(iconResId);
        unit.setOnClickListener(listener);
        return unit;
    }
}
