/*
 * Contract for a binder that binds one view type's items in a BaseQuickAdapter and handles their
 * clicks.
 */
package com.tormeria;

import android.view.View;

import androidx.annotation.NonNull;

import java.util.WeakHashMap;

public interface ViewBinderCallback extends ItemClickListener {

    /**
     * Weak keys: an entry goes once its View is collected.
     */
    public static WeakHashMap<View, Long> viewTimestamps = new WeakHashMap<>();

    public int getViewType();

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position);

    public void bindView(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position);
}
