package com.tormeria;

import androidx.annotation.NonNull;

/**
 * The refresh layout as handed to OnRefreshLoadMoreListener's callbacks.
 */
public class RefreshLayout {
    @NonNull
    public final com.scwang.smart.refresh.layout.api.RefreshLayout layout;

    public RefreshLayout(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout layout) {
        this.layout = layout;
    }
}
