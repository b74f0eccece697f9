/*
 * Implements the view side of BaseMessageProvider for TipMessageInfo. createViewHolder wraps the
 * view from createItemView. On each full bind, bindViewHolder inflates a fresh tip layout, sets
 * the item's text, applies the holder's bubble, color and size when they are set, and adds the
 * result as the message content. Subclasses supply the data and may override onTipClick.
 */
package com.tormeria;

import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lychat.love.R;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayoutUI;

import java.util.List;

/**
 * Shared rendering of the one-line chat items: a centred tip row styled by the chat's tip
 * properties; a tap on the row goes to onTipClick.
 */
public abstract class TipMessageProviderBase extends BaseMessageProvider<TipMessageInfo, CustomMessageHolder> {

    @Override
    public CustomMessageHolder createViewHolder(ViewGroup parent) {
        return new CustomMessageHolder(createItemView(parent));
    }

    @Override
    public boolean bindViewHolder(CustomMessageHolder holder, TipMessageInfo data, int position, @NonNull List<Object> payloads) {
        // A bind with payloads is a partial update: the tip view added earlier stays and nothing
        // is rebuilt.
        if (!payloads.isEmpty()) {
            return true;
        }
        View tipView = View.inflate(holder.itemView.getContext(), R.layout.app_im_un_supported_tip_item, null);
        tipView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView tipText = tipView.findViewById(R.id.chat_tips_tv);
        tipText.setText(data.getText());
        // LinkMovementMethod lets clickable spans in the text receive taps.
        tipText.setMovementMethod(LinkMovementMethod.getInstance());
        MessageLayoutUI.Properties properties = holder.properties;
        if (properties.getTipsMessageBubble() != null) {
            tipText.setBackground(properties.getTipsMessageBubble());
        }
        // A value of 0 counts as unset and leaves the layout's own color or size.
        if (properties.getTipsMessageFontColor() != 0) {
            tipText.setTextColor(properties.getTipsMessageFontColor());
        }
        if (properties.getTipsMessageFontSize() != 0) {
            tipText.setTextSize(properties.getTipsMessageFontSize());
        }
        tipView.setOnClickListener(v -> onTipClick(data));
        holder.addMessageContentViewByItem(tipView);
        return true;
    }

    /**
     * A tap on the tip; nothing by default.
     */
    public void onTipClick(TipMessageInfo data) {
    }
}
