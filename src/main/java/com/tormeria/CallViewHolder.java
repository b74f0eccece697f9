package com.tormeria;

import android.view.View;

import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageCustomHolder;

/**
 * Holder of the call-state chat items (calls finished, cancelled, refused, timed out).
 */
public class CallViewHolder extends MessageCustomHolder {
    public CallViewHolder(View itemView) {
        super(itemView);
    }
}
