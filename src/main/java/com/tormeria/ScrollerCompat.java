/*
 * Scroller wrapper for API 14 that answers computeScrollOffset by delegating to the inherited
 * scroller.
 */
package com.tormeria;

import android.annotation.TargetApi;
import android.content.Context;

@TargetApi(14)
public class ScrollerCompat extends ScrollerWrapper {

    public ScrollerCompat(Context context) {
        super(context);
    }

    @Override
    public boolean computeScrollOffset() {
        return scroller.computeScrollOffset();
    }
}
