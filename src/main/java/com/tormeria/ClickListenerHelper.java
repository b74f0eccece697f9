/*
 * Throttles and routes list item clicks for ItemClickListener. dispatch hands BaseAdapter,
 * ItemAdapter and BaseQuickAdapter clicks to the listener's own entry points, and sends clicks
 * from any other adapter straight to throttleItemClick. throttleItemClick keeps the last accepted
 * time for each view in the shared ViewBinderCallback.viewTimestamps map and drops clicks that
 * arrive within the listener's interval. deliver then calls every action method that matches the
 * adapter's type.
 */
package com.tormeria;

import android.view.View;

/**
 * Throttling of list item clicks for ItemClickListener: an item view's click passes only when more
 * than the interval has passed since its last accepted click.
 */
public final class ClickListenerHelper {

    /** Routes a click from the library listener to the entry point for the adapter's kind. */
    public static void dispatch(ItemClickListener listener, com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The checks run in order and the first match wins, so an adapter that matches more than
        // one kind goes to the earliest branch.
        if (adapter instanceof BaseAdapter) {
            listener.onItemClick((BaseAdapter<?, ?>) adapter, view, position);
        } else if (adapter instanceof ItemAdapter) {
            listener.onAdapterChildClick((ItemAdapter<?, ?>) adapter, view, position);
        } else if (adapter instanceof BaseQuickAdapter) {
            listener.onItemClick((BaseQuickAdapter<?, ?>) adapter, view, position);
        } else {
            throttleItemClick(listener, adapter, view, position);
        }
    }

    public static void throttleItemClick(ItemClickListener listener, com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, View view, int position) {
        Long lastClickTime = ViewBinderCallback.viewTimestamps.get(view);
        long now = System.currentTimeMillis();
        // Example: with a 1000 ms interval, a click at 1500 after one accepted at 1000 is dropped
        // because 500 <= 1000, and a click at 2001 passes. A view with no stored time always
        // passes.
        if (lastClickTime != null && now - lastClickTime <= listener.getThrottleInterval()) {
            return;
        }
        // The time is stored before delivery, and only accepted clicks restart the interval.
        ViewBinderCallback.viewTimestamps.put(view, now);
        deliver(listener, adapter, view, position);
    }

    public static void dispatchItemChildClick(ItemClickListener listener, ItemAdapter<?, ?> adapter, View view, int position) {
        throttleItemClick(listener, adapter, view, position);
    }

    /** Hands an accepted click to the action methods; an implementation overrides one of them. */
    private static void deliver(ItemClickListener listener, com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // These are separate ifs, not else-ifs, so an adapter of several types gets the callbacks
        // of every matching type.
        if (adapter instanceof BaseAdapter) {
            listener.onThrottleItemClick((BaseAdapter<?, ?>) adapter, view, position);
        }
        if (adapter instanceof ItemAdapter) {
            listener.onItemChildClick((ItemAdapter<?, ?>) adapter, view, position);
            listener.bindView((ItemAdapter<?, ?>) adapter, view, position);
        }
        if (adapter instanceof BaseQuickAdapter) {
            BaseQuickAdapter<?, ?> quickAdapter = (BaseQuickAdapter<?, ?>) adapter;
            listener.onItemClickThrottled(quickAdapter, view, position);
            listener.onItemSelected(quickAdapter, view, position);
            listener.onClickItem(quickAdapter, view, position);
            listener.bindView(quickAdapter, view, position);
        }
        // Called for every accepted click, whatever the adapter's type.
        listener.onItemChildClickThrottled(adapter, view, position);
    }

    /**
     * The listener is ignored and a fixed 1000 ms is returned.
     */
    public static int getIntervalMillis(ItemClickListener listener) {
        return 1000;
    }

    /**
     * Returns the same 1000 that getIntervalMillis gives.
     */
    public static int getDefaultItemViewType(ItemClickListener listener) {
        return getIntervalMillis(listener);
    }
}
