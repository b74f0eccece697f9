// Stand-in for XUI's LabelImageView (com.github.xuexiangjys:XUI), not served: an ImageView with a corner label, plain here.
package com.xuexiang.xui.widget.textview.label;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class LabelImageView extends ImageView {
    public LabelImageView(Context context) {
        super(context);
    }

    public LabelImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
