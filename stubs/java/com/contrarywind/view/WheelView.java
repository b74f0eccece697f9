// Stand-in for Android-PickerView's WheelView (com.contrarywind:wheelview), not served. The app only
// names its nested listener type, under the library's obfuscated name `c`, as a parameter/field type;
// nothing in the app calls a member of it.
package com.contrarywind.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class WheelView extends View {
    public interface c {
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
