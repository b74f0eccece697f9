package com.tormeria;

import android.view.View;

import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageCustomHolder;

/**
 * Holder of the greeting image chat items.
 */
public class ChatMessageViewHolder extends MessageCustomHolder {
    public ChatMessageViewHolder(View itemView) {
        super(itemView);
    }
}
