/*
 * Scrolls one string right to left across the view as a repeating marquee. setContent arms a
 * pre-draw listener that starts the first copy. Each copy is a new TextView animated from the
 * right edge to just past the left edge, then removed. When a copy's right end has moved spacing
 * pixels in from the right edge, the next copy starts, so copies follow each other with that gap
 * while content is set and the view is attached.
 */
package ai.whisper.love.ui.widget.announcement;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tormeria.PixelUtils;

public class ChatAnnouncementView extends FrameLayout {
    public static final String TAG = "ChatAnnouncementView";
    /**
     * Pixels per millisecond, used to derive the scroll duration.
     */
    public static final float SCROLL_SPEED = 0.1f;
    public final int spacing;
    public boolean attached;
    /**
     * False while the newest copy has not yet reached stopX. During that time startScrolling does
     * nothing, so a repeated setContent adds no extra copy, and the next copy picks up the new
     * content.
     */
    public boolean ready = true;
    public String content;
    public final ViewTreeObserver.OnPreDrawListener preDrawListener =
            new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // Removes itself first so it runs once per setContent, after layout has given
                    // the view its width.
                    getViewTreeObserver().removeOnPreDrawListener(this);
                    startScrolling();

                    return true;
                }
            };

    public ChatAnnouncementView(Context context) {
        this(context, null);
    }

    public ChatAnnouncementView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatAnnouncementView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        spacing = PixelUtils.dpToPx(context, 20f);
    }

    public final void startScrolling() {
        if (!ready || !attached || TextUtils.isEmpty(content)) return;

        TextView textView = createTextView(content);

        addView(textView);

        animateText(textView, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                removeView(textView);
            }
        });
    }

    public final TextView createTextView(String content) {
        TextView textView = new TextView(getContext());
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT);
        textView.setLayoutParams(lp);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setTextColor(0xffffffff);
        textView.setSingleLine();
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        textView.setText(content);

        return textView;
    }

    public final int measureTextWidth(TextView target) {
        TextPaint paint = target.getPaint();
        StaticLayout staticLayout = new StaticLayout(target.getText(), paint, Integer.MAX_VALUE,
                Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false);
        int lineCount = staticLayout.getLineCount();
        float textWidth = 0f;
        for (int line = 0; line < lineCount; line++) {
            float lineWidth = staticLayout.getLineWidth(line);
            textWidth += lineWidth;
        }

        return (int) (textWidth + PixelUtils.dpToPx(10));
    }

    public final void animateText(TextView view, Animator.AnimatorListener listener) {
        ready = false;
        int width = getWidth();
        // With no room beyond the gap, nothing is animated. The listener is called directly with a
        // null animation, so the caller removes the text view at once.
        if (width <= spacing) {
            ready = true;
            listener.onAnimationEnd(null);
            return;
        }

        int textWidth = measureTextWidth(view);
        // Example: width 300, spacing 40 and text width 200 give stopX = 60 and a duration of (300
        // + 200) / 0.1 = 5000 ms. When the left edge of the text reaches 60, its right end is 40
        // px from the right edge and the next copy starts.
        int stopX = width - spacing - textWidth;
        ObjectAnimator objectAnimator =
                ObjectAnimator.ofFloat(view, "translationX", width, -textWidth);
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.addListener(listener);
        objectAnimator.setDuration((long) ((width + textWidth) / SCROLL_SPEED));
        long t = System.currentTimeMillis();

        objectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Object animatedValue = animation.getAnimatedValue();
                if (animatedValue instanceof Float) {
                    if (((Float) animatedValue) <= (float) stopX
                            && System.currentTimeMillis() - t >= 100) {
                        objectAnimator.removeUpdateListener(this);
                        ready = true;
                        startScrolling();
                    }
                }
            }
        });

        objectAnimator.start();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        attached = true;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        attached = false;

        // Drops any start still waiting for a draw. With attached false, startScrolling also
        // returns early until the view is attached again.
        getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            // Children get an unspecified width, so a text wider than the view is measured at its
            // full length instead of being clipped to the parent.
            v.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), heightMeasureSpec);
        }
    }

    public void setContent(String content) {
        this.content = content;
        if (TextUtils.isEmpty(content)) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            // Removing before adding keeps a single registration when setContent is called
            // repeatedly.
            getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
            getViewTreeObserver().addOnPreDrawListener(preDrawListener);
        }
    }
}
