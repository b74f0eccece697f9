/*
 * Holder that only passes its item view to the parent holder's constructor and adds no behavior of
 * its own.
 */
package com.tormeria;

import android.view.View;

import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageCustomHolder;

/**
 * 继承MessageCustomHolder
 */
public class CustomMessageViewHolder2 extends MessageCustomHolder {

    public CustomMessageViewHolder2(View itemView) {
        super(itemView);
    }


}
