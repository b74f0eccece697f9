/*
 * Keeps the choice on each item's own selected flag, so a bind just mirrors that flag, and select
 * rewrites the flag of every item before rebinding all rows and telling the listener. Positions
 * outside the list are ignored without notifying anyone, including the negative position a holder
 * reports when it is no longer attached.
 */
package com.tormeria;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tormeria.beauty.adapter.OnItemClickListener;

import java.util.List;

/**
 * A single-choice row of beauty icons: a tap selects the item (only one stays selected) and tells
 * the listener.
 */
public class BeautyIconAdapter<T extends BeautyIconItem> extends RecyclerView.Adapter<BeautyIconAdapter.IconHolder> {

    public Context context;
    public List<T> items;
    public OnItemClickListener<T> onItemClickListener;

    public BeautyIconAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public IconHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new IconHolder(LayoutInflater.from(context).inflate(AppResources.layout.item_beauty_icon, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull IconHolder holder, int position) {
        T item = items.get(position);
        // An icon id of 0 clears the image so a recycled holder does not show the previous row's
        // picture.
        if (item.getIconRes() != 0) {
            holder.icon.setImageResource(item.getIconRes());
        } else {
            holder.icon.setImageDrawable(null);
        }
        // The string resource is used when set; with 0, the item's mKey text is shown instead.
        if (item.getNameRes() != 0) {
            holder.name.setText(item.getNameRes());
        } else {
            holder.name.setText(item.mKey);
        }
        holder.itemView.setSelected(item.isSelected());
        // The position is resolved at tap time, since the row may have moved after it was bound.
        holder.itemView.setOnClickListener(v -> select(holder.getAdapterPosition()));
    }

    public void select(int position) {
        if (position < 0 || position >= items.size()) {
            return;
        }
        // Every item is rewritten, so exactly one flag is true afterwards even if several items
        // were built as selected.
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setSelected(i == position);
        }
        notifyDataSetChanged();
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(items.get(position), position);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class IconHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView name;

        public IconHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(AppResources.id.iv_icon);
            name = itemView.findViewById(AppResources.id.tv_name);
        }
    }
}
