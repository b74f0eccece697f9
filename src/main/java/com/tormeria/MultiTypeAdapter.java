/*
 * Chooses row layouts per item: the adapter asks each item for its type, then, when building a
 * holder, looks up the layout that addItemType stored for that type.
 */
package com.tormeria;

import android.util.SparseIntArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * A list adapter whose rows have several layouts: each item's type is registered with its layout
 * through {@link #addItemType}.
 */
public abstract class MultiTypeAdapter<T extends TypedItem, VH extends BaseViewHolder> extends ItemAdapter<T, VH> {

    private final SparseIntArray layouts = new SparseIntArray();

    public MultiTypeAdapter(@Nullable List<T> data) {
        // Layout 0 goes to the base class because each holder's layout comes from the type map
        // instead.
        super(0, data);
    }

    public void addItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
    }

    @Override
    protected int getDefItemViewType(int position) {
        return getData().get(position).getItemType();
    }

    @NonNull
    @Override
    protected VH onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType) {
        // An unregistered type reads 0, the SparseIntArray default.
        return createBaseViewHolder(parent, layouts.get(viewType));
    }
}
