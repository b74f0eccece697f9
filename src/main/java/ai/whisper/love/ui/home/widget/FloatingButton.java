/*
 * Makes a button the user can drag inside a rectangle by rewriting its left and top margins, and
 * snaps it to the left or right edge on release. onTouchEvent keeps the gesture state in the
 * public fields between events. ACTION_DOWN records the start, ACTION_MOVE adds finger deltas and
 * calls moveTo once past a small threshold, and ACTION_UP either snaps or, for a tap that ends
 * inside the view, calls performClick. From press until release or cancel, the parent is asked not
 * to intercept touches.
 */
package ai.whisper.love.ui.home.widget;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.tormeria.ScreenSize;

public class FloatingButton extends AppCompatButton {
    public boolean dragging = false;
    public int rawX;
    public int rawY;
    public int lastRawX;
    public int lastRawY;
    public int marginLeft;
    public int marginTop;
    /**
     * Holds the bounds for moveTo in the parent's margin space. If still null at the first press,
     * it defaults to the full ScreenSize, and setMoveArea can replace it.
     */
    public RectF moveArea;

    /**
     * Clamps the position so the whole view stays inside moveArea. For example, with right 1080,
     * width 200 and x 950, the left margin is min(max(950, 0), 880) = 880. The parent must supply
     * MarginLayoutParams or the cast throws, and moveArea must be non-null.
     */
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
                getParent().requestDisallowInterceptTouchEvent(true);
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
                // Until the total offset from the press point exceeds 5 px the margins still add up
                // but the view does not move, so a shaky tap still clicks. After that it follows.
                if (dragging || Math.abs(marginLeft - getLeft()) > 5 || Math.abs(marginTop - getTop()) > 5) {
                    moveTo(marginLeft, marginTop);
                    dragging = true;
                }
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_UP:
                // Snaps using the last finger x from ACTION_MOVE. Right of the area's center goes
                // to right minus width; otherwise the target is 0, which moveTo raises to
                // moveArea.left if that is larger. The vertical position is kept.
                if (dragging) {
                    moveTo(rawX > moveArea.centerX()
                                    ? (int) moveArea.right - getWidth()
                                    : 0,
                            marginTop);
                } else if (Math.round(event.getY()) + getTop() > getTop() &&
                        Math.round(event.getY()) + getTop() < (getTop() + getMeasuredHeight()) &&
                        getLeft() < Math.round(event.getX()) + getLeft() &&
                        Math.round(event.getX()) + getLeft() < (getLeft() + getMeasuredWidth())) {
                    // The test above reduces to 0 < event.getY() < height and 0 < event.getX() <
                    // width, so a tap clicks only if the finger lifts inside the view.
                    performClick();
                }
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        // Returning true for every action keeps this view receiving the rest of each gesture.
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    public void setMoveArea(RectF area) {
        moveArea = area;
    }

    public FloatingButton(@NonNull Context context) {
        super(context);
    }

    public FloatingButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatingButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
