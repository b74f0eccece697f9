/*
 * Abstract adapter that passes its row layout resource, and optionally an initial list, straight
 * to BaseQuickAdapter.
 */
package com.tormeria;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * List adapter base (rows bound in convert).
 */
public abstract class QuickAdapter<T, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {

    public QuickAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * A null data list is allowed here and handed on as is.
     */
    public QuickAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }
}
