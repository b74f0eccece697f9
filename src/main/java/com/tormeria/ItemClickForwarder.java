/*
 * Connects a DynamicListFragment to the ViewBinderCallback interface, passing adapter callbacks
 * either to the fragment or to ItemClickThrottle.
 */
package com.tormeria;

import android.view.View;

public final class ItemClickForwarder implements ViewBinderCallback {
    public final DynamicListFragment adapter;

    public ItemClickForwarder(DynamicListFragment adapter) {
        this.adapter = adapter;
    }

    /**
     * Item clicks go through ItemClickThrottle with this forwarder. Child clicks in bindView call
     * DynamicListFragment directly.
     */
    @Override
    public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
        ItemClickThrottle.throttleItemClick(this, baseAdapter, view, position);
    }

    @Override
    public final void bindView(BaseQuickAdapter baseAdapter, View view, int position) {
        adapter.onItemChildClick(baseAdapter, view, position);
    }

    @Override
    public int getViewType() {
        // The value returned through getViewType is ItemClickThrottle's interval for this
        // forwarder, not a view type computed here.
        return ItemClickThrottle.getIntervalMillis(this);
    }
}
