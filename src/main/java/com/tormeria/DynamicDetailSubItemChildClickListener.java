/*
 * Binds a comment adapter and its view holder to list click handling. Item clicks pass through
 * ItemClickThrottle. Child clicks go to CommentAdapter.onSubItemChildClick together with the bound
 * adapter and holder.
 */
package com.tormeria;

import ai.whisper.love.ui.dynamic.DynamicDetailActivity;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public final class DynamicDetailSubItemChildClickListener implements ClickListenerWrapper {

    public final DynamicDetailActivity.CommentAdapter commentAdapter;

    public final BaseViewHolder holder;

    public DynamicDetailSubItemChildClickListener(DynamicDetailActivity.CommentAdapter commentAdapter, BaseViewHolder holder) {
        this.commentAdapter = commentAdapter;
        this.holder = holder;
    }

    @Override
    public void onItemClick(BaseAdapter adapter, View view, int i) {
        // ItemClickThrottle decides whether this click is let through, using this listener's
        // interval.
        ItemClickThrottle.throttleItemClick(this, adapter, view, i);
    }

    @Override
    public final void onItemChildClick(ItemAdapter<?, ?> adapter, View view, int i) {
        // The bound adapter and holder are passed along with the clicked adapter, view and
        // position.
        DynamicDetailActivity.CommentAdapter.onSubItemChildClick(this.commentAdapter, this.holder, adapter, view, i);
    }

    @Override
    public int getThrottleInterval() {
        return ItemClickThrottle.getIntervalMillis(this);
    }
}
