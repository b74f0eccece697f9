/*
 * Keeps its own list of items, copied from the constructor's collection or array. It routes
 * RecyclerView's create and bind calls to getViewHolder and to bindData with the item at that
 * position. setData and clear change the whole list and refresh it with notifyDataSetChanged.
 */
package com.tormeria;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * A RecyclerView adapter over a list of items: subclasses make the holders and bind each item.
 */
public abstract class BaseItemAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private final List<T> items = new ArrayList<>();

    public BaseItemAdapter() {
    }

    public BaseItemAdapter(Collection<T> collection) {
        // The elements are copied, so later changes to the caller's collection do not reach the
        // adapter.
        items.addAll(collection);
    }

    public BaseItemAdapter(T[] items) {
        this.items.addAll(Arrays.asList(items));
    }

    @NonNull
    public abstract VH getViewHolder(@NonNull ViewGroup parent, int viewType);

    public abstract void bindData(@NonNull VH holder, int position, T item);

    /**
     * With attachToRoot false, the view gets the parent's layout params but is not added to it,
     * since RecyclerView attaches holders itself.
     */
    public final View inflateView(@NonNull ViewGroup parent, int layoutId) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    /**
     * Clearing before adding replaces the old contents entirely, with no diffing, and every
     * visible row is rebound.
     */
    public void setData(Collection<T> data) {
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
    }

    public void setItems(Collection<T> data) {
        setData(data);
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside 0 to getItemCount() - 1.
     */
    public T getItem(int position) {
        return items.get(position);
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return getViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        bindData(holder, position, items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
