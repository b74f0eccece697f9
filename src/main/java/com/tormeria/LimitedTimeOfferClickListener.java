/*
 * Adapts an adapter item click into a call to the recharge dialog's static onItemClick, passing
 * the dialog given at construction along with the adapter, view and position.
 */
package com.tormeria;

import ai.whisper.love.ui.mine.widget.LimitedTimeOfferRechargeDialog;

import android.view.View;

/**
 * LimitedTimeOffer 的点击监听器
 */
public final class LimitedTimeOfferClickListener implements ClickListenerWrapper {

    /**
     * LimitedTimeOfferRechargeDialog 对象
     */
    public final LimitedTimeOfferRechargeDialog dialog;

    public LimitedTimeOfferClickListener(LimitedTimeOfferRechargeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClickItem(BaseQuickAdapter adapter, View view, int position) {
        LimitedTimeOfferRechargeDialog.onItemClick(dialog, adapter, view, position);
    }
}
