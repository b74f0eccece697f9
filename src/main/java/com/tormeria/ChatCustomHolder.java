/*
 * Adds nothing to the chat library's custom holder; the item view goes straight to its
 * constructor.
 */
package com.tormeria;

import android.view.View;

import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageCustomHolder;

/**
 * Holder of the unsupported-message chat items.
 */
public class ChatCustomHolder extends MessageCustomHolder {
    public ChatCustomHolder(View itemView) {
        super(itemView);
    }
}
