/*
 * Non-cancellable dialog for an incoming recommended video call notification. It shows the
 * caller's avatar, name, sex and age badge and an info line, and counts down to the call's end
 * time on the cancel labels. loadCallData acts only when the dialog is started and call data is
 * set, so setCallData and onStart both call it. User and extended info are read from the
 * UserDataManager caches and refreshed from its event bus while started. Accept, decline and
 * timeout are reported through CallActionListener, and onStop stops the countdown, ringtone,
 * vibration and event registration.
 */
package ai.whisper.love.ui.call.dialog;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.center.db.entity.TUserExtendInfo;
import ai.whisper.center.notify.MoLiaoMQTTRecommendVideoCallNotify;
import ai.whisper.uisp.dialog.BaseDialog;
import ai.whisper.uisp.util.ImageLoader;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lychat.love.R;
import com.tormeria.AppConfigHolder;
import com.tormeria.ResourceUtils;
import com.tormeria.ServiceLocator;
import com.tormeria.SoundPlayer;
import com.tormeria.StringFormatter;
import com.tormeria.StringUtils;
import com.tormeria.StringUtils5;
import com.tormeria.Subscribe;
import com.tormeria.TagParser;
import com.tormeria.UserDataManager;
import com.tormeria.UserExtendInfoList2;
import com.tormeria.UserInfoMemoryCacheChangedEvent;
import com.tormeria.UserTags;
import com.blankj.utilcode.util.VibrateUtils;
import com.xuexiang.xui.widget.textview.label.LabelImageView;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 视频通话弹窗
 */
public class RecommendVideoCallDialog extends BaseDialog {
    public ImageView typeIcon;
    public ImageView avatarImage;
    public TextView nameText;
    public TextView tipPriceText;
    public TextView infoText;
    public TextView signText;
    public Button cancelButton;
    public Button confirmButton;
    public LabelImageView sendWayView;
    public TextView sexText;
    public TextView cancelText;

    /**
     * Set by setCallData. Its user id decides which cache updates belong to this dialog.
     */
    public MoLiaoMQTTRecommendVideoCallNotify.Data callData;
    public CallActionListener listener;
    /**
     * Milliseconds until the call's end time. It is negative when the end time has already passed.
     */
    public long remainingMillis;
    public CountDownTimer countdownTimer;
    public int soundId;
    @Nullable
    public TUser user;
    @Nullable
    public TUserExtendInfo extendInfo;
    /**
     * True between onStart and onStop. It gates loadCallData and both cache handlers.
     */
    public boolean started = false;

    public static final String SP_NAME = "CallSound";
    public static final String KEY_SOUND = "call";
    public static final String KEY_FLAG = "flagcall";

    public RecommendVideoCallDialog(@NonNull Activity activity) {
        super(activity);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.call_d_jieting;
    }

    @Override
    public void configureWindow(Bundle savedInstanceState) {
        super.configureWindow(savedInstanceState);
        typeIcon = (ImageView) findViewById(R.id.iv_type_icon);
        avatarImage = (ImageView) findViewById(R.id.iv_avatar);
        nameText = (TextView) findViewById(R.id.tv_user_name);
        tipPriceText = (TextView) findViewById(R.id.tip_price);
        infoText = (TextView) findViewById(R.id.tv_user_info);
        signText = (TextView) findViewById(R.id.tv_user_sign);
        cancelButton = (Button) findViewById(R.id.btn_cancel);
        confirmButton = (Button) findViewById(R.id.btn_confirm);
        sexText = findViewById(R.id.tv_sex);
        cancelText = findViewById(R.id.tv_cancel);
        // Both the cancel button and the tv_quxiao view decline. The confirm button and, when
        // present, the send-way view accept.
        cancelButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDecline(this);
            }
        });
        ((LabelImageView) findViewById(R.id.tv_quxiao)).setOnClickListener(v -> {
            if (listener != null) {
                listener.onDecline(this);
            }
        });
        confirmButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAccept(this);
            }
        });
        sendWayView = findViewById(R.id.tv_send_way);
        // The send-way view may be absent from the layout, hence the null check before wiring it.
        if (sendWayView != null)
            sendWayView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAccept(this);
                }
            });
        // Initial text. updateCancelText replaces it once call data loads.
        cancelText.setText("邀请您进行视频通话!");
        setCancelable(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        started = true;
        playRingtone();
        VibrateUtils.vibrate(new long[]{0, 1000, 1000, 2000, 2000, 1000}, 1);
        // started is set first so that call data supplied before showing is loaded here.
        loadCallData();
        UserDataManager.getInstance().getEventBus().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        started = false;
        // The countdown is cancelled on stop, so it cannot report a timeout for a stopped dialog.
        cancelCountdown();
        if (soundId != 0) {
            ServiceLocator.getInstance(SoundPlayer.class).stop(soundId);
            soundId = 0;
        }
        VibrateUtils.cancel();
        UserDataManager.getInstance().getEventBus().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoMemoryCacheChanged(UserInfoMemoryCacheChangedEvent event) {
        if (started && callData != null) {
            for (TUser user : event.getData()) {
                // Only the first match is taken. updateUserViews redraws using the current
                // extendInfo as well.
                if (user.getUserId() == callData.getUser().getUserId()) {
                    this.user = user;
                    updateUserViews();
                    break;
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserExtendInfoMemoryCacheChanged(UserExtendInfoList2 event) {
        if (started && callData != null) {
            for (TUserExtendInfo extendInfo : event.getData()) {
                // Matched by the caller's user id, like the user cache handler above. Either
                // update re-renders the whole info line.
                if (extendInfo.getUserId() == callData.getUser().getUserId()) {
                    this.extendInfo = extendInfo;
                    updateUserViews();
                    break;
                }
            }
        }
    }

    public MoLiaoMQTTRecommendVideoCallNotify.Data getCallData() {
        return callData;
    }

    public void setCallData(MoLiaoMQTTRecommendVideoCallNotify.Data data) {
        this.callData = data;
        loadCallData();
    }

    public void setListener(CallActionListener listener) {
        this.listener = listener;
    }

    /**
     * Reads the caller's user and extended info from the caches, renders them, seeds
     * remainingMillis and starts the countdown, then styles the sex and age badge.
     */
    private void loadCallData() {
        if (started && callData != null) {
            typeIcon.setImageResource(R.drawable.video_call_105);
            // Either cache lookup may give null. updateUserViews and the badge code check for
            // that.
            user = UserDataManager.getInstance()
                    .getCachedUsers(Collections.singletonList(callData.getUser().getUserId()))
                    .get(0);
            extendInfo = UserDataManager.getInstance()
                    .getExtendInfos(Collections.singletonList(callData.getUser().getUserId()))
                    .get(0);
            updateUserViews();
            // Example: an end time 20000 ms after AppConfigHolder's clock starts the countdown at
            // 20s. An end time already passed gives a negative value, and Android's CountDownTimer
            // then calls onFinish at once, which reports onTimeout.
            remainingMillis = callData.getEndTime() - AppConfigHolder.getInstance().currentTimeMillis();
            updateCancelText();
            startCountdown();

            // Gender 0 gets the female icon, background and text color, and 1 gets the male ones.
            // Any other value, or a null user, hides the badge.
            if (user != null && user.getGender() == 0) {//女
                Drawable nvDrawable = ResourceUtils.getDrawable(R.mipmap.app_mine_fan_and_follow_nv);
                // The minimum width is used for both sides, so the icon is drawn square.
                nvDrawable.setBounds(0, 0, nvDrawable.getMinimumWidth(), nvDrawable.getMinimumWidth());
                sexText.setCompoundDrawables(nvDrawable, null, null, null);
                sexText.setBackgroundResource(R.drawable.app_user_home_sex_bg);
                sexText.setTextColor(Color.parseColor("#FE909A"));
            } else if (user != null && user.getGender() == 1) {//男
                Drawable nanDrawable = ResourceUtils.getDrawable(R.mipmap.app_mine_fan_and_follow_nan);
                nanDrawable.setBounds(0, 0, nanDrawable.getMinimumWidth(), nanDrawable.getMinimumWidth());
                sexText.setCompoundDrawables(nanDrawable, null, null, null);
                sexText.setBackgroundResource(R.drawable.app_user_home_sex_nan_bg);
                sexText.setTextColor(Color.parseColor("#88BCF3"));
            } else {
                sexText.setVisibility(View.GONE);
            }

            // The badge text is the age. With no birthday the badge is hidden, even when a gender
            // was set above.
            if (user != null && user.getBirthday() != null) {
                sexText.setText(StringFormatter.format(StringUtils5.getString(R.string.app_user_home_room_age), user.getAge()));
            } else {
                sexText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Redraws the avatar and name when a user is known, then rebuilds the info line from the age
     * and the height tag.
     */
    private void updateUserViews() {
        if (user != null) {
            ImageLoader.getInstance().loadAvatarImage(getContext(), user.getPortrait(), avatarImage, null);
            nameText.setText(user.getShowName());
        }
        // Parts are joined by " | ": an age plus a height tag gives the age text, then " | ", then
        // the height name.
        StringBuffer sb = new StringBuffer();
        if (user != null) {
            if (!TextUtils.isEmpty(sb)) {
                sb.append(" | ");
            }
            Integer age = user.getAge();
            if (age == null) {
                // A missing age is shown as 0.
                age = 0;
            }
            sb.append(StringFormatter.format(getActivity().getString(R.string.app_common_format_age), age));
        }
        if (extendInfo != null) {
            // The height name is added only when the parsed attributes contain a height.
            UserTags tags = TagParser.parse(extendInfo.getAttributes());
            if (tags != null && tags.getHeight() != null) {
                if (!TextUtils.isEmpty(sb)) {
                    sb.append(" | ");
                }
                sb.append(tags.getHeight().getName());
            }
        }
        infoText.setText(sb);
    }

    /**
     * Starts the ringtone from the "CallSound" preferences. A stored URI is used when the flag
     * allows it, and the bundled sound is used otherwise. A URI that fails is cleared from
     * preferences and replaced by the bundled sound.
     */
    private void playRingtone() {
        SharedPreferences sp = com.blankj.utilcode.util.Utils.getApp().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        boolean enabled = sp.getBoolean(KEY_FLAG, true);
        String rawUrl = sp.getString(KEY_SOUND, "");
        if (enabled) {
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

    private void startCountdown() {
        cancelCountdown();
        // Ticks once per second, and each tick rewrites the cancel labels.
        countdownTimer = new CountDownTimer(remainingMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                remainingMillis = millisUntilFinished;
                updateCancelText();
            }

            @Override
            public void onFinish() {
                remainingMillis = 0;
                // Cleared so a later cancelCountdown finds nothing to cancel.
                countdownTimer = null;
                updateCancelText();
                if (listener != null) {
                    listener.onTimeout(RecommendVideoCallDialog.this);
                }
            }
        };
        countdownTimer.start();
    }

    private void cancelCountdown() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

    /**
     * Shows the remaining whole seconds on both cancel labels.
     */
    private void updateCancelText() {
        int seconds = (int) (remainingMillis / 1000);
        // With time left, both labels read the cancel string plus "(Ns)", lowercased as a whole:
        // 5400 ms gives "(5s)". Below 1000 ms the plain cancel string is restored.
        if (seconds > 0) {
            // The underline and antialiasing are applied in both branches.
            cancelText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            cancelText.getPaint().setAntiAlias(true);//抗锯齿
            cancelText.setText(StringFormatter.format("%s(%ds)", getContext().getString(R.string.app_common_cancel), seconds).toLowerCase());
            cancelButton.setText(StringFormatter.format("%s(%ds)", getContext().getString(R.string.app_common_cancel), seconds).toLowerCase());
        } else {
            cancelText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            cancelText.getPaint().setAntiAlias(true);//抗锯齿
            cancelText.setText(getContext().getString(R.string.app_common_cancel));
            cancelButton.setText(getContext().getString(R.string.app_common_cancel));
        }
    }

    public void setTipPrice(String tipPrice) {
        // A null price is shown as empty text.
        if (tipPrice == null) {
            tipPrice = "";
        }
        // tipPriceText is assigned only in configureWindow, so a call before that changes nothing.
        if (tipPriceText != null) {
            tipPriceText.setText(tipPrice);
        }
    }

    /**
     * Receives the three ways a call prompt ends. onAccept comes from confirm or the send-way
     * view, onDecline from either cancel view, and onTimeout from the countdown's finish.
     */
    public interface CallActionListener {
        void onAccept(RecommendVideoCallDialog dialog);

        void onDecline(RecommendVideoCallDialog dialog);

        void onTimeout(RecommendVideoCallDialog dialog);
    }
}
