package com.tormeria;

import android.view.View;

import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageCustomHolder;

/**
 * Holder of the task reward chat items.
 */
public class TaskRewardViewHolder extends MessageCustomHolder {
    public TaskRewardViewHolder(View itemView) {
        super(itemView);
    }
}
