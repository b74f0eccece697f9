/*
 * Adapts Android's OverScroller to the BaseScroller interface; each method passes its arguments
 * unchanged to a single OverScroller call.
 */
package com.tormeria;

import android.annotation.TargetApi;
import android.content.Context;
import android.widget.OverScroller;

/**
 * OverScroller is available from API level 9.
 */
@TargetApi(9)
public class ScrollerWrapper extends BaseScroller {

    public final OverScroller scroller;

    public ScrollerWrapper(Context context) {
        this.scroller = new OverScroller(context);
    }

    @Override
    public boolean computeScrollOffset() {
        return this.scroller.computeScrollOffset();
    }

    @Override
    public void fling(int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8, int i9, int i10) {
        this.scroller.fling(i, i2, i3, i4, i5, i6, i7, i8, i9, i10);
    }

    @Override
    public void forceFinished(boolean z) {
        this.scroller.forceFinished(z);
    }

    @Override
    public int getCurrX() {
        return this.scroller.getCurrX();
    }

    @Override
    public int getCurrY() {
        return this.scroller.getCurrY();
    }

    @Override
    public boolean isFinished() {
        return this.scroller.isFinished();
    }
}
