/*
 * Holds a RecyclerView row whose root view is a FrameLayout and uses it as a one-child slot whose
 * content can be swapped.
 */
package com.tormeria;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 以FrameLayout为容器的ViewHolder
 */
public class FrameViewHolder extends RecyclerView.ViewHolder {
    public FrameLayout container;
    public int index;
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ITEM = 1;

    public FrameViewHolder(@NonNull View itemView) {
        super(itemView);
        // The cast throws ClassCastException if itemView is not a FrameLayout.
        container = (FrameLayout) itemView;
    }

    /**
     * 设置View到容器中
     */
    public void setContent(View content) {
        container.removeAllViews(); // 清空容器
        // Clearing first keeps exactly one child, so repeated calls replace the content instead of
        // stacking it. A content view that already has a parent makes addView throw.
        container.addView(content); // 添加参数View
    }
}
