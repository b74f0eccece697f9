/*
 * Static forms of ItemClickListener's entry and interval methods for callers holding a listener,
 * each delegating straight to ClickListenerHelper.
 */
package com.tormeria;

import android.view.View;

/**
 * Static entry points of ItemClickListener implementations; the throttling is ClickListenerHelper's.
 */
public final class ItemClickThrottle {

    public static void throttleItemClick(ItemClickListener listener, com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, View view, int position) {
        ClickListenerHelper.throttleItemClick(listener, adapter, view, position);
    }

    public static int getIntervalMillis(ItemClickListener listener) {
        return ClickListenerHelper.getIntervalMillis(listener);
    }

    /**
     * Gives the same result as getIntervalMillis, since both ask ClickListenerHelper for this
     * listener's interval.
     */
    public static int throttleInterval(ItemClickListener listener) {
        return ClickListenerHelper.getIntervalMillis(listener);
    }
}
