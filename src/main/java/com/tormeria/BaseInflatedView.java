/*
 * Inflates a layout chosen by the subclass without attaching it, and offers child lookup plus
 * adding the root to a parent or removing it. Both constructors inflate first and then call
 * initViews, so subclasses find their views there.
 */
package com.tormeria;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * 自定义View基类
 */
public abstract class BaseInflatedView {

    public String tag = getClass().getSimpleName();
    public View rootView;
    public Context context;
    public ViewGroup parent;

    public BaseInflatedView(Context context, ViewGroup parent) {
        this.context = context;
        this.parent = parent;
        // Passing parent with attachToRoot false gives the root the parent's layout params without
        // adding it; attachToParent does the adding.
        rootView = LayoutInflater.from(context).inflate(getLayoutId(), this.parent, false);
        // Called from the base constructor, so subclass field initializers have not run yet when
        // getLayoutId and initViews execute.
        initViews();
    }

    public BaseInflatedView(Context context, ViewGroup parent, Object... param) {
        // init runs before context, parent and rootView are assigned, so an override sees all
        // three as null.
        init(param);

        this.context = context;
        this.parent = parent;
        rootView = LayoutInflater.from(context).inflate(getLayoutId(), this.parent, false);
        initViews();
    }

    public <T extends View> T findView(int id) {
        return rootView.findViewById(id);
    }

    public void init(Object... param){}

    public abstract int getLayoutId();

    public abstract void initViews();

    public void attachToParent() {
        if (parent != null && rootView != null) {
            parent.addView(rootView);
        }
    }

    public void detachFromParent() {
        final ViewParent parent = rootView.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(rootView);
        }
    }

    public View getRootView() {
        return rootView;
    }
}
