/*
 * Adapter base whose view holders are plain ItemViewHolder wrappers around a layout that
 * subclasses choose per view type.
 */
package com.tormeria;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import java.util.Collection;

public abstract class ItemLayoutAdapter<T> extends BaseItemAdapter<T, ItemViewHolder> {

    public ItemLayoutAdapter() {}

    public ItemLayoutAdapter(Collection<T> collection) {
        super(collection);
    }

    public ItemLayoutAdapter(T[] items) {
        super(items);
    }

    @Override
    @NonNull
    public ItemViewHolder getViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(inflateView(parent, getItemLayoutId(viewType)));
    }

    /**
     * Layout resource getViewHolder inflates for each new holder of this view type.
     */
    public abstract int getItemLayoutId(int viewType);
}
