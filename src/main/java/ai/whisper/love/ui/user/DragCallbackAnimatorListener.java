package ai.whisper.love.ui.user;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Puts the floating copy of a dragged album cell back to rest when its shake ends.
 */
public class DragCallbackAnimatorListener extends AnimatorListenerAdapter {
    public final DragCallback callback;

    public DragCallbackAnimatorListener(DragCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        View dragView = DragCallback.getDragView(callback);
        dragView.setRotation(0f);
        dragView.setScaleY(1f);
        dragView.setScaleX(1f);
        dragView.setTranslationZ(0);
    }
}
