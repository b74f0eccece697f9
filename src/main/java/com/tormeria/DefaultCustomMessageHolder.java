/*
 * A view holder for custom messages that only hands its item view to MessageCustomHolder.
 */
package com.tormeria;

import android.view.View;

import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageCustomHolder;

public class DefaultCustomMessageHolder extends MessageCustomHolder {

    public DefaultCustomMessageHolder(View itemView) {
        super(itemView);
    }
}
