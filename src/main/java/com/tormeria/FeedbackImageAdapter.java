/*
 * Extends MediaAdapter's cells so the add cell shows a caption as well as a configurable icon.
 * onCreateViewHolder appends a centred TextView to the add cell's FrameLayout. onBindViewHolder
 * lets the base class bind first, then sets that caption and the add icon each time the cell is
 * bound.
 */
package com.tormeria;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lychat.love.R;

/**
 * The picked images of the feedback form: the cells of {@link MediaAdapter} (no remove listener is set), whose add
 * cell shows the given image and text.
 */
public class FeedbackImageAdapter extends MediaAdapter {
    private int addImageResource;
    private int addTextResource;
    /**
     * Starts empty, so an add cell with neither a text resource nor text shows no caption.
     */
    private String addText = "";

    public FeedbackImageAdapter(Context context, OnAddClickListener onAddClickListener) {
        super(context, onAddClickListener);
    }

    public void setImageSize(int imageSize) {
        setItemWidth(imageSize);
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

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = super.onCreateViewHolder(parent, viewType);
        if (viewType == TYPE_ADD) {
            // Assumes the base class builds the add cell as a FrameLayout; any other view type
            // makes this cast throw.
            FrameLayout cell = (FrameLayout) holder.itemView;
            TextView textView = new TextView(cell.getContext());
            // Added after the base children, so it is drawn over the icon, centred in the cell.
            cell.addView(textView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (getItemViewType(position) == TYPE_ADD) {
            FrameLayout cell = (FrameLayout) holder.itemView;
            ImageView imageView = cell.findViewById(R.id.fiv);
            // Applied on every bind, so a later setAddImageResource takes effect on the next bind.
            imageView.setImageResource(addImageResource);
            // Finds the caption by position, which works while the base add cell has exactly one
            // child before the appended TextView.
            TextView textView = (TextView) cell.getChildAt(1);
            // A non-zero text resource takes precedence over the plain text from setAddText.
            if (addTextResource != 0) {
                textView.setText(addTextResource);
            } else {
                textView.setText(addText);
            }
        }
    }
}
