package com.tormeria;

import android.view.View;

import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageCustomHolder;

/**
 * Holder of the moment comment and like chat items.
 */
public class MomentMessageHolder extends MessageCustomHolder {
    public MomentMessageHolder(View itemView) {
        super(itemView);
    }
}
