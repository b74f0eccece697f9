// Stand-in for XUI's ButtonView (com.github.xuexiangjys:XUI), not served: a button drawn as a TextView.
package com.xuexiang.xui.widget.button;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class ButtonView extends TextView {
    public ButtonView(Context context) {
        super(context);
    }

    public ButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
