package com.tormeria;

import android.view.View;

/**
 * Sends adapter child clicks to DynamicListController.onItemChildClick for owner, passing the
 * adapter, view and position unchanged.
 */
public final class OnItemClickOwner implements ViewBinderCallback {
    public final DynamicListController owner;

    public OnItemClickOwner(DynamicListController dynamicListController) {
        this.owner = dynamicListController;
    }

    @Override
    public int getViewType() {
        return ItemClickHelper.getDefaultViewType(this);
    }

    @Override
    public final void bindView(ItemAdapter adapter, View view, int i) {
        DynamicListController.onItemChildClick(this.owner, adapter, view, i);
    }

    @Override
    public void onAdapterClick(ItemAdapter adapter, View view, int i) {
        ItemClickHelper.dispatchClick(this, adapter, view, i);
    }
}
