/*
 * Full-screen loading popup with no window animation and no dimming behind it. Touches outside do
 * not close it, but unlike CommonLoadingDialog it does not call setCancelable(false), and it has
 * no delayed reveal.
 */
package ai.whisper.uisp.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.tormeria.UikitResources;

/**
 * 可返回
 */
public class CommonCancelableLoadingDialog extends KeepStatusDialog {

    public CommonCancelableLoadingDialog(Activity activity) {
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

    /**
     * The dim flag is cleared here, before configureWindow sets dimAmount, so the screen behind
     * stays undimmed.
     */
    @Override
    public void onPrepare(Bundle savedInstanceState) {
        super.onPrepare(savedInstanceState);
        final Window window = getWindow();
        if (window != null) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }

        setCanceledOnTouchOutside(false);
    }
}
