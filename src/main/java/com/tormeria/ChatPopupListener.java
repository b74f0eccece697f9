package com.tormeria;

import ai.whisper.love.ui.message.square.MessageItemListener;

import android.view.View;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

/**
 * The square chat's avatar menu entry that opens the private chat with the sender (MessageItemListener.openUserProfile).
 */
public final class ChatPopupListener implements ThrottleClickListener4 {
    public final MessageItemListener listener;
    public final MessageInfo messageInfo;

    public ChatPopupListener(MessageItemListener listener, MessageInfo messageInfo) {
        this.listener = listener;
        this.messageInfo = messageInfo;
    }

    @Override
    public void onThrottleClick(View view) {
        MessageItemListener.openUserProfile(listener, messageInfo, view);
    }
}
