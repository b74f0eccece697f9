// Stand-in for XUI's LabelTextView (com.github.xuexiangjys:XUI), not served: a TextView that draws a
// small label text in its top-right corner.
package com.xuexiang.xui.widget.textview.label;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

public class LabelTextView extends TextView {
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String labelText;

    public LabelTextView(Context context) {
        this(context, null);
    }

    public LabelTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        labelPaint.setTextAlign(Paint.Align.RIGHT);
    }

    public void setLabelText(String text) {
        labelText = text;
        invalidate();
    }

    /**
     * Draws the label as plain right-aligned text at 0.6 times the text size, without the corner
     * banner shape that XUI's label views draw.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (labelText != null) {
            labelPaint.setColor(getCurrentTextColor());
            labelPaint.setTextSize(getTextSize() * 0.6f);
            canvas.drawText(labelText, getWidth(), labelPaint.getTextSize(), labelPaint);
        }
    }
}
