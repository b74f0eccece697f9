package com.tormeria;

import android.view.View;

import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageCustomHolder;

/**
 * Holder of the fate/reward notice chat items.
 */
public class MessageViewHolder2 extends MessageCustomHolder {
    public MessageViewHolder2(View itemView) {
        super(itemView);
    }
}
