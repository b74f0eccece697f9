/*
 * Shows an incoming voice or video call request with the caller's profile, a price or coupon tip,
 * a ringtone, vibration and a countdown to the order's end time. The host builds the dialog with
 * the peer id, then supplies the order through setCallOrder and a CallApplyListener. Views are
 * found in configureWindow, and updateViews runs from both places but acts only once the views are
 * bound and an order is set. onStart starts sound, vibration and the event-bus registration, and
 * onStop undoes all three and stops the timer. Cache-change events refresh the caller's profile
 * while the dialog is visible, and the timer reports onTimeout to the listener when it runs out.
 */
package ai.whisper.love.ui.call.dialog;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.center.db.entity.TUserExtendInfo;
import ai.whisper.center.event.MoLiaoCallOrderReceivedEvent;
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
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.lychat.love.R;
import com.tormeria.SelfUserManager;
import com.tormeria.SoundPlayer;
import com.blankj.utilcode.util.VibrateUtils;
import com.tormeria.ErrorHandler;
import com.tormeria.Subscribe;
import com.tormeria.AutoDisposeHelper;
import com.tormeria.UserExtendInfoList2;
import com.tormeria.ServiceLocator;
import com.tormeria.UserInfoMemoryCacheChangedEvent;
import com.tormeria.StringFormatter;
import com.tormeria.ResourceUtils;
import com.tormeria.CommonUtils;
import com.tormeria.LifecycleProvider;
import com.tormeria.MoLiaoManager;
import com.tormeria.UserDataManager;
import com.tormeria.UserTags;
import com.tormeria.TagParser;
import com.tormeria.StringUtils;
import com.tormeria.AppConfigHolder;
import com.tormeria.StringUtils5;
import com.tormeria.SchedulerProvider;
import com.xuexiang.xui.widget.imageview.IconImageView;
import com.xuexiang.xui.widget.textview.label.LabelImageView;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class VideoAndVoiceApplyDialog  extends BaseDialog {

    /**
     * Callbacks the host receives for each way the request ends. This class never dismisses
     * itself, so the host decides what happens to the dialog.
     */
    public interface CallApplyListener {
        void onCancel(VideoAndVoiceApplyDialog dialog);
        void onTimeout(VideoAndVoiceApplyDialog dialog);
        void  onConfirm(VideoAndVoiceApplyDialog dialog);
    }

    /**
     * SharedPreferences file and keys read by playRingtone: a flag that switches the ring on
     * (default on) and a saved ringtone URI string (default empty).
     */
    public static final String SOUND_PREFS_NAME = "CallSound";
    public static final String SOUND_FLAG_KEY = "flagcall";
    public static final String SOUND_KEY = "call";

    /**
     * Peer id used only to load the call price; the profile lookups use the caller id inside
     * callOrder instead.
     */
    public long peerUserId;

    /**
     * Set at the end of configureWindow once every view is found. updateViews and both cache
     * handlers do nothing before that, and an order set earlier is applied when configureWindow
     * calls updateViews.
     */
    public boolean bound = false;


    /**
     * Profile shown for the caller. It comes from the cache, or from the order when the cache has
     * none, and is replaced when a matching cache event arrives.
     */
    @Nullable
    public TUser user;
    @Nullable
    public TUserExtendInfo userExtendInfo;

    public MoLiaoCallOrderReceivedEvent callOrder;

    public CallApplyListener listener;

    public ImageView typeIconView;
    public IconImageView avatarView;
    public TextView userNameView;
    public TextView userInfoView;
    public TextView signView;

    public Button cancelButton;
    public Button confirmButton;

    /**
     * Milliseconds left until the order's end time, updated on each timer tick and set to 0 on
     * finish.
     */
    public long remainingMillis;
    /**
     * SoundPlayer handle for the ring; 0 means there is nothing to stop in onStop.
     */
    public int soundId;

    /**
     * Running timer, or null when none; startCountDown cancels any earlier timer first, so only
     * one ticks at a time.
     */
    public CountDownTimer countDownTimer;

    public LabelImageView sendWayView;
    public TextView priceView,genderView,cancelView;


    public VideoAndVoiceApplyDialog(@NonNull Activity activity,long peerUserId) {
        super(activity);
        this.peerUserId = peerUserId;
    }

    /**
     * Stores the order and fills the views immediately if configureWindow has already run;
     * otherwise configureWindow fills them later.
     */
    public void setCallOrder(MoLiaoCallOrderReceivedEvent callOrder) {
        this.callOrder = callOrder;
        updateViews();
    }

    public MoLiaoCallOrderReceivedEvent getCallOrder() {
        return callOrder;
    }

    public void setListener(CallApplyListener listener) {
        this.listener = listener;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.call_d_jieting;
    }


    @Override
    public void configureWindow(@Nullable Bundle savedInstanceState) {
        super.configureWindow(savedInstanceState);


        typeIconView = findViewById(R.id.iv_type_icon);
        avatarView = findViewById(R.id.clv_avatar);
        userNameView = findViewById(R.id.tv_user_name);
        userInfoView = findViewById(R.id.tv_user_info);
        signView = findViewById(R.id.tv_user_sign);
        cancelButton=findViewById(R.id.btn_cancel);
        confirmButton=findViewById(R.id.btn_confirm);
        priceView=findViewById(R.id.tip_price);
        genderView=findViewById(R.id.tv_sex);
        cancelView=findViewById(R.id.tv_cancel);
        LabelImageView dismiss=findViewById(R.id.tv_quxiao);
        sendWayView=findViewById(R.id.tv_send_way);


        // The dismiss label reports onCancel. Nothing here closes the dialog.
        dismiss.setOnClickListener(v -> {
            if (listener!=null){
                listener.onCancel(this);
            }
        });

        confirmButton.setOnClickListener(v->{
            if (listener!=null){
                listener.onCancel(this);
            }
        });

        sendWayView.setOnClickListener(v->{
            if (listener!=null){
                listener.onConfirm(this);
            }
        });


        // Placeholder text before the countdown starts; with no order yet, the call-type word is
        // empty.
        cancelView.setText(getInviteText());
        // Back press cannot close the dialog, so it ends only through the listener or the timer.
        setCancelable(false);

        // Mark the views as ready before updateViews, which checks this flag.
        bound = true;
        updateViews();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Ring and vibration start each time the dialog becomes visible, and onStop stops both.
        playRingtone();

        // Vibration pattern: wait 0 ms, then alternating on and off durations. Repeat index 1
        // loops back to the second entry, so vibration continues until VibrateUtils.cancel in
        // onStop.
        VibrateUtils.vibrate(new long[]{0,1000,1000,2000,2000,1000},1);

        // Cache events are received only while the dialog is visible; onStop unregisters, so the
        // handlers never run on a hidden dialog.
        UserDataManager.getInstance().eventBus().register(this);

    }

    @Override
    public void onStop() {
        super.onStop();

        // Stopping the timer here keeps onTimeout from firing after the dialog is hidden.
        cancelCountDown();

        // soundId is 0 when the ring was switched off or never started.
        if (soundId != 0) {
            ServiceLocator.getInstance(SoundPlayer.class).stop(soundId);
            soundId = 0;
        }

        VibrateUtils.cancel();

        UserDataManager.getInstance().eventBus().unregister(this);
    }

    /**
     * Picks the sound. It plays nothing when the flag is off, the saved URI when one is stored,
     * and the bundled call sound when no URI is stored or playing it throws.
     */
    private void playRingtone() {
        SharedPreferences sound = com.blankj.utilcode.util.Utils.getApp().getSharedPreferences(SOUND_PREFS_NAME, Context.MODE_PRIVATE);
        boolean isOpen = sound.getBoolean(SOUND_FLAG_KEY, true);
        String ringtone = sound.getString(SOUND_KEY, "");
        if(isOpen) {
            if (!StringUtils.isNullOrEmpty(ringtone)) {
                try {
                    Uri uri = Uri.parse(ringtone);
                    soundId = ServiceLocator.getInstance(SoundPlayer.class).playUri(uri, true);
                } catch (Exception e) {
                    // the saved ringtone could not be played, fall back to the bundled one
                    SharedPreferences.Editor edit = sound.edit();
                    // Clearing the stored URI sends later calls straight to the bundled sound
                    // instead of failing again.
                    edit.putString(SOUND_KEY, "");
                    edit.apply();
                    soundId = ServiceLocator.getInstance(SoundPlayer.class).playRaw(R.raw.app_sound_call_direct_bg, true);
                }
            } else {
                soundId = ServiceLocator.getInstance(SoundPlayer.class).playRaw(R.raw.app_sound_call_direct_bg, true);
            }
        }
    }


    /**
     * Fills every view that depends on the order: type icon, caller profile, gender and age badge,
     * and countdown. Each run restarts the countdown from the order's end time.
     */
    private void updateViews() {

        if (bound && callOrder != null) {
            // Type 1 is voice and 2 is video, matching getInviteText. Any other value keeps the
            // current icon and is only logged.
            switch (callOrder.getType()) {
                case 1:
                    typeIconView.setImageResource(R.drawable.call_yuyin_105);
                    cancelView.setText("");
                    break;
                case 2:
                    typeIconView.setImageResource(R.drawable.video_call_105);
                    break;
                default:
                    CommonUtils.logMessage("Wrong type: " + callOrder.getType());
                    break;
            }

            // Both lookups take index 0, so each list is expected to hold one entry for the
            // caller's id; a caller not cached yet shows as the order names them until the cache
            // has them (onUserInfoMemoryCacheChanged).
            user = UserDataManager.getInstance().getCachedUsers(Collections.singletonList(callOrder.getUser().getUserId())).get(0);
            if (user == null) {
                user = callOrder.getUser();
            }
            userExtendInfo = UserDataManager.getInstance().getExtendInfos(Collections.singletonList(callOrder.getUser().getUserId())).get(0);

            updateUserViews();

            //初始化时间
            remainingMillis = Math.max(1, callOrder.getEndTime() - AppConfigHolder.getInstance().currentTime());

            refreshCountdownText();
            startCountDown();

            // Gender 0 and gender 1 each get their own icon and text color, and any other value
            // hides the badge. The bounds use the minimum width for both sides, so the icon is
            // drawn square.
            if(user.getGender() ==0){
                Drawable drawables = ResourceUtils.getDrawable(R.mipmap.app_mine_fan_and_follow_nv);
                drawables.setBounds( 0, 0, drawables.getMinimumWidth(), drawables.getMinimumWidth());
                genderView.setCompoundDrawables(drawables,null,null,null);
                genderView.setTextColor(Color.parseColor("#FE909A"));
            }else if (user.getGender()==1){
                Drawable drawables = ResourceUtils.getDrawable(R.mipmap.app_mine_fan_and_follow_nan);
                drawables.setBounds( 0, 0, drawables.getMinimumWidth(), drawables.getMinimumWidth());
                genderView.setCompoundDrawables(drawables,null,null,null);
                genderView.setTextColor(Color.parseColor("#88BCF3"));
            }else{
                genderView.setVisibility(View.GONE);
            }

            // The badge text is the age. A missing birthday hides the badge even when a gender
            // icon was set above.
            if(user.getBirthday()!=null){
                genderView.setText( StringFormatter.format(StringUtils5.getString(R.string.app_user_home_room_age),user.getAge()));
            }else{
                genderView.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserExtendInfoMemoryCacheChanged(UserExtendInfoList2 event) {
        if (bound && callOrder != null) {
            for (TUserExtendInfo extendInfo : event.getData()) {
                if (extendInfo.getUserId() == callOrder.getUser().getUserId()) {
                    userExtendInfo = extendInfo;
                    updateUserViews();
                    break;
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoMemoryCacheChanged(UserInfoMemoryCacheChangedEvent event) {
        if (bound && callOrder != null) {
            for (TUser info : event.getData()) {
                if (info.getUserId() == callOrder.getUser().getUserId()) {
                    user = info;

                    updateUserViews();
                    break;
                }
            }
        }
    }

    /**
     * Redraws the profile part: avatar, name, signature, and an info line joined with " | ". For a
     * gender-1 self user viewing a gender-0 caller, it then loads price and coupon data to fill
     * the tip.
     */
    private void updateUserViews(){

        if(user!=null){
            ImageLoader.getInstance().loadAvatarImage(getContext(), user.getPortrait(), avatarView, null);
            userNameView.setText(user.getShowName());
            signView.setText(user.getSign());
            signView.setVisibility(TextUtils.isEmpty(user.getSign()) ? View.GONE : View.VISIBLE);
        }

        // The info line is built piece by piece, and a separator is added only when the buffer
        // already holds text. Age 25 plus a height tag gives the age text, " | ", then the height
        // name.
        StringBuffer mInfoBuffer = new StringBuffer();

        if (user != null) {
            if (!TextUtils.isEmpty(mInfoBuffer)) {
                mInfoBuffer.append(" | ");
            }

            Integer age = user.getAge();
            int validAge = 0;
            // A null age shows as 0 rather than being left out.
            if (age != null) {
                validAge = age;
            }
            mInfoBuffer.append(StringFormatter.format(getActivity().getString(R.string.app_common_format_age), validAge));
        }

        if (userExtendInfo != null) {
            // Height comes from the tags parsed out of the attributes. No tags, or no height among
            // them, adds nothing.
            UserTags tags = TagParser.parse(userExtendInfo.getAttributes());
            if (tags != null && tags.getHeight() != null) {
                if (!TextUtils.isEmpty(mInfoBuffer)) {
                    mInfoBuffer.append(" | ");
                }
                mInfoBuffer.append(tags.getHeight().getName());
            }
        }

        userInfoView.setText(mInfoBuffer);

        //tips
        TUser me = SelfUserManager.getInstance().getSelfUser();
        // The tip is loaded only for a gender-1 self user and a gender-0 caller. In every other
        // case the tip view keeps its current text.
        if (me != null && me.getGender() == 1 && user.getGender() == 0) {
            // Two chained loads: first the peer's voice and video prices, then the caller's coupon
            // info. The outer load ends at the activity's ON_DESTROY, the inner one follows
            // LifecycleProvider.scope on the activity, and both deliver on the main thread.
            MoLiaoManager.getInstance().loadCallPrice(peerUserId).observeOn(SchedulerProvider.mainThread())
                    .to(AutoDisposeHelper.bind(LifecycleProvider.scopeUntil((LifecycleOwner) super.getActivity(), Lifecycle.Event.ON_DESTROY)))
                    .subscribe(priceBean -> {

                final Integer video = priceBean.getVideo();
                final Integer voice = priceBean.getVoice();
                SelfUserManager.getInstance().getCoupon(user.getUserId())
                        .observeOn(SchedulerProvider.mainThread())
                        .to(AutoDisposeHelper.bind(LifecycleProvider.scope((LifecycleOwner) activity)))
                        .subscribe(info -> {
                            // The tip is chosen in order of priority: free coupon minutes first,
                            // then VIP free calls, then a discounted price, then the full price.
                            if (info != null) {
                                if (info.getCanUseCoupon() != null && info.getCanUseCoupon() > 0) {
                                    // A missing or non-positive discount counts as 1, leaving the
                                    // price unchanged.
                                    if (info.getDiscount() == null || info.getDiscount() <= 0) {
                                        info.setDiscount(1D);
                                    }
                                    Double value = 0.0;
                                    switch (callOrder.getType()) {
                                        case 1:
                                            // Voice price 60 with discount 0.8 gives 48.0, which
                                            // intValue truncates to 48 in the text.
                                            value = voice.intValue() * info.getDiscount();
                                            break;
                                        case 2:
                                            value = video.intValue() * info.getDiscount();
                                            break;
                                    }
                                    // The tip names the free minutes and then the price that
                                    // applies after they are used up.
                                    Integer couponMinute = info.getCanUseCoupon();
                                    String jine = StringFormatter.format("(%s)", StringFormatter.format(com.blankj.utilcode.util.Utils.getApp().getString(R.string.app_activity_recharge_setting_show_input_voice), value.intValue()));
                                    showTip("免费" + couponMinute + "分钟,"+couponMinute+"分钟后"+jine);

                                } else {
                                    if (info.getVipFree() != null && info.getVipFree() > 0) {
                                        String vipInfo = "将由" + com.blankj.utilcode.util.Utils.getApp().getString(R.string.app_vip_free_call_txt);
                                        // Brackets are removed from the resource text before it is
                                        // shown.
                                        vipInfo = vipInfo.replace("(", "").replace(")", "");
                                        showTip(vipInfo);
                                    } else {
                                        if (info.getDiscount() != null && info.getDiscount() > 0) {
                                            Double discountPrice = 0.0;
                                            switch (callOrder.getType()) {
                                                case 1:
                                                    discountPrice = voice.intValue() * info.getDiscount();
                                                    String jine = StringFormatter.format("(%s)", StringFormatter.format(com.blankj.utilcode.util.Utils.getApp().getString(R.string.app_activity_recharge_setting_show_input_voice), discountPrice.intValue()));
                                                    if (discountPrice.intValue() == 0) {
                                                        showTip(jine);
                                                    } else {
                                                        showTip(jine);
                                                    }
                                                    break;
                                                case 2:
                                                    // Video price 100 with discount 0.5 gives 50.0,
                                                    // formatted as 50 inside brackets.
                                                    discountPrice = video.intValue() * info.getDiscount();
                                                    String jineV = StringFormatter.format("(%s)", StringFormatter.format(com.blankj.utilcode.util.Utils.getApp().getString(R.string.app_activity_recharge_setting_show_input_voice), discountPrice.intValue()));
                                                    showTip(jineV);
                                                    break;
                                            }
                                        } else {
                                            // With no discount, the plain list price is used. A
                                            // price of 0 shows a free label instead of a cost;
                                            // video price 100 shows the consume label followed by
                                            // the formatted 100.
                                            double price = 1;
                                            switch (callOrder.getType()) {
                                                case 1:
                                                    price = price * voice.intValue();
                                                    String jineV = StringFormatter.format("(%s)", StringFormatter.format(com.blankj.utilcode.util.Utils.getApp().getString(R.string.app_activity_recharge_setting_show_input_voice), (int) price));
                                                    if (price == 0.0) {
                                                        showTip("免费");
                                                    } else {
                                                        showTip("将消耗"+jineV);
                                                    }
                                                    break;
                                                case 2:
                                                    price = price * video.intValue();
                                                    String jine = StringFormatter.format("(%s)", StringFormatter.format(com.blankj.utilcode.util.Utils.getApp().getString(R.string.app_activity_recharge_setting_show_input_voice), (int) price));
                                                    if (price == 0.0) {
                                                        showTip("免费");
                                                    } else {
                                                        showTip("将消耗"+jine);
                                                    }
                                                    break;
                                            }
                                        }
                                    }
                                }
                                if (info.getTips() == null || StringUtils.isNullOrEmpty(info.getTips())) {
                                    showTip("");
                                }
                            } else {
                                // No coupon info clears the tip.
                                showTip("");
                            }
                        }, e -> {
                            // Coupon errors go to the shared handler and clear the tip. Errors
                            // from the price load only go to the handler.
                            ServiceLocator.getInstance(ErrorHandler.class).handle(e);
                            showTip("");
                        });

            }, ServiceLocator.getInstance(ErrorHandler.class)::handle);
        }

    }

    /**
     * Null becomes empty text. priceView is looked up again if the field is still null, and the
     * call does nothing if the layout has no such view.
     */
    private void showTip(String tip) {
        if (tip == null) {
            tip = "";
        }
        if (priceView == null) {
            priceView = findViewById(R.id.tip_price);
        }
        if (priceView == null)
            return;
        priceView.setText(tip);
    }

    /**
     * Seconds are truncated: 30,999 ms shows 30s, and anything under 1000 ms counts as finished,
     * which drops the seconds from both texts. setFlags replaces the paint's flags, so the
     * underline is set again on every refresh.
     */
    private void refreshCountdownText() {
        int remainingSecond = (int) (remainingMillis / 1000);
        if (remainingSecond > 0) {
            cancelView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            cancelView.getPaint().setAntiAlias(true);
            cancelView.setText(StringFormatter.format("%s(%ds)", getInviteText(), remainingSecond).toLowerCase());

            // The format gets an empty label, so the button shows only the bracketed seconds, such
            // as "(30s)".
            cancelButton.setText(StringFormatter.format("%s(%ds)", "", remainingSecond).toLowerCase());
        } else {
            cancelView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            cancelView.getPaint().setAntiAlias(true);
            cancelView.setText(getInviteText());

            cancelButton.setText("");
        }
    }

    /**
     * Builds the invite line from the order type: the voice word for 1, the video word for 2, and
     * no type word when the order is missing or of another type.
     */
    public final String getInviteText() {
        String type="";
        if(callOrder!=null){
            switch (callOrder.getType()){
                case 1:
                    type="语音";
                    break;
                case 2:
                    type="视频";
                    break;
            }
        }
        String title="邀请你"+type+"通话...";

        return title;
    }

    /**
     * Ticks once a second from remainingMillis. Each tick stores the time left and redraws the
     * text; the finish sets 0, clears the field, redraws and reports onTimeout.
     */
    private void startCountDown() {
        cancelCountDown();

        countDownTimer = new CountDownTimer(remainingMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                remainingMillis = millisUntilFinished;
                refreshCountdownText();
            }

            @Override
            public void onFinish() {
                remainingMillis = 0;
                // Cleared before the callback, so a cancelCountDown made from onTimeout or a later
                // onStop finds no timer.
                countDownTimer = null;
                refreshCountdownText();
                if (listener != null) {
                    listener.onTimeout(VideoAndVoiceApplyDialog.this);
                }
            }
        }.start();
    }

    /**
     * Does nothing when no timer runs, so onStop and startCountDown can both call it at any time.
     */
    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

}
