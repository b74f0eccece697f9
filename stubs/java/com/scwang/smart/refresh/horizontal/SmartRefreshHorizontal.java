// Stand-in for SmartRefreshHorizontal (io.github.scwang90:refresh-layout-horizontal), not served: the
// served SmartRefreshLayout kernel (pull direction stays the kernel's). The obfuscated names below
// (D = setOnRefreshListener, I = setOnLoadMoreListener, r = finishRefresh, V = finishLoadMore,
// a = setNoMoreData) only forward to the kernel's own methods, kept while a caller still uses them.
package com.scwang.smart.refresh.horizontal;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class SmartRefreshHorizontal extends SmartRefreshLayout {
    public SmartRefreshHorizontal(Context context) {
        super(context);
    }

    public SmartRefreshHorizontal(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RefreshLayout D(OnRefreshListener listener) {
        return setOnRefreshListener(listener);
    }

    public RefreshLayout I(OnLoadMoreListener listener) {
        return setOnLoadMoreListener(listener);
    }

    public RefreshLayout r() {
        return finishRefresh();
    }

    public RefreshLayout V() {
        return finishLoadMore();
    }

    public RefreshLayout a(boolean noMoreData) {
        return setNoMoreData(noMoreData);
    }
}
