/*
 * Announces a newly obtained medal. It loads the medal icon, fills the description with the medal
 * name and spins a halo image while the dialog is visible. The rotator is built in onStart and
 * cancelled and dropped in onStop, so each showing starts a fresh spin.
 */
package ai.whisper.love.ui.user.widget;

import ai.whisper.center.http.modules.business.moliao.user.medal.beans.ConfigBean;
import ai.whisper.uisp.dialog.BaseDialog;
import ai.whisper.uisp.util.ImageLoader;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lychat.love.R;
import com.tormeria.StringFormatter;

public class ObtainMedalDialog extends BaseDialog {

    public ImageView apertureView;
    public ImageView medalIconView;
    public TextView descText;
    public TextView titleText;
    public ConfigBean.MedalConfig medal;
    public ObjectAnimator rotateAnimator;
    public boolean started;

    public ObtainMedalDialog(@NonNull Activity activity, ConfigBean.MedalConfig medal) {
        super(activity);
        this.medal = medal;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.app_dialog_user_obtain_medal;
    }

    @Override
    public void configureWindow(Bundle savedInstanceState) {
        super.configureWindow(savedInstanceState);
        this.apertureView = findViewById(R.id.iv_dialog_aperture);
        this.medalIconView = findViewById(R.id.iv_user_medal_icon);
        this.descText = findViewById(R.id.tv_medal_desc);
        // A placeholder of 0 and a null callback are passed to the loader unchanged.
        ImageLoader.getInstance().loadImagePlaceholder(getContext(), this.medal.getIcon(), medalIconView,
                0, null);
        this.descText.setText(StringFormatter.format(this.getContext().getString(R.string.app_dialog_obtain_medal_tip),
                this.medal.getName()));
    }

    @Override
    public void onStart() {
        super.onStart();
        startRotation();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (this.rotateAnimator != null) {
            this.rotateAnimator.cancel();
            this.rotateAnimator = null;
        }
    }

    private void startRotation() {
        if (this.rotateAnimator == null) {
            // One full turn every 4 seconds at constant speed, restarting from 0 with no repeat
            // limit, so it only ends when cancelled.
            this.rotateAnimator = ObjectAnimator.ofFloat(this.apertureView, "rotation", 0, 360);
            this.rotateAnimator.setInterpolator(new LinearInterpolator());
            this.rotateAnimator.setDuration(4000);
            this.rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            this.rotateAnimator.setRepeatMode(ObjectAnimator.RESTART);
            this.rotateAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Clearing the field on end makes the next startRotation build a new animator
                    // instead of restarting a cancelled one.
                    rotateAnimator = null;
                }
            });
        }
        this.rotateAnimator.start();
    }
}
