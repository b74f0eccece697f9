package com.tormeria;

import ai.whisper.love.ui.message.square.MessageItemListener;

import android.view.View;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

/**
 * The square chat's avatar menu entry that mentions the sender in the input (MessageItemListener.insertAtUserInput).
 */
public final class AtPopupListener implements ThrottleClickListener4 {
    public final MessageItemListener listener;
    public final MessageInfo messageInfo;

    public AtPopupListener(MessageItemListener listener, MessageInfo messageInfo) {
        this.listener = listener;
        this.messageInfo = messageInfo;
    }

    @Override
    public void onThrottleClick(View view) {
        MessageItemListener.insertAtUserInput(listener, messageInfo, view);
    }
}
