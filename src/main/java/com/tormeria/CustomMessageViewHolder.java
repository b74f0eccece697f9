/*
 * Holder for custom chat messages that adds nothing to MessageCustomHolder.
 */
package com.tormeria;

import android.view.View;

import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageCustomHolder;

public class CustomMessageViewHolder extends MessageCustomHolder {
    public CustomMessageViewHolder(View itemView) {
        super(itemView);
    }
}
