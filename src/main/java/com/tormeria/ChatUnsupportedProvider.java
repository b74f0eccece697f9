/*
 * Renders chat messages of the type this provider reports (100003) as a fixed "unknown message"
 * text. buildData flags a message as coming from the administrator when its sender is the literal
 * string "administrator". bindViewHolder uses that flag to choose between two layouts: a
 * full-width tip styled by the tips properties, or a bubble text styled by the chat-content
 * properties, with the left or right colour chosen by isSelf. getInstance creates a single shared
 * instance on first call and reuses it after that.
 */
package com.tormeria;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lychat.love.R;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayoutUI;

import java.util.ArrayList;
import java.util.List;

public class ChatUnsupportedProvider extends BaseItemProvider<ChatUnsupportedBean, ChatCustomHolder> {
    public static ChatUnsupportedProvider instance;

    public static ChatUnsupportedProvider getInstance() {
        if (instance == null) {
            instance = new ChatUnsupportedProvider();
        }
        return instance;
    }

    @Override
    public int getMsgType() {
        // The fixed type id returned for this provider; getMsgTypes returns an empty list, so it
        // reports no further ids.
        return 100003;
    }

    @Override
    public List<Integer> getMsgTypes() {
        return new ArrayList<>();
    }

    @Override
    public ChatCustomHolder createViewHolder(ViewGroup parent) {
        return new ChatCustomHolder(createItemView(parent));
    }

    @Override
    public boolean bindViewHolder(ChatCustomHolder holder, ChatUnsupportedBean data, int position, @NonNull List<Object> payloads) {
        // A non-empty payload list means a partial rebind; it returns true without inflating or
        // changing any view.
        if (!payloads.isEmpty()) {
            return true;
        }
        MessageLayoutUI.Properties properties = holder.properties;
        if (data.isFromAdministrator()) {
            View systemView = View.inflate(holder.itemView.getContext(), R.layout.app_im_un_supported_tip_item, null);
            systemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView tvMsgText = systemView.findViewById(R.id.chat_tips_tv);
            tvMsgText.setText(com.blankj.utilcode.util.Utils.getApp().getString(R.string.app_im_message_brief_unknown));

            // Each style property is applied only when set; a null bubble or a zero colour or size
            // leaves the layout's own value in place.
            if (properties.getTipsMessageBubble() !=null) {
                tvMsgText.setBackground(properties.getTipsMessageBubble());
            }
            if (properties.getTipsMessageFontColor() != 0) {
                tvMsgText.setTextColor(properties.getTipsMessageFontColor());
            }
            if (properties.getTipsMessageFontSize() != 0) {
                tvMsgText.setTextSize(properties.getTipsMessageFontSize());
            }

            holder.addMessageContentViewByItem(systemView);
        } else {
            View contentView = View.inflate(holder.itemView.getContext(), R.layout.app_im_un_supported_text_item, null);
            contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));

            TextView tvMsgText = contentView.findViewById(R.id.msg_body_tv);
            tvMsgText.setText(com.blankj.utilcode.util.Utils.getApp().getString(R.string.app_im_message_brief_unknown));

            if (properties.getChatContextFontSize() != 0) {
                tvMsgText.setTextSize(properties.getChatContextFontSize());
            }
            // Messages sent by this user take the right-side content colour; all others take the
            // left-side colour.
            if (data.isSelf()) {
                if (properties.getRightChatContentFontColor() != 0) {
                    tvMsgText.setTextColor(properties.getRightChatContentFontColor());
                }
            } else {
                if (properties.getLeftChatContentFontColor() != 0) {
                    tvMsgText.setTextColor(properties.getLeftChatContentFontColor());
                }
            }

            holder.addMessageContentView(contentView);
        }

        return true;
    }

    @Override
    @NonNull
    public ChatUnsupportedBean buildData(V2TIMMessage v2TIMMessage) {
        // The constant is compared against the sender, so a null sender counts as not from the
        // administrator.
        if ("administrator".equals(v2TIMMessage.getSender())) {
            return new ChatUnsupportedBean(true);
        }
        return new ChatUnsupportedBean(false);
    }
}
