/*
 * Announces that a user reached a new wealth or charm level. It shows the avatar, the new title
 * and a description built from the level and title, while a halo image spins as long as the dialog
 * is visible. The animator is built in onStart and cancelled and dropped in onStop, so each
 * showing starts a fresh spin.
 */
package ai.whisper.love.ui.user.widget;

import ai.whisper.center.db.entity.TUser;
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

public class UserUpLevelDialog extends BaseDialog {
    public final int type; // 0，财富 1，魅力
    public final TUser user;
    public final int level;
    public final String title;
    public ImageView apertureView;
    public ImageView avatarView;
    public ImageView frameView;
    public TextView titleText;
    public TextView levelDescText;
    public ObjectAnimator rotateAnimator;

    public UserUpLevelDialog(@NonNull Activity activity, int type, TUser targetUser, int level, String title) {
        super(activity);
        this.type = type;
        this.user = targetUser;
        this.level = level;
        this.title = title;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.app_dialog_user_up_level;
    }

    @Override
    public void configureWindow(Bundle bundle) {
        super.configureWindow(bundle);
        this.apertureView = this.findViewById(R.id.iv_dialog_aperture);
        this.avatarView = this.findViewById(R.id.iv_user_avatar);
        this.frameView = this.findViewById(R.id.iv_user_frame);
        this.titleText = this.findViewById(R.id.tv_user_title);
        this.levelDescText = this.findViewById(R.id.tv_level_desc);
        ImageLoader.getInstance().loadAvatarImage(this.getContext(), this.user.getPortrait(), this.avatarView,
                null);
        this.titleText.setText(this.title);
        // Type 0 uses the wealth string and type 1 the charm string, each formatted with the level
        // and then the title; any other type leaves the description as the layout has it.
        switch (this.type) {
            case 0:
                this.levelDescText.setText(StringFormatter.format(this.getContext().getString(R.string.app_dialog_user_level_up_wealth), this.level, this.title));
                break;
            case 1:
                this.levelDescText.setText(StringFormatter.format(this.getContext().getString(R.string.app_dialog_user_level_up_charm), this.level, this.title));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        this.startRotation();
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
            this.rotateAnimator = ObjectAnimator.ofFloat(this.apertureView, "rotation", new float[]{0.0F, 360.0F});
            this.rotateAnimator.setInterpolator(new LinearInterpolator());
            this.rotateAnimator.setDuration(4000L);
            // -1 repeats without limit and mode 1 restarts each turn from 0, giving one
            // constant-speed turn every 4 seconds until cancelled.
            this.rotateAnimator.setRepeatCount(-1);
            this.rotateAnimator.setRepeatMode(1);
            this.rotateAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Cleared on end, so after onStop cancels it the next onStart builds a new
                    // animator.
                    UserUpLevelDialog.this.rotateAnimator = null;
                }
            });
        }

        this.rotateAnimator.start();
    }
}
