/*
 * onItemClick does not call the controller itself; it passes the click with this object to
 * ClickListenerHelper.throttleItemClick. getViewType takes its value from
 * ClickListenerHelper.getIntervalMillis.
 */
package com.tormeria;

import android.view.View;

/**
 * Sends adapter child clicks to DynamicListController.handleItemChildClick for owner, passing the
 * adapter, view and position unchanged.
 */
public final class OnItemClickOwner implements ViewBinderCallback {
    public final DynamicListController owner;

    public OnItemClickOwner(DynamicListController dynamicListController) {
        this.owner = dynamicListController;
    }

    @Override
    public int getViewType() {
        return ClickListenerHelper.getIntervalMillis(this);
    }

    @Override
    public final void bindView(BaseQuickAdapter<?, ?> adapter, View view, int i) {
        // The adapter is cast to BaseListAdapter, so any other adapter type throws
        // ClassCastException here.
        DynamicListController.handleItemChildClick(this.owner, (BaseListAdapter) adapter, view, i);
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int i) {
        ClickListenerHelper.throttleItemClick(this, adapter, view, i);
    }
}
