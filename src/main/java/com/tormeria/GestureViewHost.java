/*
 * Contract a content view fulfils to take part in a refresh layout: it reports whether it can
 * refresh or load more, receives offset changes and touch events, is handed the layout and
 * controller, and supplies an offset animator listener.
 */
package com.tormeria;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

public interface GestureViewHost {

    @NonNull
    View getView();

    @NonNull
    View getHeaderView();

    boolean canRefresh();

    boolean canLoadMore();

    void onOffsetChanged(int offset, int headerHeight, int footerHeight);

    void setRefreshLayout(RefreshLayoutHandle refreshLayout);

    void setEnableNestedScroll(boolean enable);

    void onInitialize(RefreshController refreshController, View header, View footer);

    void onTouchEvent(MotionEvent e);

    ValueAnimator.AnimatorUpdateListener createOffsetAnimator(int offset);
}
