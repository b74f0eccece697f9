/*
 * Shows one chat message as a banner that slides down from above the view, with the sender's
 * avatar, name and text, and opens that sender's chat when tapped. showMessage binds the message
 * and starts the show animator, and animateOut runs the hide animator. The flags isAnimating,
 * isShown and isTouching are shared by the touch handling, the animators and runWhenIdle, so a new
 * action waits until the banner is idle. An upward drag scrolls the content, and finishDrag plus
 * computeScroll decide whether to snap back or hide. A hide started by the user ends in
 * UserHideCallback, while a hide started by runWhenIdle ends by running pendingAction.
 */
package ai.whisper.love.ui.main.widget;

import ai.whisper.uisp.util.ImageLoader;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Scroller;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.lychat.love.R;
import com.tormeria.AppRouter;
import com.tormeria.ChatMessage;
import com.xuexiang.xui.widget.textview.label.LabelTextView;

/**模仿App系统通知的浮窗
 */
public class AppMsgFloating extends FrameLayout {

    public ImageView avatarView;
    public LabelTextView nameView;
    public TextView messageView;
    /**
     * Set and cleared by the animator listeners, so it is true only while a show or hide animation
     * is running.
     */
    public boolean isAnimating = false;

    /**
     * Becomes true when the show animation ends and false when a hide ends or dismissImmediately
     * runs.
     */
    public boolean isShown = false;
    //是否处于触摸状态
    public boolean isTouching = false;

    /**
     * Obtained on ACTION_DOWN and recycled in finishDrag, so it is only valid between a down and
     * its up or cancel.
     */
    public VelocityTracker velocityTracker;
    public Scroller scroller;
    /**
     * Zero means there is no previous point, so the first ACTION_MOVE after a reset only records
     * its position and scrolls nothing.
     */
    public float lastTouchY;
    public boolean isDragging = false;

    /**
     * Holds a single action. It is run after a hide that was not started by the user, or by
     * dismissImmediately, and then cleared.
     */
    @Nullable
    public Runnable pendingAction;

    /**
     * Zero means the next computeScroll is the first step of a fling. Otherwise it holds the
     * scroll position seen on that first step.
     */
    public int scrollStartY;
    public ObjectAnimator showAnimator;
    public ObjectAnimator hideAnimator;
    //本次隐藏是否由用户滑动触发
    private boolean hideFromUser;

    public UserHideCallback userHideCallback;



    public AppMsgFloating(Context context) {
        super(context);
        initViews(context);
    }

    public AppMsgFloating(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public AppMsgFloating(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    @Override
    public void computeScroll() {
        // Returns true only while the fling started in finishDrag is still running.
        if (scroller.computeScrollOffset()){
            int currY = scroller.getCurrY();
            // On the first step, the fling position is stored and applied, and postInvalidate asks
            // for another pass so the second step can compare positions. If that position is
            // itself 0, the next pass is again treated as a first step.
            if (scrollStartY == 0){
                scrollStartY = currY;
                scrollTo(0,currY);
                postInvalidate();
            }else {
                // A position below the stored start means the fling is heading back toward rest,
                // so the view snaps to 0. Any other result hides the banner as a user dismissal.
                if (scrollStartY -  currY > 0 && !isAnimating){
                    scrollTo(0,0);
                }else {
                    animateOut(true);
                }
                scrollStartY = 0;
            }
        }
    }

    public final void finishDrag() {
        if (isDragging){
            // Units of 1000 give the velocity in pixels per second. An upward swipe yields a
            // negative Y velocity.
            velocityTracker.computeCurrentVelocity(1000);
            int initialVelocity = (int) velocityTracker.getYVelocity();
            //如果之前的动画还没执行完，立刻终止
            scroller.forceFinished(true);
            // Scaling by -0.4 turns an upward swipe into a positive scroll velocity at 40%
            // strength, limited to ±200 px. For example, -1000 px/s becomes a fling of +400.
            scroller.fling(getScrollX(),getScrollY(),0,(int)(initialVelocity * -0.4),-200,200,-200,200);
            // The hide threshold is a quarter of the view's height. For a 200 px tall banner that
            // is 50 px, so a drag that ends at scrollY 60 hides it and one that ends at 40 does
            // not.
            if (getScrollY() > Math.abs((getTop() - getBottom()) / 4)){
                animateOut(true);
            }else {
                // The snap back here only happens if the fling has already finished. Otherwise
                // computeScroll settles the position.
                if (!scroller.computeScrollOffset() && !isAnimating){
                    scrollTo(0,0);
                }
            }
        }
        isDragging = false;
        isTouching = false;
        lastTouchY = 0;
        velocityTracker.recycle();
    }

    public void runWhenIdle(final Runnable action){
        if (isTouching || isAnimating) {
            // Polls every 500 ms until no touch or animation is in progress. The action is only
            // ever run on a later pass, never dropped.
            postDelayed(() -> runWhenIdle(action), 500);
        } else {
            if (!isShown) {
                action.run();
            } else {
                // While a banner is visible, the action is stored and a non-user hide is started,
                // so the hide listener runs it once the banner is gone.
                pendingAction = action;
                animateOut(false);
            }
        }
    }

    public final void animateOut(final boolean fromUser) {
        // Returns without doing anything while another animation runs or when the banner is
        // already hidden.
        if (isAnimating || !isShown) return;
        // Kept in a field because the single listener below is reused by every hide and must know
        // which branch to take.
        hideFromUser = fromUser;
        if (hideAnimator == null) {
            // Created once, on the first hide. The distance is the measured height at that moment
            // and is reused by every later hide.
            hideAnimator = ObjectAnimator.ofFloat(this,"translationY",0,-getMeasuredHeight());
            hideAnimator.setDuration(500);
            hideAnimator.setInterpolator(new AccelerateInterpolator());
            hideAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    isAnimating = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    isAnimating = false;
                    isShown = false;
                    // A user hide notifies the callback and leaves pendingAction in place. Only a
                    // hide started by runWhenIdle runs that action.
                    if (hideFromUser){
                        if (userHideCallback != null) userHideCallback.onHide();
                    }else {
                        if (pendingAction != null){
                           pendingAction.run();
                           pendingAction = null;
                        }
                    }
                    setVisibility(INVISIBLE);
                }
            });
        }
        hideAnimator.start();
    }

    /**
     * 立刻消失，不显示动画。
     */
    public void dismissImmediately() {
        // Both animators are cancelled so that neither one's end listener can later change the
        // flags or visibility this method sets.
        if (showAnimator != null) {
            showAnimator.cancel();
        }
        if (hideAnimator != null) {
            hideAnimator.cancel();
        }
        isAnimating = false;
        isShown = false;
        // Clears any offset left by the animators, so the view sits at its rest position even
        // while hidden.
        setTranslationY(0);
        setVisibility(INVISIBLE);
        if (pendingAction != null) {
            pendingAction.run();
            pendingAction = null;
        }
    }

    public final void initViews(Context context) {
        scroller = new Scroller(context);
        // The layout is inflated directly into this FrameLayout, and the view starts invisible
        // until animateIn.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.app_user_message_floating_main,this);
        avatarView = rootView.findViewById(R.id.iv_user_avatar);
        nameView = rootView.findViewById(R.id.tv_user_name);
        messageView = rootView.findViewById(R.id.tv_message);
        setVisibility(INVISIBLE);
    }

    public void showMessage(ChatMessage message) {
        // If the banner is already shown or animating, only the content changes and animateIn does
        // nothing.
        bindMessage(message);
        animateIn();
    }

    public final void animateIn() {
        if (isAnimating || isShown) return;
        setVisibility(View.VISIBLE);
        // Clears any scroll left over from an earlier drag before the banner slides back in.
        scrollTo(0,0);
        if (showAnimator == null) {
            // Like the hide animator, it is built once using the measured height at the first call
            // and starts from that height above the rest position.
            showAnimator = ObjectAnimator.ofFloat(this,"translationY",-getMeasuredHeight(),0);
            showAnimator.setDuration(500);
            showAnimator.setInterpolator(new DecelerateInterpolator());
            showAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    isAnimating = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    isAnimating = false;
                    isShown = true;
                }
            });
        }
        showAnimator.start();
    }

    public final void bindMessage(ChatMessage message) {
        ImageLoader.getInstance().loadAvatarImage(getContext(),message.getUser().getPortrait(),avatarView,null);
        nameView.setText(message.getUser().getNickName());
        messageView.setText(message.getContent());
        // The click opens the sender's chat. The cast means the view must be hosted by a
        // FragmentActivity.
        setOnClickListener(view -> AppRouter.getInstance().openChat((FragmentActivity) getContext(), message.getUser().getUserId(), false));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                velocityTracker = VelocityTracker.obtain();
                // Marks the banner busy so runWhenIdle keeps waiting until finishDrag clears the
                // flag.
                isTouching = true;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = y - lastTouchY;
                // Moves of 5 px or less are ignored so a tap is not read as a drag. Because
                // lastTouchY is only updated after this check, small moves still update the
                // reference point.
                if (lastTouchY != 0 && Math.abs(dy) > 5){
                    int currentScrollY = (getScrollY() - (int)dy);
                    // Only moves that leave the content scrolled above its rest position (scrollY
                    // > 0) are applied. A finger moving down past rest does nothing.
                    if (currentScrollY > 0 && !isAnimating){
                        velocityTracker.addMovement(event);
                        scrollBy(0,-(int)dy);
                        isDragging = true;
                    }
                }
                lastTouchY = y;
                break;
            case MotionEvent.ACTION_UP:
                // A touch that never became a drag counts as a click, as long as it is released
                // above getBottom().
                if (!isDragging && y < getBottom()){
                    //处理点击事件
                    performClick();
                }
                finishDrag();
                break;
            case MotionEvent.ACTION_CANCEL:
                finishDrag();
                break;
        }
        // Every event is consumed so the view receives the whole gesture from down to up.
        return true;

    }

    //拖动时不响应点击
    @Override
    public boolean performClick() {
        if (isDragging) return false;
        return super.performClick();
    }

    /**
     * The callback runs after a hide caused by the user's drag or fling ends.
     */
    public void setUserHideCallBack(UserHideCallback userHideCallback) {
        this.userHideCallback = userHideCallback;
    }

    public interface UserHideCallback{
        void onHide();
    }

}
