package com.tormeria;

import android.view.View;

import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageCustomHolder;

/**
 * Adds no behaviour to MessageCustomHolder; it only passes the item view through.
 */
public class CustomMessageHolder extends MessageCustomHolder {
    public CustomMessageHolder(View itemView) {
        super(itemView);
    }
}
