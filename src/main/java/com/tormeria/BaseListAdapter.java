package com.tormeria;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * List adapter base of the moment and album lists (rows bound in convert).
 */
public abstract class BaseListAdapter<T, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {

    public BaseListAdapter(int layoutResId) {
        super(layoutResId);
    }

    public BaseListAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    public void setEmptyLayout(int layoutResId) {
        setEmptyView(layoutResId);
    }

    public void removeItem(int position) {
        removeAt(position);
    }
}
