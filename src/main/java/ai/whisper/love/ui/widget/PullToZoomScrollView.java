/*
 * Scroll view whose top header shifts at half speed while scrolling, and stretches when the user
 * pulls down at the top, springing back on release. The first measure pass finds the header, which
 * is the first child of the single LinearLayout child, and sets its height. Touch handling tracks
 * the pull, and setT enlarges the header while keeping the content pinned at the top; an animator
 * then drives setT back toward zero. The scroll, touch and animation paths share scrollY, isPull
 * and pull.
 */
package ai.whisper.love.ui.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import com.tormeria.PixelUtils;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;

public class PullToZoomScrollView extends NestedScrollView {
    public int scrollY;
    public ViewGroup topView;
    public boolean init;
    public boolean touchDown;
    public boolean isPull;
    public LinearLayout container;
    public float downY;
    public float pull;
    public ObjectAnimator mAnimator;
    public int screenHeight;
    public int topHeight;

    public PullToZoomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scrollY = 0;
        downY = 0;
        pull = 0;
        setOverScrollMode(OVER_SCROLL_NEVER);
        WindowManager wm = (WindowManager) getContext()
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        screenHeight = outMetrics.heightPixels;

        // The header height is 360 dp plus the status bar height, in pixels.
        topHeight = PixelUtils.dpToPx(360f) + ScreenUtil.getStatusBarHeight();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Runs once. The only child must be a LinearLayout whose first child is a ViewGroup, or
        // the casts fail.
        if (!init) {
            container = (LinearLayout) getChildAt(0);
            topView = (ViewGroup) container.getChildAt(0);
            ViewGroup.LayoutParams lp = topView.getLayoutParams();
            lp.height = topHeight;
            init = true;
        }
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        scrollY = t;

        if (scrollY <= topHeight && scrollY >= 0 && !isPull) {
            // Moving the header down by half the scroll makes it scroll at half the content's
            // speed. This is skipped while pulling.
            topView.setTranslationY(scrollY / 2);
        }
        // While pulling, the content is held at the top so the drag stretches the header instead
        // of scrolling.
        if (isPull) scrollTo(0, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_MOVE) {
            if (scrollY <= 0) {
                // The first move at the top records the starting Y, so the pull is measured from
                // where the finger was when the top was reached.
                if (!touchDown) {
                    downY = ev.getY();
                    touchDown = true;
                }
                pull = ev.getY() - downY;
                if (pull > 0) {
                    isPull = true;
                    // The cast applies to -pull before dividing by 4. For example, a 100 px drag
                    // gives -25, and setT then makes the header 25 px taller.
                    setT((int) -pull / 4);
                }
            }
        } else if (action == MotionEvent.ACTION_UP) {
            if (isPull) {
                // Clearing isPull after the spring-back starts stops onScrollChanged from pinning
                // the content.
                anim();
                isPull = false;
            }
            touchDown = false;
        }
        return super.onTouchEvent(ev);
    }

    private void anim() {
        // A new spring-back is not started while one is already running.
        if (mAnimator == null || !mAnimator.isRunning()) {
            // "t" is resolved by reflection to setT(int)
            mAnimator = ObjectAnimator.ofInt(this, "t", (int) -pull / 4, 0);
            mAnimator.setDuration(150);
            mAnimator.start();
        }
    }

    public void setT(int value) {
        scrollTo(0, 0);
        if (value < 0) {
            ViewGroup.LayoutParams lp = topView.getLayoutParams();
            // A negative value grows the header by its size; zero or a positive value leaves the
            // height unchanged.
            lp.height = topHeight - value;
            topView.requestLayout();
        }
    }

    public void setTopViewHeight(int heightPx){
        // This only stores the height. Later scroll handling and the next setT call with a
        // negative value use it.
        this.topHeight = heightPx;
        postInvalidate();
    }
}
