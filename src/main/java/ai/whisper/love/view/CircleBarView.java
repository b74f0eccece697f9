/*
 * Draws a dim full ring as the track and a white, round-capped arc over it. setMaxNum and
 * setProgressNum only store the value and invalidate, so the arc is recomputed in the next onDraw.
 */
package ai.whisper.love.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * A circular progress bar: a ring filled clockwise from the top by progress / max.
 */
public class CircleBarView extends View {
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private long maxNum = 100;
    private long progressNum;

    public CircleBarView(Context context) {
        this(context, null);
    }

    public CircleBarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Both rings are 4 dp thick, converted to pixels by the screen density. At density 3 that
        // is 12 px.
        float stroke = 4 * context.getResources().getDisplayMetrics().density;
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(stroke);
        backgroundPaint.setColor(0x33FFFFFF);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.WHITE);
    }

    public void setMaxNum(long maxNum) {
        this.maxNum = maxNum;
        invalidate();
    }

    public void setProgressNum(long progressNum) {
        this.progressNum = progressNum;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke is centred on its path, so half of it is inset on each side to keep the ring
        // from being clipped at the padding edge.
        float inset = progressPaint.getStrokeWidth() / 2;
        bounds.set(getPaddingLeft() + inset, getPaddingTop() + inset,
                getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
        canvas.drawArc(bounds, 0, 360, false, backgroundPaint);
        // Progress above max is clamped to a full circle, and a max of zero or less draws no arc
        // rather than dividing by zero. For example, 30 of 120 gives 360 × 30 / 120 = 90 degrees.
        float sweep = maxNum > 0 ? 360f * Math.min(progressNum, maxNum) / maxNum : 0;
        // Zero degrees points right, so starting at -90 puts the start of the arc at the top.
        canvas.drawArc(bounds, -90, sweep, false, progressPaint);
    }
}
