/*
 * Draws expanding, fading concentric rings. A new ring starts every interval, and over duration
 * each one grows from initRadiusRatio of half the width out to half the width while its alpha
 * falls from 255 to 0. A CountDownTimer with an effectively endless length ticks every 16 ms, adds
 * the time since the last tick to elapsed and invalidates the view. onDraw works out every ring
 * from elapsed alone. Times are kept in milliseconds internally, while the setters take seconds.
 */
package ai.whisper.uisp.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;

import com.tormeria.PixelUtils;
import com.tormeria.UikitResources;

public class CircleWave extends View {
    public static final int TICK_INTERVAL_MS = 16;

    public Paint paint;
    public int strokeWidth, color;
    public long duration, interval;
    public float initRadiusRatio;
    public CountDownTimer timer;
    public long elapsed;

    public final void initPaint() {
        paint = new Paint();

        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
    }

    public CircleWave(Context context) {
        this(context, null);
    }

    public CircleWave(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleWave(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                UikitResources.Styleable.uikit_circle_wave, defStyleAttr, 0);

        this.color = typedArray.getColor(
                UikitResources.Styleable.uikit_circle_wave_uikit_color, Color.WHITE);

        // Read as an integer attribute. The default is 1 dp converted to pixels.
        this.strokeWidth = typedArray.getInt(
                UikitResources.Styleable.uikit_circle_wave_uikit_stroke_width, PixelUtils.dpToPx(1f));

        // Converts seconds to milliseconds. The defaults give 3000 ms per ring and 1000 ms between
        // rings.
        this.duration = (long) (typedArray.getFloat(
                UikitResources.Styleable.uikit_circle_wave_uikit_duration, 3f) * 1000);

        this.interval = (long) (typedArray.getFloat(
                UikitResources.Styleable.uikit_circle_wave_uikit_interval, 1f) * 1000);

        this.initRadiusRatio = typedArray.getFloat(
                UikitResources.Styleable.uikit_circle_wave_uikit_init_radius_ratio, 0.25f);

        typedArray.recycle();

        initPaint();
    }

    public final boolean isTimerRunning() {
        return this.timer != null;
    }

    /**
     * 停止动画
     */
    public void stop() {
        cancelTimer();
    }

    /**
     * 从头开始
     */
    public void restart() {
        // Zeroing elapsed before starting makes the rings grow again from none.
        this.elapsed = 0;
        startTimer();
    }

    /**
     * 继续动画
     */
    public void resume() {
        startTimer();
    }

    public final void startTimer() {
        cancelTimer();

        // the timer effectively never finishes; elapsed time is accumulated from tick differences
        final long[] lastTickMs = new long[]{Long.MAX_VALUE};
        // lastTickMs sits in an array so the anonymous timer can update it. It starts equal to the
        // timer length, so the first tick adds only the time that has actually counted down.
        timer = new CountDownTimer(lastTickMs[0], TICK_INTERVAL_MS) {
            @Override
            public void onTick(long millisUntilFinished) {
                // For example, ticks reporting MAX−16 and then MAX−33 add 16 ms and then 17 ms.
                elapsed += (lastTickMs[0] - millisUntilFinished);
                lastTickMs[0] = millisUntilFinished;
                invalidate();
            }

            @Override
            public void onFinish() {
                // Runs only if the timer's length ever runs out. Clearing timer makes
                // isTimerRunning report false.
                timer = null;
                invalidate();
            }
        };

        timer.start();
    }

    public void reset() {
        elapsed = 0;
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
        stop();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Ring sizes come from the width only, and the rings are centred in the view.
        float originalRadius = getWidth() / 2f;
        float radius = originalRadius * initRadiusRatio;

        // Folds elapsed into one ring lifetime, plus one extra duration once a full duration has
        // passed, so rings still fading from the previous cycle are drawn. With duration 3000,
        // interval 1000 and elapsed 7500: el is 1500 + 3000 = 4500, and the loop visits 4500,
        // 3500, 2500, 1500 and 500. Only ages under 3000 are drawn, which gives three rings.
        // duration must stay above zero for the modulo.
        long el = elapsed % duration;
        if (elapsed > duration) {
            el = el + duration;
        }
        while (el > 0) {
            // ratio is the ring's age over its lifetime. At age 1500 of 3000 it is 0.5, which
            // gives alpha 127 and a radius halfway from the start radius to the edge.
            float ratio = ((el / 1f) / duration);
            if (ratio < 1) {
                paint.setAlpha((int) ((1 - ratio) * 255));
                canvas.drawCircle(getWidth() / 2f, getHeight() / 2f,
                        radius + ratio * (originalRadius - radius), paint);
            }
            // Steps to the ring emitted one interval later, which is younger. interval must be
            // positive for this loop to end.
            el -= interval;
        }
    }

    /**
     * 波纹颜色
     * @param color 颜色
     */
    public void setColor(int color) {
        if (this.color == color) {
            return;
        }

        this.color = color;
        paint.setColor(color);
        invalidate();
    }

    /**
     * 扩散动画一次持续时间, 单位 s
     * @param duration 时长 (s)
     */
    public void setDuration(float duration) {
        long dur = (long) (duration * 1000);
        if (this.duration != dur) {
            this.duration = dur;

            // Restarts the timer and keeps elapsed, so the rings are redrawn against the new
            // duration from the current time.
            if (isTimerRunning()) {
                resume();
            }
        }
    }

    /**
     * 设置初始半径在父容器中占比，0 - 1，1表示与父容器同大
     *
     * @param initRadiusRatio 占比
     */
    public void setInitRadiusRatio(float initRadiusRatio) {
        if (this.initRadiusRatio == initRadiusRatio) {
            return;
        }

        this.initRadiusRatio = initRadiusRatio;
        invalidate();
    }

    /**
     * 波纹发射间隔, 单位 s
     * @param interval 间隔 (s)
     */
    public void setInterval(float interval) {
        long inter = (long) (interval * 1000);
        if (this.interval == inter) {
            return;
        }

        // Nothing is invalidated here. The next tick's redraw picks up the new interval.
        this.interval = inter;
    }

    /**
     * 波纹是圆环线的宽度
     * @param strokeWidth 宽度
     */
    public void setStrokeWidth(int strokeWidth) {
        if (this.strokeWidth == strokeWidth) {
            return;
        }

        this.strokeWidth = strokeWidth;
        // The paint is updated alongside the field, because onDraw uses only the paint's stroke
        // width.
        paint.setStrokeWidth(strokeWidth);
        invalidate();
    }
}
