// Stand-in for XUI's LinkageTextView (com.github.xuexiangjys:XUI), not served: a TextView.
package com.xuexiang.xui.widget.layout.linkage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class LinkageTextView extends TextView {
    public LinkageTextView(Context context) {
        super(context);
    }

    public LinkageTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
