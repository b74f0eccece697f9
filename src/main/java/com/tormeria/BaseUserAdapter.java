package com.tormeria;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lychat.love.R;

/**
 * Adapter of the recommend list. Every row type uses app_item_home_user_info; the task row (type 1)
 * is bound by convertTask, the user rows by convertUser with the row's highlight state.
 */
public abstract class BaseUserAdapter extends BaseMultiItemQuickAdapter<ListEntry, BaseViewHolder> {

    public BaseUserAdapter() {
        addItemType(0, R.layout.app_item_home_user_info);
        addItemType(1, R.layout.app_item_home_user_info);
        addItemType(3, R.layout.app_item_home_user_info);
        addItemType(4, R.layout.app_item_home_user_info);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ListEntry entry) {
        if (entry.getItemType() == 1) {
            convertTask(helper, (PeriodTaskInfo) entry.getData());
        } else {
            convertUser(helper, entry.isSelected(), (UserItem) entry.getData());
        }
    }

    public abstract void convertUser(@NonNull BaseViewHolder helper, boolean isPlaying, UserItem item);

    public abstract void convertTask(@NonNull BaseViewHolder helper, PeriodTaskInfo item);
}
