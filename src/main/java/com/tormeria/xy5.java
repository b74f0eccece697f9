package com.tormeria;

import androidx.annotation.NonNull;

/**
 * Refresh and load-more callbacks of a SmartRefreshLayout: n on refresh, b on load more.
 */
public interface xy5 extends com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener {

    default void n(@NonNull cu6 refreshLayout) {
    }

    default void b(@NonNull cu6 refreshLayout) {
    }

    @Override
    default void onRefresh(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        n(new cu6(refreshLayout));
    }

    @Override
    default void onLoadMore(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        b(new cu6(refreshLayout));
    }
}
