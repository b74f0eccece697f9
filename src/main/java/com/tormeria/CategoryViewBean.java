package com.tormeria;

import android.view.View;
import android.widget.LinearLayout;

import com.tormeria.beautylibrary.bean.MHCommonBean;

/**
 * A category button of the beauty main panel with the params it is added with; mKey is the
 * category name the SDK config is checked against.
 */
public class CategoryViewBean extends MHCommonBean {
    public View view;
    public LinearLayout.LayoutParams layoutParams;

    public CategoryViewBean(View view, LinearLayout.LayoutParams layoutParams, String key) {
        this.view = view;
        this.layoutParams = layoutParams;
        this.mKey = key;
    }

    public View getView() {
        return view;
    }

    public LinearLayout.LayoutParams getLayoutParams() {
        return layoutParams;
    }
}
