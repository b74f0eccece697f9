/*
 * Extends the message holder with one extra image view built in code, hidden until something shows
 * it.
 */
package com.tormeria;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lychat.love.R;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageCustomHolder;

/**
 * Adds to MessageCustomHolder the red-packet mark shown beside text messages that carry a
 * packet.
 */
public class CustomMessageHolder extends MessageCustomHolder {
    public ImageView packetIV;

    public CustomMessageHolder(View itemView) {
        super(itemView);
        packetIV = new ImageView(itemView.getContext());
        packetIV.setImageResource(R.mipmap.app_message_item_female_user_task_red_packet_icon);
        packetIV.setVisibility(View.GONE);
        // The image is appended as the last child only when the item view is a ViewGroup;
        // otherwise packetIV exists but is never placed in the layout.
        if (itemView instanceof ViewGroup) {
            ((ViewGroup) itemView).addView(packetIV, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
