package com.tormeria;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * List adapter base of the moment detail lists (rows bound in convert).
 */
public abstract class ItemAdapter<T, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {

    public ItemAdapter(int layoutResId) {
        super(layoutResId);
    }

    public ItemAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    public void insertItem(int position, T item) {
        addData(position, item);
    }
}
