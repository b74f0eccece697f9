package com.tormeria;

import ai.whisper.love.ui.message.square.MessageItemListener;

import android.view.View;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

/**
 * The square chat's avatar menu entry that sends a gift to the message's sender (MessageItemListener.sendGiftToUser).
 */
public final class SendGiftPopupListener implements ThrottleClickListener4 {
    public final MessageItemListener listener;
    public final MessageInfo messageInfo;

    public SendGiftPopupListener(MessageItemListener listener, MessageInfo messageInfo) {
        this.listener = listener;
        this.messageInfo = messageInfo;
    }

    @Override
    public void onThrottleClick(View view) {
        MessageItemListener.sendGiftToUser(listener, messageInfo, view);
    }
}
