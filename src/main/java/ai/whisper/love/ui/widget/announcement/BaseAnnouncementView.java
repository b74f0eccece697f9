/*
 * Drives an announcement banner through two nested state machines. The outer state (0 hidden, 1
 * sliding in, 2 showing, 3 sliding out) moves rootLayout in and out. While the banner is showing,
 * the content state moves each text view in contentLayout through a 1.5 s pause, a scroll if the
 * text is wider than the box, a second 1.5 s pause, a slide out, and a slide in of the next item.
 * Subclasses supply items through getAnnouncement and turn them into tagged TextViews through
 * createAnnouncementView; when no item is left the banner exits and then calls showAnnouncement
 * again. Each async step ends in an animator listener or timer callback that moves the state on,
 * so every cancel path first raises a flag or disposes the timer to break that chain.
 */
package ai.whisper.love.ui.widget.announcement;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lychat.love.R;
import com.tormeria.CommonUtils;
import com.tormeria.Disposable3;
import com.tormeria.PixelUtils;
import com.tormeria.SchedulerProvider;
import com.tormeria.ViewOffsets;
import com.tormeria.Observable2;

import java.util.concurrent.TimeUnit;

public abstract class BaseAnnouncementView<T> extends FrameLayout {
    /**
     * Each xxxCancelled flag is set just before its animator is cancelled and cleared when the
     * animator is started. Android also calls onAnimationEnd when an animator is cancelled, so the
     * end listeners check the flag to avoid moving the state on after a cancel.
     */
    public boolean enterCancelled;
    public boolean exitCancelled;
    public boolean started = false;
    /**
     * Outer state: 0 is hidden and empty, 1 is entering, 2 is shown with the content cycling, and
     * 3 is exiting. Only setState changes it.
     */
    public int state = 0;
    /**
     * Content state: 0 is idle, 1 is a new text shifting in, 2 is the first pause, 3 is scrolling,
     * 4 is the second pause followed by fetching the next item, and 5 is the current text sliding
     * out.
     */
    public int contentState = 0;
    public boolean shiftCancelled;
    public boolean removeCancelled;
    public boolean scrollCancelled;
    /**
     * The enter and exit animators are created once, on first use, and reused; their listener is
     * replaced on every start.
     */
    public ValueAnimator enterAnimator;
    public ValueAnimator exitAnimator;
    public ConstraintLayout rootLayout;
    public FrameLayout contentLayout;
    public ImageView iconView;
    /**
     * These fields hold the latest per-text animators, which are recreated on each call, so the
     * cancel methods can reach them.
     */
    public ValueAnimator shiftAnimator;
    public ValueAnimator scrollAnimator;
    public ValueAnimator removeAnimator;
    /**
     * These are the pending 1.5 s timers of content states 4 and 2. Each callback clears its field
     * before acting, and cancelAllAnimations disposes any timer still pending.
     */
    public Disposable3 stateDelayDisposable;
    public Disposable3 contentDelayDisposable;

    public BaseAnnouncementView(Context context) {
        super(context);
        initViews();
    }

    public BaseAnnouncementView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public BaseAnnouncementView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public abstract void setIconByType(int type);

    public abstract T getAnnouncement();

    /**
     * A request for the current state is logged and ignored, so a repeated request cannot restart
     * an animation.
     */
    private void setState(int target) {
        if (state == target) {
            CommonUtils.logMessage("State not changed: " + state + " | " + target);
            return;
        }

        state = target;
        switch (state) {
            case 0:
                setVisibility(GONE);
                // Clears all text views so that the next showAnnouncement starts with its view as
                // child 0.
                contentLayout.removeAllViews();
                break;
            case 1:
                setVisibility(VISIBLE);
                startEnterAnimation(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Skipped after cancelEnterAnimation, so stopping during entry leaves the
                        // state as stop set it.
                        if (!enterCancelled) {
                            setState(2);
                        }
                    }
                });
                break;
            case 3:
                startExitAnimation(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (!exitCancelled) {
                            // After hiding, the banner polls again, so an item queued during the
                            // exit starts a new entry. With nothing queued, the view stays hidden.
                            setState(0);
                            showAnnouncement();
                        }
                    }
                });
                break;
            case 2:
                // Entry is finished, so the content cycle starts with its first pause.
                // contentState is 0 here (initially, after an empty fetch, or after stop), so this
                // change is not ignored.
                setContentState(2);
                break;
            default:
                CommonUtils.logMessage("Wrong state: " + state);
                break;
        }

    }

    /**
     * Cases 1, 3 and 5 read child 0 of contentLayout, which must be a TextView. In case 1 its tag
     * must also be an Integer, as createTextView sets.
     */
    private void setContentState(int target) {
        if (contentState == target) {
            CommonUtils.logMessage("State not changed: " + contentState);
            return;
        }

        contentState = target;

        switch (contentState) {
            case 0:
                break;
            case 1:
                // Case 5 has already removed the old text, so the next text is now child 0,
                // sitting at translationX equal to the box width. It is shifted to 0 over 300 ms
                // and the icon is switched to its type.
                TextView preTv1 = (TextView) contentLayout.getChildAt(0);
                setIconByType((Integer) preTv1.getTag());
                animateShift(preTv1, (int) preTv1.getTranslationX(), 0,
                        new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                if (!shiftCancelled) {
                                    setContentState(2);
                                }
                            }
                        });
                break;
            case 3:
                TextView preTv3 = (TextView) contentLayout.getChildAt(0);
                float mesuLength = measureTextWidth(preTv3);
                // Example: a 300 px box and a 500 px text give the target min(0, 300 - 500) =
                // -200, so the scroll stops with the end of the text at the right edge. Text that
                // fits skips straight to the second pause.
                if (mesuLength > contentLayout.getWidth()) {
                    animateScroll(preTv3, (int) preTv3.getTranslationX(),
                            (int) Math.min(0, contentLayout.getWidth() - measureTextWidth(preTv3)),
                            new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    if (!scrollCancelled) {
                                        setContentState(4);
                                    }
                                }
                            });
                } else {
                    setContentState(4);
                }
                break;
            case 2:
                // First pause: the text rests for 1.5 s before the width check in state 3.
                contentDelayDisposable = Observable2.timer(1500, TimeUnit.MILLISECONDS)
                        .subscribeOn(SchedulerProvider.io()).observeOn(SchedulerProvider.mainThread()).subscribe(() -> {
                            contentDelayDisposable = null;
                            setContentState(3);
                        });
                break;
            case 5:
                TextView preTV5 = (TextView) contentLayout.getChildAt(0);
                // Slides child 0 left by its own width, starting from where the scroll left it. At
                // the end it is removed, so the waiting text becomes child 0 for state 1.
                animateRemove(preTV5, (int) preTV5.getTranslationX(), -preTV5.getWidth(),
                        new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                if (!removeCancelled) {
                                    contentLayout.removeView(preTV5);
                                    setContentState(1);
                                }
                            }
                        });

                break;
            case 4:
                // Second pause, then the next item. If an item comes back, its view is placed just
                // past the right edge (translationX equal to the box width) as child 1, and state
                // 5 slides the current text out. Otherwise the content goes idle and the banner
                // exits.
                stateDelayDisposable = Observable2.timer(1500, TimeUnit.MILLISECONDS)
                        .subscribeOn(SchedulerProvider.io()).observeOn(SchedulerProvider.mainThread()).subscribe(() -> {
                            stateDelayDisposable = null;
                            T announcement = getAnnouncement();
                            if (announcement != null) {
                                TextView announcementView = createAnnouncementView(announcement);
                                if (announcementView != null) {

                                    announcementView
                                            .setTranslationX(contentLayout.getWidth());
                                    contentLayout.addView(announcementView);

                                    setContentState(5);

                                } else {
                                    setContentState(0);
                                    setState(3);
                                }

                            } else {
                                setContentState(0);
                                setState(3);
                            }
                        });
                break;
            default:
                CommonUtils.logMessage("Wrong content state: " + contentState);
                break;
        }
    }

    @Nullable
    public abstract TextView createAnnouncementView(T announcement);

    /**
     * Moves rootLayout from offset 375 to offset 17 over 300 ms through ViewOffsets.translateX.
     * Clearing the listeners first keeps a listener from an earlier start from firing again.
     */
    public final void startEnterAnimation(Animator.AnimatorListener listener) {
        ValueAnimator animator = enterAnimator;
        if (animator == null) {
            animator = ValueAnimator.ofFloat(375.0f, 17.0f);
            animator.addUpdateListener(valueAnimator -> {
                float hOffset = (float) valueAnimator.getAnimatedValue();
                ViewOffsets.translateX(rootLayout, hOffset);
            });
            animator.setDuration(300);
            enterAnimator = animator;
        }
        animator.removeAllListeners();
        animator.addListener(listener);
        enterCancelled = false;
        animator.start();
    }

    public final void startExitAnimation(Animator.AnimatorListener listener) {
        ValueAnimator animator = exitAnimator;
        if (animator == null) {
            // Starts at 17, where the enter animation stops, so the exit begins without a jump; it
            // ends at -341.
            animator = ValueAnimator.ofFloat(17.0f, -341.0f);
            animator.addUpdateListener(valueAnimator -> {
                float hOffset = (float) valueAnimator.getAnimatedValue();
                ViewOffsets.translateX(rootLayout, hOffset);
            });
            animator.setDuration(300);
            exitAnimator = animator;
        }

        animator.removeAllListeners();
        animator.addListener(listener);
        exitCancelled = false;
        animator.start();
    }

    /**
     * Sets the layout width to the measured text width, truncated to an int. The view must already
     * have layout params, as createTextView gives it; a null view is ignored.
     */
    public void fitWidthToText(TextView textView) {
        if (textView != null) {
            float textWidth = measureTextWidth(textView);
            ViewGroup.LayoutParams lp = textView.getLayoutParams();
            lp.width = (int) textWidth;
            textView.setLayoutParams(lp);
        }
    }

    /**
     * Disposes the pending timers before cancelling the animators, so no timer callback can start
     * a new step. Each cancel sets its flag, so the end listeners do nothing.
     */
    public final void cancelAllAnimations() {
        if (stateDelayDisposable != null) {
            if (!stateDelayDisposable.isDisposed()) {
                stateDelayDisposable.dispose();
            }
        }
        if (contentDelayDisposable != null) {
            if (!contentDelayDisposable.isDisposed()) {
                contentDelayDisposable.dispose();
            }
        }

        cancelEnterAnimation();
        cancelExitAnimation();
        cancelShiftAnimation();
        cancelRemoveAnimation();
        cancelScrollAnimation();

    }

    public final void cancelShiftAnimation() {
        if (shiftAnimator != null) {
            shiftCancelled = true;
            shiftAnimator.cancel();
        }
    }

    public final void cancelRemoveAnimation() {
        if (removeAnimator != null) {
            removeCancelled = true;
            removeAnimator.cancel();
        }
    }

    public final void cancelScrollAnimation() {
        if (scrollAnimator != null) {
            scrollCancelled = true;
            scrollAnimator.cancel();
        }
    }

    public final void cancelEnterAnimation() {
        ValueAnimator animator = enterAnimator;
        if (animator != null) {
            enterCancelled = true;
            animator.cancel();
        }
    }

    public final void cancelExitAnimation() {
        ValueAnimator animator = exitAnimator;
        if (animator != null) {
            exitCancelled = true;
            animator.cancel();
        }
    }

    /**
     * Repeated calls do nothing until stop clears started.
     */
    public void start() {
        if (started) return;

        started = true;

        showAnnouncement();
    }

    /**
     * Polls one item. If there is none, or no view is made for it, nothing changes. Otherwise the
     * view is added, the icon is set from its Integer tag and the entry begins.
     */
    public void showAnnouncement() {
        T announcement = getAnnouncement();
        if (announcement != null) {
            TextView announcementView = createAnnouncementView(announcement);
            if (announcementView != null) {
                contentLayout.addView(announcementView);

                setIconByType((Integer) announcementView.getTag());

                setState(1);
            }
        }
    }

    /**
     * Each call builds a new 300 ms animator over integer translationX values; the field keeps
     * only the latest one for cancelShiftAnimation. animateRemove works the same way.
     */
    public final void animateShift(View view, int from, int to, Animator.AnimatorListener listener) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        shiftAnimator = animator;
        animator.addUpdateListener(
                animation -> view.setTranslationX((int) animation.getAnimatedValue()));
        animator.setDuration(300);
        animator.addListener(listener);
        shiftCancelled = false;
        animator.start();
    }

    public final void animateRemove(View view, int from, int to, Animator.AnimatorListener listener) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        removeAnimator = animator;
        animator.addUpdateListener(
                animation -> view.setTranslationX((int) animation.getAnimatedValue()));
        animator.setDuration(300);
        animator.addListener(listener);
        removeCancelled = false;
        animator.start();
    }

    /**
     * Runs at constant speed, using linear interpolation and a duration derived from the distance.
     * For example, 200 px gives 200 / 0.05 = 4000, which PixelUtils.pxToDp converts before the
     * result is used as milliseconds.
     */
    public final void animateScroll(View view, int from, int to, Animator.AnimatorListener listener) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        scrollAnimator = animator;
        animator.addUpdateListener(
                animation -> view.setTranslationX((int) animation.getAnimatedValue()));
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(PixelUtils.pxToDp(Math.abs(from - to) / 0.05f));
        animator.addListener(listener);
        scrollCancelled = false;
        animator.start();
    }

    /**
     * The Integer tag carries the type, and showAnnouncement and content state 1 pass it to
     * setIconByType. The width is wrap_content until fitWidthToText sets it.
     */
    public TextView createTextView(int type) {
        TextView textView = new TextView(getContext());
        FrameLayout.LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT);
        textView.setLayoutParams(lp);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setTextColor(getResources().getColor(R.color.main_txt));
        textView.setSingleLine();
        textView.setTag(type);

        return textView;
    }

    /**
     * Hides the banner and drops its views, resets the content state, then cancels the timers and
     * animators. The cancel flags keep the end listeners from restarting the cycle.
     */
    public void stop() {
        if (!started) return;

        started = false;

        if (state != 0) {
            setState(0);
        }

        if (contentState != 0) {
            setContentState(0);
        }

        cancelAllAnimations();
    }


    /**
     * A layout of width Integer.MAX_VALUE keeps each line unwrapped, so the sum of the line widths
     * is the full text width. There is more than one line only if the text contains line breaks.
     * 10 dp is added as padding.
     */
    public final float measureTextWidth(TextView target) {
        TextPaint paint = target.getPaint();
        StaticLayout staticLayout = new StaticLayout(target.getText(), paint, Integer.MAX_VALUE,
                Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false);
        int lineCount = staticLayout.getLineCount();
        float textWidth = 0f;
        for (int line = 0; line < lineCount; line++) {
            float lineWidth = staticLayout.getLineWidth(line);
            textWidth += lineWidth;
        }

        return textWidth + PixelUtils.dpToPx(10);
    }

    public void initViews() {
        // Inflates into this view itself, so rootLayout, iconView and contentLayout are its
        // descendants. This runs from every constructor, before any subclass fields are set.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.notice_view, this);
        rootLayout = rootView.findViewById(R.id.cl_root);
        iconView = rootView.findViewById(R.id.iv_icon);
        contentLayout = rootView.findViewById(R.id.fl_content);
    }
}
