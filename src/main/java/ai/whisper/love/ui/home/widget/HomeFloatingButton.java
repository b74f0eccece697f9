/*
 * Shows chat messages in a draggable floating card that flips between two stacked copies of one
 * layout. setMessage fills the hidden copy, and startFlip slides it in while the visible copy
 * slides out. Until that slide and the pause after it end, further setMessage calls are ignored.
 * Dragging moves the card by margins and snaps it to a side on release, while a tap reports the
 * current message to the MessageListener. A null message clears both copies and hides the widget.
 */
package ai.whisper.love.ui.home.widget;

import ai.whisper.uisp.util.ImageLoader;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lychat.love.R;
import com.tormeria.ChatMessage2;
import com.tormeria.PixelUtils;
import com.tormeria.ScreenSize;

import java.util.ArrayList;
import java.util.List;

public class HomeFloatingButton extends FrameLayout {
    public boolean dragging = false;
    public int rawX;
    public int rawY;
    public int lastRawX;
    public int lastRawY;
    public int marginLeft;
    public int marginTop;
    /**
     * Chooses which entry of views comes in next: true means index 1 is filled and slid in while
     * index 0 slides out. The end handler in startFlip toggles it.
     */
    public boolean swapped = true;
    /**
     * Stays set for the whole flip, including the 1500 ms pause, and setMessage uses it to drop
     * messages that arrive in that time.
     */
    public boolean animating = false;
    @Nullable
    public ChatMessage2 message = null;
    /**
     * Called on a tap and at the end of a flip without a null check, so it must be set before
     * either can happen.
     */
    public MessageListener listener;
    public final List<View> views = new ArrayList<>(2);
    public RectF moveArea;

    public final void moveTo(int x, int y) {
        final ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
        layoutParams.setMargins(
                (int) Math.min(Math.max(x, moveArea.left), moveArea.right - getWidth()),
                (int) Math.min(Math.max(y, moveArea.top), moveArea.bottom - getHeight()),
                0, 0);
        setLayoutParams(layoutParams);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (moveArea == null) {
                    moveArea = new RectF(0, 0,
                            ScreenSize.getWidth(),
                            ScreenSize.getHeight());
                }
                marginLeft = getLeft();
                marginTop = getTop();
                lastRawX = Math.round(event.getRawX());
                lastRawY = Math.round(event.getRawY());
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                rawX = Math.round(event.getRawX());
                rawY = Math.round(event.getRawY());
                int dX = rawX - lastRawX;
                int dY = rawY - lastRawY;
                marginLeft += dX;
                marginTop += dY;
                lastRawX = rawX;
                lastRawY = rawY;
                if (dragging || Math.abs(marginLeft - getLeft()) > 5 || Math.abs(marginTop - getTop()) > 5) {
                    moveTo(marginLeft, marginTop);
                    dragging = true;
                }
                break;
            // Unlike FloatingButton, a tap needs no hit test. Any release that did not drag
            // reports the current message, which may be null. No parent intercept request or
            // ACTION_CANCEL case is handled here.
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    moveTo(rawX > moveArea.centerX()
                                    ? (int) moveArea.right - getWidth()
                                    : 0,
                            marginTop);
                } else {
                    listener.onMessageClicked(message);
                }
                break;
        }
        return true;
    }

    /**
     * Plays both 45 dp slides together over 500 ms with an accelerating curve. It then runs a 1500
     * ms ValueAnimator from 1 to 1, which changes nothing and only delays the end. With the flag
     * true, views[0] moves from 0 to -45 dp while views[1] moves from +45 dp to 0.
     */
    public final void startFlip() {
        animating = true;
        final View viewOut = views.get(!swapped ? 1 : 0);
        final View viewIn = views.get(swapped ? 1 : 0);

        ObjectAnimator valueAnimatorA = ObjectAnimator.ofFloat(
                viewOut,
                "translationY",
                0,
                -PixelUtils.dpToPx(45));
        ObjectAnimator valueAnimatorB = ObjectAnimator.ofFloat(
                viewIn,
                "translationY",
                PixelUtils.dpToPx(45),
                0);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(valueAnimatorA, valueAnimatorB);
        animatorSet.setInterpolator(new AccelerateInterpolator());
        animatorSet.setDuration(500);

        ValueAnimator valueAnimator = ValueAnimator.ofInt(1, 1);
        valueAnimator.setDuration(1500);

        AnimatorSet flipAnimatorSet = new AnimatorSet();
        flipAnimatorSet.playSequentially(animatorSet, valueAnimator);

        flipAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator, boolean b) {
                // Only when the whole sequence ends is the flag toggled, the lock released and the
                // listener told that the message is shown.
                swapped = !swapped;
                animating = false;
                listener.onMessageShown(message);
            }
        });
        flipAnimatorSet.start();
    }

    public boolean isAnimating() {
        return animating;
    }

    @Nullable
    public ChatMessage2 getMessage() {
        return message;
    }

    public void setListener(MessageListener listener) {
        this.listener = listener;
    }

    public void setMessage(@Nullable ChatMessage2 message) {
        // While a flip runs, the new message is dropped rather than queued, and the field keeps
        // the previous one.
        if (animating) {
            return;
        }
        this.message = message;

        if (message != null) {
            setVisibility(VISIBLE);
            // Fills the same child that startFlip will slide in, so the new content is in place
            // before the slide starts.
            final View view = views.get(swapped ? 1 : 0);
            ((TextView) view.findViewById(R.id.tv_name)).setText(message.getName());
            ((TextView) view.findViewById(R.id.tv_context)).setText(message.getText());
            // Requests the avatar at 31 dp square, with a placeholder resource.
            ImageLoader.getInstance().loadImageSized(
                    getContext(),
                    message.getAvatarUrl(),
                    view.findViewById(R.id.iv_avatar),
                    R.mipmap.app_today_star_moren,
                    PixelUtils.dpToPx(31),
                    PixelUtils.dpToPx(31),
                    null);
            startFlip();
        } else {
            // Clears both children, not only the visible one. No flip runs and the listener is not
            // called.
            for (View view : views) {
                ((TextView) view.findViewById(R.id.tv_name)).setText(null);
                ((TextView) view.findViewById(R.id.tv_context)).setText(null);
                ImageLoader.getInstance().clearImage(getContext(), view.findViewById(R.id.iv_avatar));
                ((ImageView) view.findViewById(R.id.iv_avatar)).setImageDrawable(null);
            }
            setVisibility(GONE);
        }
    }

    public void setMoveArea(RectF area) {
        this.moveArea = area;
    }

    /**
     * Runs from every constructor. It sizes this frame to 137 by 42 dp and adds two inflated
     * copies of the item layout at the same size. List order matches child order, and the second
     * child added is drawn above the first.
     */
    public final void initViews(Context context) {
        setBackgroundResource(R.mipmap.app_home_user_message_widget_bg);
        setLayoutParams(new ViewGroup.LayoutParams(
                PixelUtils.dpToPx(137),
                PixelUtils.dpToPx(42)));
        for (int i = 0; i < 2; i++) {
            View view = View.inflate(context, R.layout.app_floating_button_home, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(
                    PixelUtils.dpToPx(137),
                    PixelUtils.dpToPx(42)));
            views.add(view);
            addView(view);
        }
    }

    public HomeFloatingButton(Context context) {
        super(context);
        initViews(context);
    }

    public HomeFloatingButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public HomeFloatingButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * onMessageShown is called after a flip ends, with the message set when that flip started.
     * onMessageClicked is called on a tap, possibly with null.
     */
    public interface MessageListener {
        void onMessageShown(ChatMessage2 message);

        void onMessageClicked(@Nullable ChatMessage2 message);
    }
}
