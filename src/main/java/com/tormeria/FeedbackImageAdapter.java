package com.tormeria;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;
import com.lychat.love.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The picked images of the feedback form, in square cells, followed by an add cell while fewer
 * than maxCount are picked. A tap on the add cell calls onAddClick; a tap on an image goes to the
 * item click listener with its position.
 */
public class FeedbackImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_IMAGE = 1;
    private static final int TYPE_ADD = 2;

    public interface OnAddClickListener {
        void onAddClick();
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    private final Context context;
    private final OnAddClickListener onAddClickListener;
    @Nullable
    private OnItemClickListener onItemClickListener;
    private List<LocalMedia> data = new ArrayList<>();
    private int maxCount = 9;
    private int imageSize;
    private int addImageResource;
    private int addTextResource;
    private String addText = "";

    public FeedbackImageAdapter(Context context, OnAddClickListener onAddClickListener) {
        this.context = context;
        this.onAddClickListener = onAddClickListener;
    }

    public List<LocalMedia> getData() {
        return data;
    }

    public void setData(List<LocalMedia> data) {
        this.data = data == null ? new ArrayList<>() : data;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setImageSize(int imageSize) {
        this.imageSize = imageSize;
        notifyDataSetChanged();
    }

    public void setAddImageResource(int addImageResource) {
        this.addImageResource = addImageResource;
    }

    public void setAddTextResource(int addTextResource) {
        this.addTextResource = addTextResource;
    }

    public void setAddText(String addText) {
        this.addText = addText;
    }

    public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return data.size() < maxCount ? data.size() + 1 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position < data.size() ? TYPE_IMAGE : TYPE_ADD;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        FrameLayout cell = new FrameLayout(context);
        ImageView imageView = new ImageView(context);
        imageView.setId(R.id.fiv);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cell.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (viewType == TYPE_ADD) {
            TextView textView = new TextView(context);
            cell.addView(textView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        return new RecyclerView.ViewHolder(cell) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FrameLayout cell = (FrameLayout) holder.itemView;
        int size = imageSize > 0 ? imageSize : ViewGroup.LayoutParams.WRAP_CONTENT;
        cell.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        ImageView imageView = cell.findViewById(R.id.fiv);
        if (getItemViewType(position) == TYPE_ADD) {
            imageView.setImageResource(addImageResource);
            TextView textView = (TextView) cell.getChildAt(1);
            if (addTextResource != 0) {
                textView.setText(addTextResource);
            } else {
                textView.setText(addText);
            }
            cell.setOnClickListener(v -> onAddClickListener.onAddClick());
            return;
        }
        LocalMedia media = data.get(position);
        String path = media.isCompressed() ? media.getCompressPath()
                : media.isCut() ? media.getCutPath() : media.getPath();
        Glide.with(imageView).load(path).into(imageView);
        cell.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, holder.getBindingAdapterPosition());
            }
        });
    }
}
