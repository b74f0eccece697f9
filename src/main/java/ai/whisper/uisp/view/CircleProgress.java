/*
 * Draws a pie-shaped wedge and masks it with a bitmap, so only the part of the image under the
 * wedge shows. Progress runs from 0 to 1. It is set directly by setProgress, or driven by a
 * CountDownTimer that ticks every 16 ms over duration seconds and invalidates the view on each
 * tick. When the timer finishes, progress is pinned to 1 and the listener is notified.
 * onSizeChanged scales the bitmap to a square of the view's smaller side and computes the arc
 * bounds, and onDraw paints only once both the bitmap and the bounds exist. The clockwise and
 * reverse flags choose where the wedge starts and which way it grows.
 */
package ai.whisper.uisp.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.tormeria.UikitResources;

public class CircleProgress extends View {
    /**
     * 视图动画计时器的滴答间隔: 16毫秒
     */
    public static final int TICK_INTERVAL_MS = 16;

    public Paint paint;
    public Bitmap backgroundBitmap;
    public float duration, progress;
    public int backgroundResId;
    public PorterDuffXfermode xfermode;
    public CountDownTimer timer;
    public RectF bounds;
    public boolean clockwise;
    public boolean reverse;
    public FinishListener listener;

    public interface FinishListener {
        /**
         * 进度完成回调
         */
        void onFinish();
    }

    public final void initPaint() {
        paint = new Paint();

        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setColor(Color.RED);
        paint.setStrokeWidth(0);

        progress = 0;
        // SRC_IN keeps the bitmap only where the arc has already been drawn in the layer, which
        // produces the masked image.
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);

        // Zero is the value read when no background attribute is given, and in that case no bitmap
        // is decoded.
        if (backgroundResId > 0) {
            backgroundBitmap = BitmapFactory.decodeResource(getResources(), backgroundResId);
        }
    }

    public CircleProgress(Context context) {
        this(context, null);
    }

    public CircleProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.obtainStyledAttributes(attrs,
                UikitResources.Styleable.uikit_circle_progress, defStyleAttr, 0);

        backgroundResId = a.getResourceId(
                UikitResources.Styleable.uikit_circle_progress_uikit_progress_background, 0);

        duration = a.getFloat(UikitResources.Styleable.uikit_circle_progress_uikit_progress_duration, 0);

        progress = a.getFloat(UikitResources.Styleable.uikit_circle_progress_uikit_progress, 0f);

        clockwise = a.getBoolean(UikitResources.Styleable.uikit_circle_progress_uikit_clockwise, true);

        reverse = a.getBoolean(UikitResources.Styleable.uikit_circle_progress_uikit_reverse, false);

        a.recycle();

        initPaint();
    }

    /**
     * 停止进度动画
     */
    public void stop() {
        cancelTimer();
    }

    /**
     * 开始进度动画, 从0到1
     */
    public void start() {
        // Converts seconds to milliseconds. For example, a duration of 2.5 gives a 2500 ms timer,
        // and its first tick yields a progress near 0.
        startTimer((long) (duration * 1000L));
    }

    /**
     * 获得动画持续时间 (s) - 360deg
     *
     * @return 时长 (s)
     */
    public float getDuration() {
        return duration;
    }

    /**
     * 获得进度 0.0 - 1.0
     *
     * @return 进度, 0.0 - 1.0
     */
    public float getProgress() {
        return progress;
    }

    /**
     * 继续动画
     */
    public void resume() {
        // Runs only the remaining share of the full duration. With a duration of 4 s and progress
        // 0.25, the timer lasts 4000 × 0.75 = 3000 ms. Because onTick divides by the full 4000 ms,
        // progress carries on from 0.25.
        startTimer((long) (duration * 1000 * (1 - progress)));
    }

    public final void startTimer(long duration) {
        cancelTimer();

        timer = new CountDownTimer(duration, TICK_INTERVAL_MS) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Measures the time left against the full duration, not against this timer's own
                // length. For example, 1000 ms left of a 4 s duration gives 1 − 1000/4000 = 0.75.
                progress = 1 - (millisUntilFinished / (CircleProgress.this.duration * 1000));
                invalidate();
            }

            @Override
            public void onFinish() {
                // timer is cleared before the listener runs, so a listener that calls start builds
                // a fresh timer.
                timer = null;
                progress = 1;
                invalidate();
                if (listener != null) {
                    listener.onFinish();
                }
            }
        };

        timer.start();
    }

    /**
     * 重置进度条
     */
    public void reset() {
        // setProgress stops the timer only when the value changes. cancelTimer here also covers
        // the case where progress was already 0.
        setProgress(0f);
        cancelTimer();
    }

    public final void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops ticking once the view leaves the window. Progress is kept, so resume can continue
        // from it.
        stop();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (backgroundBitmap == null || bounds == null) {
            return;
        }

        // The offscreen layer covers the bitmap's vertically centred area, so the SRC_IN blend
        // sees only the arc drawn in this call and not earlier canvas content.
        int sc = canvas.saveLayer(0, (getHeight() - backgroundBitmap.getHeight()) / 2f,
                backgroundBitmap.getWidth(), (getHeight() + backgroundBitmap.getHeight()) / 2f, null,
                Canvas.ALL_SAVE_FLAG);

        float startAngle, sweepAngle;
        if (reverse) {
            if (clockwise) {
                // Reverse and clockwise: the wedge runs from the progress point back to the top.
                // At progress 0.25 it starts at 0° and sweeps 270°, ending at 270°, which is 12
                // o'clock.
                startAngle = -90 + 360 * progress;
                sweepAngle = 270 - startAngle;
            } else {
                // Reverse and counter-clockwise: the wedge starts at the top and shrinks as
                // progress grows. At 0.25 it sweeps 270° from −90°.
                startAngle = -90;
                sweepAngle = 360 * (1 - progress);
            }
        } else {
            if (clockwise) {
                // Canvas angles put 0° at 3 o'clock and grow clockwise, so −90° is 12 o'clock.
                startAngle = -90;
                sweepAngle = 360 * progress;
            } else {
                // Counter-clockwise: the wedge always ends at the top while its start moves back.
                // At 0.25 it starts at 180° and sweeps 90°.
                startAngle = 270 - 360 * progress;
                sweepAngle = 360 * progress;
            }
        }

        // useCenter is true, so this draws a filled pie slice rather than a thin arc.
        canvas.drawArc(bounds, startAngle, sweepAngle, true, paint);

        paint.setXfermode(xfermode);
        canvas.drawBitmap(backgroundBitmap, 0, (getHeight() - backgroundBitmap.getHeight()) / 2f, paint);
        // The xfermode is reset so the next drawArc paints normally.
        paint.setXfermode(null);

        canvas.restoreToCount(sc);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Scales the bitmap to a square of the smaller side. For example, a 200×300 view gives a
        // 200×200 bitmap with bounds running from y 50 to y 250.
        int size = Math.min(w, h);
        if (backgroundBitmap != null && size > 0) {
            Bitmap bitmap = Bitmap.createScaledBitmap(backgroundBitmap, size, size, true);
            bounds = new RectF(0, (getHeight() - bitmap.getHeight()) / 2f,
                    bitmap.getWidth(), (getHeight() + bitmap.getHeight()) / 2f);
            // The scaled copy replaces the decoded bitmap, so every later size change rescales
            // from this copy.
            backgroundBitmap = bitmap;
        }
    }

    /**
     * 设置进度条背景图片, 进度条画完成后会使用给定的背景图片来 <code>MASK</code> 进度条视图
     *
     * @param backgroundResId 进度条背景图片的resource id
     */
    public void setBackgroundResId(int backgroundResId) {
        if (this.backgroundResId == backgroundResId) {
            return;
        }

        this.backgroundResId = backgroundResId;

        if (backgroundResId > 0) {
            backgroundBitmap = BitmapFactory.decodeResource(getResources(), backgroundResId);
            // Rescales the newly decoded bitmap to the current size and recomputes the bounds. At
            // zero size the old bounds are kept.
            onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
        } else {
            // A null bitmap makes onDraw return without drawing.
            backgroundBitmap = null;
        }

        invalidate();
    }

    /**
     * 设置进度条是否为顺时针转动
     *
     * @param clockwise true 顺时针, false 逆时针
     */
    public void setClockwise(boolean clockwise) {
        if (this.clockwise == clockwise) {
            return;
        }

        this.clockwise = clockwise;
        invalidate();
    }

    /**
     * 设置动画持续时间, 360deg, 单位 s
     *
     * @param duration 时长 (s)
     */
    public void setDuration(float duration) {
        // Stops any running animation, because onTick's calculation depends on this value.
        this.duration = duration;
        stop();
    }

    /**
     * 进度完成监听
     *
     * @param listener 完成动画后通知对象
     */
    public void setListener(@Nullable FinishListener listener) {
        this.listener = listener;
    }

    /**
     * 设置进度，0.0 - 1.0
     *
     * @param progress 进度，0.0 - 1.0
     */
    public void setProgress(float progress) {
        if (this.progress == progress) {
            return;
        }

        // Stops the timer so its next tick does not overwrite the value just set.
        stop();
        this.progress = progress;
        invalidate();
    }

    /**
     * 设置进度条是否为颠倒的，进度可从 -90 度开始，从终点逆向运动到当前位置
     *
     * @param reverse true 颠倒, false 不颠倒
     */
    public void setReverse(boolean reverse) {
        if (this.reverse == reverse) {
            return;
        }

        this.reverse = reverse;
        invalidate();
    }
}
