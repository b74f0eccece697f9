package com.tormeria;

import android.view.View;

import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageCustomHolder;

/**
 * Holder of the gift and user-card chat items.
 */
public class MessageViewHolder extends MessageCustomHolder {
    public MessageViewHolder(View itemView) {
        super(itemView);
    }
}
