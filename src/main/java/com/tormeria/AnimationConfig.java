package com.tormeria;

import android.animation.Animator;
import android.content.res.Resources;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Interpolator;

import androidx.annotation.FloatRange;

/**
 * 动画配置类
 */
public abstract class AnimationConfig<T> {

    /**
     * 默认的动画执行时间
     */
    public static final long DEFAULT_DURATION = Resources.getSystem().getInteger(android.R.integer.config_mediumAnimTime);
    /**
     * 默认的动画插值器
     */
    public static final Interpolator DEFAULT_INTERPOLATOR = new AccelerateDecelerateInterpolator();

    /**
     * 日志标记
     */
    public String tag = getClass().getSimpleName();

    /**
     * 动画插值器
     */
    public Interpolator interpolator = DEFAULT_INTERPOLATOR;
    /**
     * 动画执行时间
     */
    public long duration = DEFAULT_DURATION;
    /**
     * if fillAfter is true, the transformation that this animation
     * performed will persist when it is finished.
     */
    public boolean fillAfter = true;
    /**
     * if fillBefore is true, this animation will apply its transformation
     * before the start time of the animation. *
     */
    public boolean fillBefore;
    /**
     * 记录View的x轴中心点
     */
    public float pivotX;
    /**
     * 记录View的y轴中心点
     */
    public float pivotY;

    /**
     * 起始 X 轴中心点
     */
    public float fromPivotX;
    /**
     * 起始 Y 轴中心点
     */
    public float fromPivotY;
    /**
     * 创建动画后重置配置
     */
    public final boolean resetOnStart;
    /**
     * 创建动画后回调 onAnimationPrepared
     */
    public final boolean resetOnEnd;

    /**
     * T is the subclass type the setters return for chaining; both flags are fixed for the
     * object's life.
     */
    public AnimationConfig(boolean resetOnStart, boolean resetOnEnd) {
        this.resetOnStart = resetOnStart;
        this.resetOnEnd = resetOnEnd;
    }

    /**
     * Create animation.
     *
     * @param enter Whether it is to enter or exist.
     * @return Animation.
     */
    public final Animation buildAnimation(boolean enter) {
        // Logged, then created from the current values; the reset comes after, so this build still
        // uses what the setters set.
        logConfig();
        Animation animation = createAnimation(enter);
        if (resetOnStart) {
            reset();
        }
        // resetOnEnd triggers the onAnimationPrepared hook, not a second reset.
        if (resetOnEnd) {
            onAnimationPrepared();
        }
        return animation;
    }

    /**
     * Create animator.
     *
     * @param enter Whether it is to enter or exist.
     * @return Animator.
     */
    public final Animator buildAnimator(boolean enter) {
        logConfig();
        Animator animator = createAnimator(enter);
        if (resetOnStart) {
            reset();
        }
        if (resetOnEnd) {
            onAnimationPrepared();
        }
        return animator;
    }

    public String describeConfig() {
        String i = interpolator == null
                ? "null"
                : interpolator.getClass().getSimpleName();
        return "BaseConfig{" +
                "interpolator=" + i +
                ", duration=" + duration +
                ", pivotX=" + pivotX +
                ", pivotY=" + pivotY +
                ", fillBefore=" + fillBefore +
                ", fillAfter=" + fillAfter +
                '}';
    }

    /**
     * 应用属性到 Animator 上
     *
     * @param animation 动画对象
     */
    public void applyTo(Animator animation) {
        if (animation == null) {
            return;
        }
        // Animator has no fill flags, so only duration and interpolator apply here.
        animation.setDuration(duration);
        animation.setInterpolator(interpolator);
    }

    /**
     * 应用属性到 Animation 上
     *
     * @param animation 动画对象
     */
    public void applyTo(Animation animation) {
        if (animation == null) {
            return;
        }
        animation.setFillBefore(fillBefore);
        animation.setFillAfter(fillAfter);
        animation.setDuration(duration);
        animation.setInterpolator(interpolator);
    }

    /**
     * 动画创建后回调
     */
    public void onAnimationPrepared() {
        // 默认空实现
    }

    /**
     * 设置动画执行时间
     */
    @SuppressWarnings("unchecked")
    public T setDuration(long duration) {
        this.duration = duration;
        return (T) this;
    }

    /**
     * 设置动画结束后保留结果
     */
    @SuppressWarnings("unchecked")
    public T setFillAfter(boolean fillAfter) {
        this.fillAfter = fillAfter;
        return (T) this;
    }

    /**
     * 设置动画开始前保留结果
     */
    @SuppressWarnings("unchecked")
    public T setFillBefore(boolean fillBefore) {
        this.fillBefore = fillBefore;
        return (T) this;
    }

    /**
     * 设置动画插值器
     */
    @SuppressWarnings("unchecked")
    public T setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
        return (T) this;
    }

    public abstract Animator createAnimator(boolean enter);

    /**
     * 获取动画类 id
     *
     * @return 基于类名的哈希值
     */
    public int getClassId() {
        // Hash of the class's string form, so every instance of one class shares the id.
        return String.valueOf(getClass()).hashCode();
    }

    public void logConfig() {
        if (AnimationLog.isLoggable()) {
            AnimationLog.log(tag, describeConfig(), toString());
        }
    }

    /**
     * Create animation instance.
     *
     * @param enter Whether it is to enter or exist.
     * @return Animation instance.
     */
    public abstract Animation createAnimation(boolean enter);

    /**
     * 设置指定View坐标中心点
     *
     * @param pivotX     View 的 x 轴坐标中心点
     * @param pivotY     View 的 y 轴坐标中心点
     */
    public T setPivot(@FloatRange(from = 0.0f, to = 1.0f) float pivotX,
                      @FloatRange(from = 0.0f, to = 1.0f) float pivotY) {
        // The 0 to 1 range is only annotated; values outside it are stored unchecked.
        this.pivotX = pivotX;
        this.pivotY = pivotY;
        return (T) this;
    }

    /**
     * 设置起始中心点
     *
     * @param pivotX     起始 x 轴中心点
     * @param pivotY     起始 y 轴中心点
     */
    public T setFromPivot(@FloatRange(from = 0.0f, to = 1.0f) float pivotX,
                          @FloatRange(from = 0.0f, to = 1.0f) float pivotY) {
        this.fromPivotX = pivotX;
        this.fromPivotY = pivotY;
        return (T) this;
    }

    /**
     * 设置 X 轴中心点
     *
     * @param pivotX X轴中心点
     */
    public T setPivotX(@FloatRange(from = 0.0f, to = 1.0f) float pivotX) {
        this.pivotX = pivotX;
        return (T) this;
    }

    /**
     * 设置 Y 轴中心点
     *
     * @param pivotY Y轴中心点
     */
    public T setPivotY(@FloatRange(from = 0.0f, to = 1.0f) float pivotY) {
        this.pivotY = pivotY;
        return (T) this;
    }

    /**
     * Restores field defaults; duration comes from the system medium animation time and fillAfter
     * returns to true.
     */
    public void reset() {
        this.duration = DEFAULT_DURATION;
        this.interpolator = DEFAULT_INTERPOLATOR;
        this.pivotX = this.pivotY = 0f;
        this.fromPivotX = this.fromPivotY = 0f;
        this.fillBefore = false;
        this.fillAfter = true;
    }
}
