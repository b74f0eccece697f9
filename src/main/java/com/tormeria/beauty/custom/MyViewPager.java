/*
 * A ViewPager whose swiping can be turned off, through the XML attribute canScroll (default true)
 * or at runtime through setCanScroll. When it is off, both touch handlers return false, so the
 * pager neither intercepts nor consumes touches and they pass on to other views. When it is on,
 * both handlers defer to ViewPager but report any exception as an unhandled event.
 */
package com.tormeria.beauty.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.tormeria.AppResources;

public class MyViewPager extends ViewPager {
    public MyViewPager(Context context) {
        this(context, null);
    }

    public boolean canScroll;

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray ta = context.obtainStyledAttributes(attrs, AppResources.styleable.MyViewPager);
        canScroll = ta.getBoolean(AppResources.styleable.MyViewPager_canScroll, true);
        // Returns the TypedArray to its pool, so it must not be read after this point.
        ta.recycle();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (canScroll) {
            try {
                // An exception from the superclass is swallowed and reported as not intercepted
                // instead of crashing the touch dispatch.
                return super.onInterceptTouchEvent(ev);
            } catch (Exception e) {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (canScroll) {
            try {
                return super.onTouchEvent(ev);
            } catch (Exception e) {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Takes effect on the next touch event. Programmatic page changes such as setCurrentItem are
     * not affected.
     */
    public void setCanScroll(boolean b) {
        canScroll = b;
    }
}
