/*
 * Full-screen, undimmed, non-cancelable loading popup whose content stays hidden for the first 500
 * ms it is showing. onStart hides the root layout and starts a one-shot countdown whose finish
 * shows it. onStop cancels the countdown, so a dialog dismissed within 500 ms never shows
 * anything.
 */
package ai.whisper.uisp.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.tormeria.UikitResources;

public class CommonLoadingDialog extends KeepStatusDialog {

    public FrameLayout rootLayout;
    /**
     * Created on the first start and restarted on later shows.
     */
    public CountDownTimer timer;

    public CommonLoadingDialog(Activity activity) {
        super(activity);
    }

    @Override
    public int getContentLayoutId() {
        return UikitResources.Layout2.uikit_popup_loading;
    }

    @Override
    public int getWindowAnimations() {
        return 0;
    }

    @Override
    public int getWindowHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getWindowWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public void onPrepare(Bundle savedInstanceState) {
        super.onPrepare(savedInstanceState);
        final Window window = getWindow();
        if (window != null) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }

        setCancelable(false);
    }

    @Override
    public void configureWindow(Bundle savedInstanceState) {
        super.configureWindow(savedInstanceState);
        // Bound here so that onStart, which runs after onCreate, can hide it.
        rootLayout = findViewById(UikitResources.Id.fl_root);
    }

    public final void hideLayout() {
        rootLayout.setVisibility(View.GONE);
    }

    @Override
    public void onStart() {
        super.onStart();
        hideLayout();
        startTimer();
    }

    @Override
    public void onStop() {
        super.onStop();
        cancelTimer();
    }

    public final void showLayout() {
        rootLayout.setVisibility(View.VISIBLE);
    }

    // 延迟 500ms 再显示加载界面
    public final void startTimer() {
        // Cancels any running countdown so that a restart counts the full 500 ms again.
        cancelTimer();
        if (timer == null) {
            // Duration and interval are both 500 ms, so only onFinish matters and onTick does
            // nothing.
            timer = new CountDownTimer(500, 500) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    showLayout();
                }
            };
        }
        timer.start();
    }

    public final void cancelTimer() {
        if (timer != null) {
            timer.cancel();
        }
    }
}
