package com.tormeria;

import ai.whisper.love.ui.mine.widget.DiscountRechargeDialog;

import android.view.View;

/**
 * Routes adapter item clicks to the dialog's static onGoodsRechargeClick. Dispatch and click
 * interval use the shared defaults.
 */
public final class DiscountRechargeClickListener implements ViewBinderCallback {
    public final DiscountRechargeDialog dialog;

    public DiscountRechargeClickListener(DiscountRechargeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void dispatchItemClick(BaseQuickAdapter adapter, View view, int position) {
        ViewBinderCallbackDefaults.dispatchItemClick(this, adapter, view, position);
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The dialog is passed explicitly because the handler is static.
        DiscountRechargeDialog.onGoodsRechargeClick(dialog, adapter, view, position);
    }

    @Override
    public int getClickInterval() {
        return ViewBinderCallbackDefaults.getClickInterval(this);
    }
}
