/*
 * Binds each ChatConversation to a list row. A one-to-one chat fills the user's avatar, name, city
 * and online dot, while a group chat fills its avatar and name, clears the city and hides the dot.
 * Both then get the brief, a relative time, the unread badge and the pin label.
 */
package com.tormeria;

import ai.whisper.center.repository.beans.ChatConversation;
import ai.whisper.uisp.util.ImageLoader;

import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lychat.love.R;

/**
 * The rows of a conversation list: avatar and online dot, name (or group name), city, last
 * message, time, unread count and the pin/delete actions, bound from ChatConversation items.
 */
public class ConversationAdapter<T, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {

    public ConversationAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(VH holder, T item) {
        // Items of any other type are left unbound.
        if (!(item instanceof ChatConversation)) {
            return;
        }
        ChatConversation chat = (ChatConversation) item;
        ImageView avatar = holder.getView(R.id.iv_avatar);
        // A one-to-one chat is checked first, so it wins when both parts are present.
        if (chat.getC2c() != null) {
            ImageLoader.getInstance().loadAvatarImage(getContext(), chat.getC2c().getUser().getPortrait(), avatar, null);
            holder.setText(R.id.tv_name, chat.getC2c().getUser().getShowName());
            holder.setText(R.id.tv_user_city, chat.getC2c().getLocation());
            holder.setGone(R.id.vw_online, !chat.getC2c().isOnline());
            holder.setGone(R.id.tv_is_group, true);
        } else if (chat.getGroup() != null) {
            ImageLoader.getInstance().loadAvatarImage(getContext(), chat.getGroup().getAvatar(), avatar, null);
            holder.setText(R.id.tv_name, chat.getGroup().getName());
            holder.setText(R.id.tv_user_city, "");
            holder.setGone(R.id.vw_online, true);
            holder.setGone(R.id.tv_is_group, false);
        }
        holder.setText(R.id.tv_last_message, chat.getBrief());
        Long time = chat.getTime();
        // A null time shows an empty string; otherwise it is shown relative to now, as in "5
        // minutes ago".
        holder.setText(R.id.tv_time, time == null ? "" : DateUtils.getRelativeTimeSpanString(time));
        TextView unread = holder.getView(R.id.vw_unread);
        // An unread count of 150 shows "99+", a count of 7 shows "7", and a count of 0 hides the
        // badge.
        unread.setText(chat.getUnreadNum() > 99 ? "99+" : String.valueOf(chat.getUnreadNum()));
        unread.setVisibility(chat.getUnreadNum() > 0 ? View.VISIBLE : View.GONE);
        // The label offers the opposite action: a pinned chat shows the unpin text.
        holder.setText(R.id.tv_top, chat.isTop() ? R.string.app_message_conversation_untop : R.string.app_message_conversation_top);
    }
}
