// Stand-in for XUI's MarqueeTextView (com.github.xuexiangjys:XUI), not served: a single-line TextView
// that shows the given texts one after another, each for a few seconds, in a loop.
package com.xuexiang.xui.widget.textview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class MarqueeTextView extends TextView {
    private static final long SHOW_MILLIS = 3000;
    private final List<String> items = new ArrayList<>();
    private int index;
    private final Runnable next = this::showNext;

    public MarqueeTextView(Context context) {
        super(context);
        setSingleLine();
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine();
    }

    public void startSimpleRoll(List<String> texts) {
        removeCallbacks(next);
        items.clear();
        items.addAll(texts);
        index = 0;
        showNext();
    }

    private void showNext() {
        if (items.isEmpty()) {
            setText(null);
            return;
        }
        setText(items.get(index % items.size()));
        index++;
        if (items.size() > 1) {
            postDelayed(next, SHOW_MILLIS);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
