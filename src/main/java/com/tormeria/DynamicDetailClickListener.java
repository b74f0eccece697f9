/*
 * Throttled item-click listener for an adapter in DynamicDetailActivity. Raw clicks go to
 * ClickListenerHelper.throttleItemClick, and onItemClickThrottled opens the comment menu through
 * DynamicDetailActivity.showCommentMenu.
 */
package com.tormeria;

import ai.whisper.love.ui.dynamic.DynamicDetailActivity;

import android.view.View;

/**
* ClickListenerWrapper for class DynamicDetailActivity.
*/
public final class DynamicDetailClickListener implements ClickListenerWrapper {
    public final DynamicDetailActivity target;

    public DynamicDetailClickListener(DynamicDetailActivity target) {
        this.target = target;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ClickListenerHelper.throttleItemClick(this, adapter, view, position);
    }

    @Override
    public final void onItemClickThrottled(BaseQuickAdapter adapter, View view, int position) {
        // The adapter is cast to ItemAdapter, so this listener must be attached only to
        // ItemAdapter instances or the cast throws ClassCastException.
        DynamicDetailActivity.showCommentMenu(target, (ItemAdapter<?, ?>) adapter, view, position);
    }

    @Override
    public int getItemClickInterval() {
        return ClickListenerHelper.getIntervalMillis(this);
    }
}
