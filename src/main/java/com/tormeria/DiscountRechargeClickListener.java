/*
 * onItemClick passes each click, with this listener, to ClickListenerHelper.throttleItemClick.
 * bindView does the forwarding to the dialog and casts the adapter to BaseListAdapter, so any
 * other adapter type fails there with ClassCastException.
 */
package com.tormeria;

import ai.whisper.love.ui.mine.widget.DiscountRechargeDialog;

import android.view.View;

/**
 * Routes adapter item clicks to the dialog's static onGoodsChildClick. Dispatch and click
 * interval use the shared defaults.
 */
public final class DiscountRechargeClickListener implements ViewBinderCallback {
    public final DiscountRechargeDialog dialog;

    public DiscountRechargeClickListener(DiscountRechargeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        ClickListenerHelper.throttleItemClick(this, adapter, view, position);
    }

    @Override
    public final void bindView(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        DiscountRechargeDialog.onGoodsChildClick(dialog, (BaseListAdapter) adapter, view, position);
    }

    @Override
    public int getViewType() {
        // Despite its name, this returns the click interval from ClickListenerHelper, not a view
        // type.
        return ClickListenerHelper.getIntervalMillis(this);
    }
}
