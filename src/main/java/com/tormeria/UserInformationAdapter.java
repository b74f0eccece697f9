package com.tormeria;

import ai.whisper.love.ui.user.UserHomeAct;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lychat.love.R;

/**
 * The information list of a user's home: one line per item, icon, title and value; an item
 * without an icon leaves the icon out.
 */
public class UserInformationAdapter extends BaseListAdapter<UserInfoItem, BaseViewHolder> {
    public final UserHomeAct activity;

    public UserInformationAdapter(int layoutResId, UserHomeAct activity) {
        super(layoutResId);
        this.activity = activity;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, UserInfoItem item) {
        holder.setGone(R.id.iv_icon, item.getIcon() == 0);
        if (item.getIcon() != 0) {
            holder.setImageResource(R.id.iv_icon, item.getIcon());
        }
        holder.setText(R.id.tv_title, item.getTitle());
        holder.setText(R.id.tv_content, item.getContent() == null ? "" : item.getContent());
    }
}
