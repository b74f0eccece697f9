/*
 * Non-cancellable full-screen dialog for an incoming recommended video call order. While shown it
 * loops a ringtone, vibrates, animates a row of six pots and counts down from the order's value.
 * It shows the peer's portrait as the background and left avatar, and the user's own avatar on the
 * right. loadData acts only when the dialog is started and a call order is set, so setCallOrder
 * and onStart each call it, and whichever comes second does the work. While started it listens on
 * the self-user and user-data event buses to refresh avatars, and onStop undoes all of this.
 */
package ai.whisper.love.ui.call.dialog;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.center.event.MoLiaoRecommendCallOrderReceivedEvent;
import ai.whisper.uisp.dialog.BaseDialog;
import ai.whisper.uisp.util.ImageLoader;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lychat.love.R;
import com.tormeria.SelfUserManager;
import com.tormeria.ServiceLocator;
import com.tormeria.SoundPlayer;
import com.tormeria.StringFormatter;
import com.tormeria.StringUtils;
import com.tormeria.Subscribe;
import com.tormeria.UserDataManager;
import com.tormeria.UserHolder;
import com.tormeria.UserInfoMemoryCacheChangedEvent;
import com.blankj.utilcode.util.VibrateUtils;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 视频邀请申请弹窗
 */
public class RecommendVideoApplyDialog extends BaseDialog {

    /**
     * Called from the countdown's onFinish. The dialog does not dismiss itself there, so the
     * receiver decides what follows.
     */
    public interface CountdownListener {
        void onCountdownFinished(RecommendVideoApplyDialog dialog);
    }

    public ImageView bgImage;
    public ImageView leftAvatar;
    public ImageView rightAvatar;
    public TextView countdownText;
    public TextView tipText;
    /**
     * Filled in configureWindow. updatePotColors dereferences every slot, so it must not run
     * before that.
     */
    public final View[] potViews = new View[6];

    @Nullable
    public TUser selfUser;
    @Nullable
    public TUser peerUser;
    public MoLiaoRecommendCallOrderReceivedEvent callOrderEvent;
    public CountdownListener listener;
    /**
     * Id returned by SoundPlayer. 0 means nothing is playing, and onStop checks this before
     * stopping.
     */
    public int soundId;
    /**
     * True between onStart and onStop. It gates loadData and both event handlers, so updates
     * arriving after stop change nothing.
     */
    public boolean started = false;

    public CountDownTimer countdownTimer;
    /**
     * Time left in milliseconds, rewritten on each tick. updateCountdownText shows it in whole
     * seconds.
     */
    public long remainingMillis;
    public CountDownTimer colorTimer;
    /**
     * One color per pot. updatePotColors rotates these across potViews.
     */
    public final int[] potColors = {
            0xFFFFFFFF,
            0xCCFFFFFF,
            0xB8FFFFFF,
            0x8FFFFFFF,
            0x57FFFFFF,
            0x2BFFFFFF
    };
    /**
     * Tick period of the pot animation in milliseconds. Each tick shifts the colors by one pot.
     */
    public final long colorInterval = 200;

    public static final String SP_NAME = "CallSound";
    public static final String KEY_SOUND = "call";
    public static final String KEY_FLAG = "flagcall";

    public RecommendVideoApplyDialog(@NonNull Activity activity) {
        super(activity);
    }

    @Override
    public float getDimAmount() {
        // Dims whatever is behind the dialog at full strength.
        return 1F;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.app_dialog_recommend_video_apply;
    }

    @Override
    public int getStatusBarViewId() {
        return R.id.vw_status;
    }

    @Override
    public int getWindowAnimations() {
        return 0;
    }

    @Override
    public int getWindowHeight() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getWindowWidth() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    @Override
    public void configureWindow(Bundle savedInstanceState) {
        super.configureWindow(savedInstanceState);
        bgImage = (ImageView) findViewById(R.id.iv_bg);
        leftAvatar = (ImageView) findViewById(R.id.iv_avatar_left);
        rightAvatar = (ImageView) findViewById(R.id.iv_avatar_right);
        countdownText = (TextView) findViewById(R.id.tv_countdown);
        tipText = (TextView) findViewById(R.id.tv_tip);
        potViews[0] = findViewById(R.id.vw_pot_00);
        potViews[1] = findViewById(R.id.vw_pot_01);
        potViews[2] = findViewById(R.id.vw_pot_02);
        potViews[3] = findViewById(R.id.vw_pot_03);
        potViews[4] = findViewById(R.id.vw_pot_04);
        potViews[5] = findViewById(R.id.vw_pot_05);
        // Back presses and outside touches do not close the dialog.
        setCancelable(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelfUserInfoChanged(UserHolder event) {
        // Ignored until the dialog is started and has an order. loadSelfAvatar returns early if
        // the event carries no user.
        if (started && callOrderEvent != null) {
            selfUser = event.getUser();
            loadSelfAvatar();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        started = true;
        playRingtone();
        // Android vibration pattern: wait 0 ms, buzz 1000, pause 1000, buzz 2000, pause 2000, buzz
        // 1000. Repeat index 1 loops from the first buzz until VibrateUtils.cancel runs in onStop.
        VibrateUtils.vibrate(new long[]{0, 1000, 1000, 2000, 2000, 1000}, 1);
        startColorAnimation();
        // started is already true here, so an order set before the dialog was shown gets loaded
        // now.
        loadData();
        SelfUserManager.getInstance().getEventBus().register(this);
        UserDataManager.getInstance().getEventBus().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        started = false;
        // Reset to 0 so a later stop does not stop the same id again.
        if (soundId != 0) {
            ServiceLocator.getInstance(SoundPlayer.class).stop(soundId);
            soundId = 0;
        }
        VibrateUtils.cancel();
        stopColorAnimation();
        cancelCountdown();
        SelfUserManager.getInstance().getEventBus().unregister(this);
        UserDataManager.getInstance().getEventBus().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoMemoryCacheChanged(UserInfoMemoryCacheChangedEvent event) {
        if (started && callOrderEvent != null) {
            // Only the first entry with the peer's id is used. loadPeerAvatars then redraws the
            // background and the left avatar.
            for (TUser user : event.getData()) {
                if (user.getUserId() == callOrderEvent.getUser().getUserId()) {
                    peerUser = user;
                    loadPeerAvatars();
                    break;
                }
            }
        }
    }

    /**
     * Fills both avatars, seeds remainingMillis from the order and restarts the countdown. It does
     * nothing unless the dialog is started and an order is set.
     */
    public final void loadData() {
        if (started && callOrderEvent != null) {
            selfUser = SelfUserManager.getInstance().getSelfUser();
            loadSelfAvatar();
            // The cached entry for the peer's id may be null. loadPeerAvatars then skips drawing
            // until a cache-changed event supplies the user.
            peerUser = UserDataManager.getInstance()
                    .getCachedUsers(Collections.singletonList(callOrderEvent.getUser().getUserId()))
                    .get(0);
            loadPeerAvatars();
            // Example: an order countdown of 15000 shows "15s" at once, and the timer then ticks
            // once per second.
            remainingMillis = callOrderEvent.getCountdown();
            updateCountdownText();
            startCountdown();
        }
    }

    public final void loadSelfAvatar() {
        if (selfUser == null) {
            return;
        }
        ImageLoader.getInstance().loadAvatarImage(getContext(), selfUser.getPortrait(), rightAvatar, null);
    }

    public final void loadPeerAvatars() {
        if (peerUser == null) {
            return;
        }
        // The same portrait is drawn transformed into the full background and plainly into the
        // left avatar.
        ImageLoader.getInstance().loadTransformedImageSimple(
                getContext(),
                peerUser.getPortrait(),
                bgImage,
                4,
                8,
                null
        );
        ImageLoader.getInstance().loadAvatarImage(getContext(), peerUser.getPortrait(), leftAvatar, null);
    }

    public MoLiaoRecommendCallOrderReceivedEvent getCallOrder() {
        return callOrderEvent;
    }

    /**
     * Starts the call ringtone from the shared "CallSound" preferences and stores the player's id
     * in soundId. If the flag is stored as false, nothing plays and soundId keeps its value.
     */
    public final void playRingtone() {
        SharedPreferences sp = com.blankj.utilcode.util.Utils.getApp().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        boolean enabled = sp.getBoolean(KEY_FLAG, true);
        String rawUrl = sp.getString(KEY_SOUND, "");
        if (enabled) {
            // A stored URI string takes precedence over the bundled sound.
            if (!StringUtils.isNullOrEmpty(rawUrl)) {
                try {
                    Uri uri = Uri.parse(rawUrl);
                    soundId = ServiceLocator.getInstance(SoundPlayer.class).playUri(uri, true);
                } catch (Exception e) {
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString(KEY_SOUND, "");
                    editor.apply();
                    soundId = ServiceLocator.getInstance(SoundPlayer.class).playResource(R.raw.app_sound_call_direct_bg, true);
                }
            } else {
                soundId = ServiceLocator.getInstance(SoundPlayer.class).playResource(R.raw.app_sound_call_direct_bg, true);
            }
        }
    }

    /**
     * May be called before or after the dialog starts. loadData only acts once both conditions
     * hold.
     */
    public void setCallOrder(MoLiaoRecommendCallOrderReceivedEvent event) {
        this.callOrderEvent = event;
        loadData();
    }

    public void setListener(CountdownListener listener) {
        this.listener = listener;
    }

    public final void startColorAnimation() {
        // Cancels any running animation and resets the pots to offset 0 before starting again.
        stopColorAnimation();
        if (colorTimer == null) {
            // A Long.MAX_VALUE duration keeps the timer running until it is cancelled. The timer
            // object is created once and restarted on later starts.
            colorTimer = new CountDownTimer(Long.MAX_VALUE, colorInterval) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Counts the ticks elapsed since start: about 600 ms in, (600) / 200 gives
                    // offset 3.
                    int offset = (int) ((Long.MAX_VALUE - millisUntilFinished) / colorInterval);
                    updatePotColors(offset);
                }

                @Override
                public void onFinish() {
                }
            };
        }
        colorTimer.start();
    }

    public final void stopColorAnimation() {
        if (colorTimer != null) {
            colorTimer.cancel();
        }
        updatePotColors(0);
    }

    /**
     * Gives each pot the color at (offset + its index) mod the number of colors.
     */
    public final void updatePotColors(int offset) {
        int size = potViews.length;
        for (int i = 0; i < size; i++) {
            View view = potViews[i];
            // With offset 3, pot 0 takes color 3, pot 2 takes color 5 and pot 3 wraps to color 0,
            // so the pattern moves one pot per tick.
            view.setBackgroundColor(potColors[(offset + i) % potColors.length]);
        }
    }

    public final void startCountdown() {
        // Cancels any previous countdown so that only one timer writes remainingMillis.
        cancelCountdown();
        countdownTimer = new CountDownTimer(remainingMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                remainingMillis = millisUntilFinished;
                updateCountdownText();
            }

            @Override
            public void onFinish() {
                // Forced to 0 because the last tick may have left a value such as 1000.
                remainingMillis = 0;
                updateCountdownText();
                if (listener != null) {
                    listener.onCountdownFinished(RecommendVideoApplyDialog.this);
                }
            }
        };
        countdownTimer.start();
    }

    public final void cancelCountdown() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

    public final void updateCountdownText() {
        // Integer division truncates, so 14999 ms shows as "14s". The tip string is formatted with
        // the same seconds value.
        int seconds = (int) (remainingMillis / 1000);
        countdownText.setText(StringFormatter.format("%ds", seconds));
        tipText.setText(StringFormatter.format(
                getContext().getString(R.string.app_dialog_recommend_video_apply_tip),
                seconds
        ));
    }
}
