/*
 * Drives a RecyclerView of picked media followed by an optional add cell. Both the item count and
 * the view type compare positions against data.size() and maxCount: positions below the data size
 * are images, and the single extra position is the add cell. Cells are built in code as a
 * FrameLayout whose first child is the image; image cells have the remove mark as a second child.
 * Binding makes each cell square from itemWidth and wires its clicks. setData and setMaxCount do
 * not refresh the list, but setItemWidth does.
 */
package com.tormeria;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;
import com.lychat.love.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Picked images (of a new moment, of a report) in square cells of the given width, each with a
 * remove mark while a remove listener is set, followed by an add cell while fewer than maxCount
 * are picked. A tap on the add cell calls
 * onAddClick; a tap on an image goes to the item click listener, a tap on its mark to the remove
 * listener.
 */
public class MediaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_IMAGE = 1;
    static final int TYPE_ADD = 2;

    public interface OnAddClickListener {
        void onAddClick();
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    public interface OnItemRemoveListener {
        void onItemRemove(RecyclerView.ViewHolder holder, View v, int position);
    }

    private final Context context;
    private final OnAddClickListener onAddClickListener;
    @Nullable
    private OnItemClickListener onItemClickListener;
    @Nullable
    private OnItemRemoveListener onItemRemoveListener;
    private List<LocalMedia> data = new ArrayList<>();
    /**
     * Default limit of nine; once data holds this many items, no add cell is shown.
     */
    private int maxCount = 9;
    private int itemWidth;

    public MediaAdapter(Context context, OnAddClickListener onAddClickListener) {
        this.context = context;
        this.onAddClickListener = onAddClickListener;
    }

    public List<LocalMedia> getData() {
        return data;
    }

    public void setData(List<LocalMedia> data) {
        // A null list becomes an empty one, so counting and binding never meet null. A non-null
        // list is kept by reference, so changes made to it appear on the next refresh.
        this.data = data == null ? new ArrayList<>() : data;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
        // A new width changes the size of every cell, so every row is rebound.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemRemoveListener(@Nullable OnItemRemoveListener listener) {
        this.onItemRemoveListener = listener;
    }

    @Override
    public int getItemCount() {
        // With maxCount 9, three images give four rows, the last being the add cell; nine images
        // give nine rows and no add cell.
        return data.size() < maxCount ? data.size() + 1 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Given getItemCount, a position at or past data.size() can only be the single add cell.
        return position < data.size() ? TYPE_IMAGE : TYPE_ADD;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        FrameLayout cell = new FrameLayout(context);
        ImageView imageView = new ImageView(context);
        // The id lets onBindViewHolder find the image with findViewById in both cell types.
        imageView.setId(R.id.fiv);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cell.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Only image cells get the remove mark, as child index 1; add cells have a single child.
        if (viewType == TYPE_IMAGE) {
            ImageView removeView = new ImageView(context);
            removeView.setImageResource(android.R.drawable.ic_delete);
            cell.addView(removeView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.TOP | android.view.Gravity.END));
        }
        return new RecyclerView.ViewHolder(cell) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FrameLayout cell = (FrameLayout) holder.itemView;
        // Without a positive itemWidth, cells fall back to wrapping their content.
        int size = itemWidth > 0 ? itemWidth : ViewGroup.LayoutParams.WRAP_CONTENT;
        cell.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        ImageView imageView = cell.findViewById(R.id.fiv);
        if (getItemViewType(position) == TYPE_ADD) {
            imageView.setImageResource(android.R.drawable.ic_input_add);
            cell.setOnClickListener(v -> onAddClickListener.onAddClick());
            // Returning here keeps the add cell away from getChildAt(1), a child it does not have.
            return;
        }
        LocalMedia media = data.get(position);
        // A compressed path is preferred over a cropped path, and a cropped path over the
        // original.
        String path = media.isCompressed() ? media.getCompressPath()
                : media.isCut() ? media.getCutPath() : media.getPath();
        Glide.with(imageView).load(path).into(imageView);
        cell.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // The position is read from the holder when the click happens, so it stays correct
                // after earlier items are removed; it can be RecyclerView.NO_POSITION while the
                // item is being removed.
                onItemClickListener.onItemClick(v, holder.getBindingAdapterPosition());
            }
        });
        // The mark's visibility follows the listener as it was at bind time, so setting or
        // clearing the listener only shows after a rebind.
        cell.getChildAt(1).setVisibility(onItemRemoveListener == null ? View.GONE : View.VISIBLE);
        cell.getChildAt(1).setOnClickListener(v -> {
            if (onItemRemoveListener != null) {
                onItemRemoveListener.onItemRemove(holder, v, holder.getBindingAdapterPosition());
            }
        });
    }
}
