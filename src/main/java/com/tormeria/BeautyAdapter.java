/*
 * Keeps the choice as a single index into items instead of on the items themselves, so each bind
 * compares the row's position with selectedPosition to choose the plain or selected icon and the
 * view's selected state. A tap stores the new index, rebinds every row and only then calls the
 * callback. The index is not adjusted when the list changes, so reads of it are bounds-checked.
 */
package com.tormeria;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The row of face-shaping items: each shows its icon (the selected icon when chosen) and its title
 * (the item type is its title string). A tap selects the item and hands it to the callback.
 */
public class BeautyAdapter extends RecyclerView.Adapter<BeautyAdapter.ItemHolder> {

    public Context context;
    public List<BeautyItem> items;
    /**
     * -1 means nothing is chosen yet; any value outside the list makes getSelectedItem return null
     * and getSelectedId return -1.
     */
    public int selectedPosition = -1;
    public BeautyCallback<BeautyItem> callback;

    public BeautyAdapter(Context context, List<BeautyItem> items) {
        this.context = context;
        this.items = items;
    }

    public void setCallback(BeautyCallback<BeautyItem> callback) {
        this.callback = callback;
    }

    @Nullable
    public BeautyItem getSelectedItem() {
        return selectedPosition >= 0 && selectedPosition < items.size() ? items.get(selectedPosition) : null;
    }

    /** The type of the selected item, or -1 when none is selected. */
    public int getSelectedId() {
        BeautyItem item = getSelectedItem();
        return item != null ? item.getType() : -1;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(context).inflate(AppResources.layout.item_beauty_icon, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        BeautyItem item = items.get(position);
        boolean selected = position == selectedPosition;
        // An icon id of 0 clears the image, so a recycled holder never keeps the picture of the
        // row it showed before.
        int icon = selected ? item.selectedIcon : item.icon;
        if (icon != 0) {
            holder.icon.setImageResource(icon);
        } else {
            holder.icon.setImageDrawable(null);
        }
        holder.name.setText(item.getType());
        holder.itemView.setSelected(selected);
        holder.itemView.setOnClickListener(v -> {
            // The position is read when the tap happens, not taken from the bind, because the row
            // may have moved since; a negative value means the holder has no position and the tap
            // is dropped.
            int pos = holder.getAdapterPosition();
            if (pos < 0) {
                return;
            }
            selectedPosition = pos;
            // A full rebind is needed so the previously chosen row switches back to its plain icon
            // as well as the new one switching to its selected icon.
            notifyDataSetChanged();
            if (callback != null) {
                callback.applyItem(items.get(pos), pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView name;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(AppResources.id.iv_icon);
            name = itemView.findViewById(AppResources.id.tv_name);
        }
    }
}
