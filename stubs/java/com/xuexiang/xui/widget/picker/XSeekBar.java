// Stand-in for XUI's XSeekBar (com.github.xuexiangjys:XUI), not served: a horizontal bar drawn up to its
// value (0..100).
package com.xuexiang.xui.widget.picker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class XSeekBar extends View {
    private static final int MAX = 100;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int value;

    public XSeekBar(Context context) {
        super(context);
    }

    public XSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDefaultValue(int value) {
        this.value = Math.max(0, Math.min(MAX, value));
        invalidate();
    }

    /**
     * Draws only a grey track with a filled part up to the value; unlike XUI's seek bar, there is
     * no thumb and no dragging.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        paint.setStrokeWidth(Math.max(2, getHeight() / 4f));
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(0, y, getWidth(), y, paint);
        paint.setColor(0xFF25C8B8);
        canvas.drawLine(0, y, getWidth() * value / (float) MAX, y, paint);
    }
}
