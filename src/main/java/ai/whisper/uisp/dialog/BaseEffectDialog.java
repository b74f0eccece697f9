package ai.whisper.uisp.dialog;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

/**
 * A full-screen dialog that plays an effect over the screen: no dimming, no window animation, the
 * status bar kept as it is.
 */
public class BaseEffectDialog extends KeepStatusDialog {

    public BaseEffectDialog(@NonNull Activity activity) {
        super(activity);
    }

    @Override
    public float getDimAmount() {
        return 0f;
    }

    @Override
    public int getWindowAnimations() {
        return 0;
    }

    @Override
    public int getWindowWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getWindowHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }
}
