package com.tormeria;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;

/**
 * A list item click listener that lets an item's clicks through at most once per interval.
 * Clicks enter through the adapter (onItemChildClick of the library listener, set as its child or
 * item click listener) and reach, through ClickListenerHelper, the action the implementation overrides.
 * The entry, action and interval methods stand under the several names the implementations use.
 */
public interface ItemClickListener extends OnItemChildClickListener {

    @Override
    default void onItemChildClick(@NonNull com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        ClickListenerHelper.dispatch(this, adapter, view, position);
    }

    // Entry points: each goes through the throttle.

    default void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        ClickListenerHelper.throttleItemClick(this, adapter, view, position);
    }

    default void onItemClick(@NonNull BaseAdapter<?, ?> adapter, @NonNull View view, int position) {
        ClickListenerHelper.throttleItemClick(this, adapter, view, position);
    }

    default void dispatchItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        ClickListenerHelper.throttleItemClick(this, adapter, view, position);
    }

    default void onAdapterChildClick(@NonNull ItemAdapter<?, ?> adapter, @NonNull View view, int position) {
        ClickListenerHelper.dispatchItemChildClick(this, adapter, view, position);
    }

    default void onAdapterClick(@NonNull ItemAdapter<?, ?> adapter, @NonNull View view, int position) {
        ClickListenerHelper.dispatchItemChildClick(this, adapter, view, position);
    }

    // Actions: an accepted click reaches the one the implementation overrides.

    default void onItemChildClickThrottled(@NonNull com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
    }

    default void onItemChildClick(@NonNull ItemAdapter<?, ?> adapter, @NonNull View view, int position) {
    }

    default void onItemClickThrottled(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
    }

    default void onItemSelected(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
    }

    default void onClickItem(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
    }

    default void bindView(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
    }

    default void bindView(@NonNull ItemAdapter<?, ?> adapter, @NonNull View view, int position) {
    }

    default void onThrottleItemClick(@NonNull BaseAdapter<?, ?> adapter, @NonNull View view, int position) {
    }

    // The interval in milliseconds.

    default int getThrottleInterval() {
        return ClickListenerHelper.getIntervalMillis(this);
    }

    default int getItemClickInterval() {
        return getThrottleInterval();
    }

    default int getClickInterval() {
        return getThrottleInterval();
    }

    default int getIntervalMillis() {
        return getThrottleInterval();
    }

    default int throttleInterval() {
        return getThrottleInterval();
    }

    default int getItemViewType() {
        return getThrottleInterval();
    }

    default int getViewType() {
        return getThrottleInterval();
    }
}
