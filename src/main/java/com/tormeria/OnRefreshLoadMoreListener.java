package com.tormeria;

import androidx.annotation.NonNull;

/**
 * Refresh and load-more callbacks of a SmartRefreshLayout. The screens override n (refresh) and b
 * (load more), or onRefresh and onLoadMore, taking the project's RefreshLayout.
 */
public interface OnRefreshLoadMoreListener extends com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener {

    default void n(@NonNull RefreshLayout refreshLayout) {
    }

    default void b(@NonNull RefreshLayout refreshLayout) {
    }

    default void onRefresh(@NonNull RefreshLayout refreshLayout) {
        n(refreshLayout);
    }

    default void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        b(refreshLayout);
    }

    @Override
    default void onRefresh(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        onRefresh(new RefreshLayout(refreshLayout));
    }

    @Override
    default void onLoadMore(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        onLoadMore(new RefreshLayout(refreshLayout));
    }
}
