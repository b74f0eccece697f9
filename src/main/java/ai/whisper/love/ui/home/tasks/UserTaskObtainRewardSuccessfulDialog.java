/*
 * Success dialog shown after a reward claim. It displays the amount with text and images chosen by
 * rewardType, plays a sound and spins the background image while visible. configureWindow binds
 * the views and fills them once. onStart starts the sound and the rotation; onStop stops both and
 * clears their handles so the next onStart can start them again.
 */
package ai.whisper.love.ui.home.tasks;

import ai.whisper.uisp.dialog.BaseDialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.lychat.love.R;
import com.tormeria.ServiceLocator;
import com.tormeria.StringFormatter;
import com.tormeria.SoundPlayer;
import com.tormeria.MessageSettings;
import com.tormeria.VideoModule;

public class UserTaskObtainRewardSuccessfulDialog extends BaseDialog {

    public ImageView backgroundImage;

    public TextView titleText;

    public ImageView coinsIcon;

    public TextView rewardText;

    /**
     * Id returned by SoundPlayer.play. A value of 0 means no sound is playing, which onStart
     * checks so it does not start the sound twice.
     */
    public int soundId;

    public ObjectAnimator rotationAnimator;

    public final int rewardType;
    public final double rewardAmount;


    public UserTaskObtainRewardSuccessfulDialog(Activity activity, int rewardType, double rewardAmount) {
        super(activity);
        this.rewardType = rewardType;
        this.rewardAmount = rewardAmount;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.app_dialog_user_task_obtain_reward_successful;
    }

    @Override
    public void configureWindow(Bundle savedInstanceState) {
        super.configureWindow(savedInstanceState);
        backgroundImage = findViewById(R.id.iv_bg);
        titleText = findViewById(R.id.iv_coins_title);
        coinsIcon = findViewById(R.id.iv_coins_cion);
        rewardText = findViewById(R.id.tv_reward);
        // Type 1 formats the amount as a whole number and type 0 keeps the fraction for a money
        // string. Type 2 sets only the text and keeps the layout's images, and other types leave
        // the layout untouched. E.g. 12.9 shows as 12 for types 1 and 2.
        switch (rewardType){
            case 1:
                rewardText.setText(StringFormatter.format(getContext().getString(R.string.app_dialog_user_task_obtain_reward_zhuanshi),(long)rewardAmount));
                backgroundImage.setImageResource(R.mipmap.app_user_obtain_reward_succeful_bg_liao);
                coinsIcon.setImageResource(R.mipmap.ic_doudou);
                break;
            case 0:
                rewardText.setText(StringFormatter.format(getContext().getString(R.string.app_dialog_user_task_obtain_reward_rmb),rewardAmount));
                backgroundImage.setImageResource(R.mipmap.app_user_obtain_reward_succeful_bg_liao);
                coinsIcon.setImageResource(R.mipmap.ic_cb);
                break;
            case 2:
                rewardText.setText(StringFormatter.format(getContext().getString(R.string.app_dialog_user_task_obtain_reward_liao),(long)rewardAmount));
                break;
        }
    }

    /**
     * Creates the animator once: one 360-degree turn every 4000 ms, linear and repeated without
     * end. The end listener clears the field so a later call builds a new animator.
     */
    public final void startRotation() {
        if (rotationAnimator == null) {
            rotationAnimator = ObjectAnimator.ofFloat(backgroundImage, "rotation", 0, 360);
            rotationAnimator.setInterpolator(new LinearInterpolator());
            rotationAnimator.setDuration(4000);
            rotationAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            rotationAnimator.setRepeatMode(ObjectAnimator.RESTART);
            rotationAnimator.addListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationEnd(Animator animation) {
                    rotationAnimator = null;
                }

            });
        }
        // Calling start on an existing animator restarts it from the beginning.
        rotationAnimator.start();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The sound plays only when none is playing, sound is enabled in MessageSettings, and the
        // asset path resolves to a non-empty string.
        if (soundId == 0 && MessageSettings.getInstance().isSoundEnabled()) {
            String path = ServiceLocator.getInstance(VideoModule.class).getAssetPath("sounds/open_packet.mp3");
            if (!TextUtils.isEmpty(path)) {
                soundId = ServiceLocator.getInstance(SoundPlayer.class).play(path, false);
            }
        }
        startRotation();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops and forgets the sound, then cancels the rotation. The field is nulled here as well
        // as in the end listener.
        if (soundId != 0) {
            ServiceLocator.getInstance(SoundPlayer.class).stop(soundId);
            soundId = 0;
        }
        if (rotationAnimator != null) {
            rotationAnimator.cancel();
            rotationAnimator = null;
        }
    }

}
