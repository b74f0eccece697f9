/*
 * Holds a context and a click listener and turns them, with the gift icon, into one entry of the
 * "more" panel through InputMenuFactory; each call to build makes a new entry.
 */
package com.tormeria;

import android.content.Context;
import android.view.View;

import com.lychat.love.R;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.inputmore.InputMoreActionUnit;

/**
 * The gift entry of the chat input's "more" panel.
 */
public final class InputMenuBuilder {
    private final Context context;
    private final View.OnClickListener listener;

    public InputMenuBuilder(Context context, View.OnClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public InputMoreActionUnit build() {
        return InputMenuFactory.create(context, R.drawable.app_chat_input_gift, listener);
    }
}
