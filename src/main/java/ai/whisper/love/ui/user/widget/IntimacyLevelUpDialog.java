/*
 * Plays a one-shot level-up effect for the intimacy with one user. A GIF plays once while the
 * level number and an info line fade in. When the GIF ends, the content shrinks toward the title
 * bar and the dialog dismisses itself. onStart restarts both animations and subscribes to the user
 * data event bus, and onStop cancels them and unsubscribes. The level is always computed from the
 * cached level config and the current intimacy value, so setIntimacy and user cache updates
 * re-render from the same source.
 */
package ai.whisper.love.ui.user.widget;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.center.http.modules.business.moliao.user.intimacy.beans.LevelConfigBean;
import ai.whisper.uisp.dialog.BaseEffectDialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.gyf.immersionbar.ImmersionBar;
import com.lychat.love.R;
import com.tormeria.MoLiaoManager;
import com.tormeria.StringFormatter;
import com.tormeria.Subscribe;
import com.tormeria.UserDataManager;
import com.tormeria.UserInfoMemoryCacheChangedEvent;
import com.tormeria.UserIntimacy;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class IntimacyLevelUpDialog extends BaseEffectDialog {

    public FrameLayout contentLayout;
    public TextView levelText;
    public TextView infoText;
    /**
     * Supplies both the user id used to look up the name and the intimacy value that is mapped to
     * a level; setIntimacy replaces it.
     */
    public UserIntimacy intimacy;
    public GifDrawable gifDrawable;
    public AnimatorSet enterAnimator;
    /**
     * Built on the first exit and reused afterwards; its end listener decides whether the dialog
     * dismisses.
     */
    public AnimatorSet exitAnimator;
    /**
     * Set just before the exit set is cancelled, so the onAnimationEnd that the cancel triggers
     * does not dismiss; cleared again right before each exit start.
     */
    public boolean cancelled;

    public IntimacyLevelUpDialog(@NonNull Activity activity, UserIntimacy intimacy) {
        super(activity);
        this.intimacy = intimacy;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.d_tianmizhi;
    }

    @Override
    public void configureWindow(Bundle bundle) {
        super.configureWindow(bundle);
        this.contentLayout = (FrameLayout)this.findViewById(R.id.fl_content);
        ImageView effectView = (GifImageView)this.findViewById(R.id.giv_effect);
        this.levelText = (TextView)this.findViewById(R.id.tv_level);
        this.infoText = (TextView)this.findViewById(R.id.tv_info);
        Drawable drawable = effectView.getDrawable();
        if (drawable instanceof GifDrawable) {
            this.gifDrawable = (GifDrawable)drawable;
            // Limits the GIF to one pass and parks it on frame 0. Playback starts only in
            // playEnterAnimation, and the single loop lets the listener below fire once.
            this.gifDrawable.setLoopCount(1);
            this.gifDrawable.stop();
            this.gifDrawable.seekTo(0);
            // once the effect has finished playing, shrink the content away
            this.gifDrawable.addAnimationListener((loop) -> {
                this.playExitAnimation();
            });
        }

        this.refreshLevel();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every showing, so reopening the dialog replays the effect from the first frame.
        this.restartAnimations();
        UserDataManager.getInstance().getEventBus().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        this.cancelAnimations();
        UserDataManager.getInstance().getEventBus().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoMemoryCacheChanged(UserInfoMemoryCacheChangedEvent event) {
        // Only the first user in the event whose id matches the intimacy's user updates the info
        // line; the level is recomputed from the cache, not read from the event.
        Iterator iterator = event.getUsers().iterator();

        while(iterator.hasNext()) {
            TUser user = (TUser)iterator.next();
            if (user.getUserId() == this.intimacy.getUserId()) {
                this.updateInfo(user, this.getLevel());
                return;
            }
        }

    }

    /**
     * Maps the current intimacy value to a level through the cached config; returns 0 when no
     * config is cached or no level matches.
     */
    public final int getLevel() {
        LevelConfigBean config = MoLiaoManager.getInstance().getCachedLevelConfig();
        if (config != null) {
            LevelConfigBean.LevelBean level = config.getLevelByIntimacy(this.intimacy.getIntimacy());
            if (level != null) {
                return level.getLevel();
            }
        }

        return 0;
    }

    public final void playEnterAnimation() {
        this.resetEffect();
        this.gifDrawable.start();
        // Undoes the translation and scale a previous exit may have left, so a replay starts at
        // full size in its resting place.
        this.contentLayout.setTranslationY(0.0F);
        this.contentLayout.setScaleX(1.0F);
        this.contentLayout.setScaleY(1.0F);
        this.levelText.setAlpha(0.0F);
        this.infoText.setAlpha(0.0F);
        if (this.enterAnimator == null) {
            ObjectAnimator levelAnimator = ObjectAnimator.ofFloat(this.levelText, "alpha", new float[]{0.0F, 1.0F}).setDuration(300L);
            ObjectAnimator infoAnimator = ObjectAnimator.ofFloat(this.infoText, "alpha", new float[]{0.0F, 1.0F}).setDuration(300L);
            this.enterAnimator = new AnimatorSet();
            // Both texts fade from 0 to 1 together over 300 ms after a 200 ms delay, so they are
            // fully shown 500 ms after start.
            this.enterAnimator.play(levelAnimator).with(infoAnimator).after(200L);
        }

        this.enterAnimator.start();
    }

    public final void playExitAnimation() {
        // A running exit is cancelled first, which sets cancelled; the flag is cleared below so
        // this new run can dismiss.
        this.cancelExitAnimation();
        if (this.exitAnimator == null) {
            // moves the content towards the middle of the page title bar
            float offsetY = ImmersionBar.getStatusBarHeight(this.activity) + (float)this.getContext().getResources().getDimensionPixelSize(R.dimen.page_title_height) / 2.0F - (float)this.contentLayout.getTop() - (float)this.contentLayout.getHeight() / 2.0F;
            // The offset is computed only when the set is first built, so later layout changes are
            // not picked up. Example: ImmersionBar.getStatusBarHeight gives 60 and the title height is 96, so the target is
            // 108. With content top 400 and height 600 the content centre is 700, giving an offset
            // of 108 - 700 = -592, which moves it up.
            ObjectAnimator translateAnimator = ObjectAnimator.ofFloat(this.contentLayout, "translationY", new float[]{0.0F, offsetY}).setDuration(500L);
            ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(this.contentLayout, "scaleX", new float[]{1.0F, 0.0F}).setDuration(500L);
            ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(this.contentLayout, "scaleY", new float[]{1.0F, 0.0F}).setDuration(500L);
            this.exitAnimator = new AnimatorSet();
            this.exitAnimator.playTogether(new Animator[]{translateAnimator, scaleXAnimator, scaleYAnimator});
            this.exitAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Dismisses only after a run that was not cancelled, and never once the host
                    // activity is destroyed.
                    if (!IntimacyLevelUpDialog.this.cancelled && !IntimacyLevelUpDialog.this.activity.isDestroyed()) {
                        IntimacyLevelUpDialog.this.dismiss();
                    }

                }
            });
        }

        this.cancelled = false;
        this.exitAnimator.start();
    }

    private void cancelAnimations() {
        this.resetEffect();
        this.cancelExitAnimation();
    }

    private void restartAnimations() {
        this.cancelAnimations();
        // Cancelling first means a restart never lets an old exit run dismiss the dialog.
        this.playEnterAnimation();
    }

    public void setIntimacy(UserIntimacy intimacy) {
        this.intimacy = intimacy;
        // Texts are refreshed even while hidden; animations restart only when the dialog is
        // showing, since onStart restarts them anyway.
        this.refreshLevel();
        if (this.isShowing()) {
            this.restartAnimations();
        }

    }

    public final void resetEffect() {
        this.gifDrawable.stop();
        this.gifDrawable.seekTo(0);
        if (this.enterAnimator != null) {
            this.enterAnimator.cancel();
        }

    }

    public final void cancelExitAnimation() {
        if (this.exitAnimator != null) {
            this.cancelled = true;
            this.exitAnimator.cancel();
        }

    }

    public final void updateInfo(TUser user, int level) {
        if (user == null) {
            return;
        }
        String showName = user.getShowName();
        if (showName == null) {
            showName = "";
        }

        // Names longer than 8 characters are cut to their first 7 plus an ellipsis: a 10-character
        // name becomes 7 characters and "...", while an 8-character name is kept whole.
        String name = showName.length() > 8 ? showName.substring(0, 7) + "..." : showName;
        this.infoText.setText(StringFormatter.format(this.getContext().getString(R.string.app_dialog_tianmi_level_up_info), name, level));
    }

    public final void refreshLevel() {
        int level = this.getLevel();
        this.levelText.setText(String.valueOf(level));
        // Reads from the in-memory cache only; a null entry makes updateInfo leave the info text
        // as it is, and a later cache-changed event for this user can fill it in.
        List users = UserDataManager.getInstance().getCachedUsers(Collections.singletonList(this.intimacy.getUserId()));
        TUser user = (TUser)users.get(0);
        this.updateInfo(user, level);
    }
}
