// Stand-in for XUI's SwitchButton (com.github.xuexiangjys:XUI), not served: a plain CompoundButton
// (checked state, click toggles, OnCheckedChangeListener).
package com.xuexiang.xui.widget.button.switchbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

public class SwitchButton extends CompoundButton {
    public SwitchButton(Context context) {
        super(context);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
