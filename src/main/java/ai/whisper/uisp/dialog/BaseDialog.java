/*
 * Base dialog bound to an activity. Its onCreate runs onPrepare, inflates getContentLayoutId when
 * positive, pads the status bar view and finally calls configureWindow. configureWindow applies
 * the animation, transparent background, size, dim amount and gravity from overridable getters.
 * Subclasses change the look by overriding those getters and can find their views in
 * configureWindow, since the content is set by then. The window callback is wrapped with the
 * activity at construction.
 */
package ai.whisper.uisp.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AppCompatDialog;

import com.gyf.immersionbar.ImmersionBar;
import com.tormeria.UikitResources;
import com.tormeria.WindowCallbackWrapper;

public abstract class BaseDialog extends AppCompatDialog {

    public final Activity activity;

    public BaseDialog(@NonNull Activity activity) {
        this(activity, 0);
    }

    /**
     * A theme id of 0 lets the platform pick its default dialog theme; the callback wrapper is
     * installed here so it is in place before the dialog is shown.
     */
    public BaseDialog(@NonNull Activity activity, @StyleRes int themeResId) {
        super(activity, themeResId);

        this.activity = activity;

        // 包装窗口回调
        if (getWindow() != null) {
            getWindow().setCallback(new WindowCallbackWrapper(activity, getWindow().getCallback()));
        }
    }

    public Activity getActivity() {
        return activity;
    }

    public float getDimAmount() {
        return 0.5f;
    }

    public int getGravity() {
        return Gravity.CENTER;
    }

    public int getContentLayoutId() {
        return 0;
    }

    public int getStatusBarViewId() {
        return 0;
    }

    public int getWindowAnimations() {
        return UikitResources.Style.uikit_dialog_animation;
    }

    public int getWindowHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public int getWindowWidth() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public void onPrepare(Bundle savedInstanceState) {
    }

    /**
     * Only a positive animation style id is applied, so subclasses return 0 to keep the default;
     * the transparent background lets the layout draw its own shape.
     */
    public void configureWindow(Bundle savedInstanceState) {
        final Window window = this.getWindow();

        if (window != null) {
            if (getWindowAnimations() > 0) {
                window.setWindowAnimations(getWindowAnimations());
            }

            window.setBackgroundDrawableResource(android.R.color.transparent);

            final WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = getWindowWidth();
            lp.height = getWindowHeight();
            lp.dimAmount = getDimAmount();
            lp.gravity = getGravity();
            window.setAttributes(lp);
        }
    }

    public final void setupStatusBar() {
        if (getStatusBarViewId() > 0) {
            ImmersionBar.with(activity).statusBarView(findViewById(getStatusBarViewId())).init();
        }
    }

    /**
     * Order matters: onPrepare runs before the content exists, setupStatusBar needs the inflated
     * view for findViewById, and configureWindow runs last so overrides can bind views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onPrepare(savedInstanceState);
        if (getContentLayoutId() > 0) {
            setContentView(getContentLayoutId());
        }
        setupStatusBar();
        configureWindow(savedInstanceState);
    }

    /**
     * If the decor view still has zero width or height when focus arrives, another layout pass is
     * requested so the dialog gets measured.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        final Window window = getWindow();
        if (hasFocus && window != null) {
            final View decorView = window.getDecorView();

            if (decorView.getHeight() == 0 || decorView.getWidth() == 0) {
                decorView.requestLayout();
            }
        }
    }
}
