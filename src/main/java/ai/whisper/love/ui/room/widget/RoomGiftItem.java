/*
 * Shows one room gift banner that slides in from the left, draws the combo count and lucky-gift
 * lottery amount as rows of digit images, and slides back out. setGift resets the view, fills in
 * sender, receiver and icon, then starts slideIn; the end of the slide calls startCombo, which
 * schedules a slide-out 1.7 s later and runs settleCombo to animate the count. Combo animations
 * call startCombo again while the record's now and new counts differ, which keeps the banner up.
 * When the slide-out finishes, finishCombo returns state to 0 and tells the GiftListener. Each
 * animator is built once and reused, and each has a cancelled flag that its end callback checks.
 */
package ai.whisper.love.ui.room.widget;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.center.proxy.beans.SelfInfo;
import ai.whisper.uisp.util.ImageLoader;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lychat.love.R;
import com.tormeria.AutoDisposeHelper;
import com.tormeria.CommonUtils;
import com.tormeria.ErrorHandler;
import com.tormeria.GiftRecord;
import com.tormeria.PixelUtils;
import com.tormeria.SchedulerProvider;
import com.tormeria.SelfUserManager;
import com.tormeria.ServiceLocator;
import com.tormeria.ShopManager;
import com.tormeria.StringFormatter;
import com.tormeria.SvgaCallback;
import com.tormeria.SvgaLoader;
import com.tormeria.ViewClickSource;
import com.tormeria.ViewOffsets;
import com.opensource.svgaplayer.SVGAImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class RoomGiftItem extends FrameLayout {

    /**
     * Digit 0–9 to drawable resource, filled on the first build call and shared by every instance.
     */
    public static final Map<Integer, Integer> giftNumberIcons = new HashMap<>();
    public static final Map<Integer, Integer> lotteryNumberIcons = new HashMap<>();

    public GiftRecord gift; //显示的礼物
    public GiftListener listener;

    public int state = 0; //0未显示，1进入中，2展示中，3退出中

    public ImageView senderAvatar;
    public ImageView giftIcon;
    public TextView senderName;
    public TextView receiverName;
    public ConstraintLayout smallLotteryLayout;
    public TextView smallLotteryNum;

    public LinearLayout nowNumLayout;
    public LinearLayout newNumLayout;
    public int comboCount;//显示的combo数
    public ConstraintLayout lotteryLayout;
    public LinearLayout lotteryNumLayout;
    public SVGAImageView diamondView;

    public ValueAnimator slideInAnimator;
    /**
     * Each cancelled flag is set just before the matching cancel(); Animator.cancel() still
     * delivers onAnimationEnd, so the end callbacks read the flag to tell a cancel from a natural
     * finish.
     */
    public boolean slideInCancelled;
    public ValueAnimator slideOutAnimator;
    public boolean slideOutCancelled;
    public AnimatorSet newComboAnimator;
    public boolean newComboCancelled;
    public AnimatorSet comboAnimator;
    public boolean comboCancelled;
    public AnimatorSet lotteryAnimator;
    public boolean lotteryCancelled;
    /**
     * Checked in the diamond view's onFinished callback; the view is hidden there only when the
     * play was not stopped by cancelDiamond.
     */
    public boolean diamondCancelled;

    public RoomGiftItem(Context context) {
        super(context);
        initViews();
    }

    public RoomGiftItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public RoomGiftItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Inflates the item layout into this frame and caches its child views; smallLotteryNum is
     * looked up inside smallLotteryLayout. Every constructor calls this, so the cached views are
     * set before any other method runs.
     */
    public final void initViews() {
        inflate(getContext(), R.layout.app_widget_room_gift_item, this);
        senderAvatar = findViewById(R.id.iv_sender_avatar);
        giftIcon = findViewById(R.id.iv_gift_icon);
        senderName = findViewById(R.id.tv_sender_name);
        receiverName = findViewById(R.id.tv_receiver_name);
        nowNumLayout = findViewById(R.id.ll_gift_now_num);
        newNumLayout = findViewById(R.id.ll_gift_new_num);
        diamondView = findViewById(R.id.svga_iv_diamond);
        lotteryLayout = findViewById(R.id.cl_lottery);
        lotteryNumLayout = findViewById(R.id.ll_lottery_num);
        smallLotteryLayout = findViewById(R.id.cl_small_lottery);
        smallLotteryNum = smallLotteryLayout.findViewById(R.id.tv_small_lottery_num);
        diamondView.setCallback(new SvgaCallback() {
            @Override
            public void onPause() {

            }

            @Override
            public void onStep(int i, double v) {

            }

            @Override
            public void onRepeat() {

            }

            @Override
            public void onFinished() {
                if (!diamondCancelled) {
                    diamondView.setVisibility(GONE);
                }
            }
        });
    }

    /**
     * Turns a count into digit image views, most significant first: digits are taken from the low
     * end with cnt % 10 and inserted at index 0. For 305: adds 5, cnt becomes 30; inserts 0, cnt
     * becomes 3; inserts 3 and returns [3, 0, 5]. Zero yields a single 0 digit; a negative count
     * gives a negative remainder with no mapped icon, so requireNonNull throws.
     */
    public static List<ImageView> buildGiftNumbers(int cnt, Context context) {
        if (giftNumberIcons.isEmpty()) {
            giftNumberIcons.put(0, R.mipmap.app_room_gift_number_0);
            giftNumberIcons.put(1, R.mipmap.app_room_gift_number_1);
            giftNumberIcons.put(2, R.mipmap.app_room_gift_number_2);
            giftNumberIcons.put(3, R.mipmap.app_room_gift_number_3);
            giftNumberIcons.put(4, R.mipmap.app_room_gift_number_4);
            giftNumberIcons.put(5, R.mipmap.app_room_gift_number_5);
            giftNumberIcons.put(6, R.mipmap.app_room_gift_number_6);
            giftNumberIcons.put(7, R.mipmap.app_room_gift_number_7);
            giftNumberIcons.put(8, R.mipmap.app_room_gift_number_8);
            giftNumberIcons.put(9, R.mipmap.app_room_gift_number_9);
        }
        List<ImageView> numberIcons = new ArrayList<>();
        for (;;) {
            ImageView icon = new ImageView(context);
            icon.setImageResource(Objects.requireNonNull(giftNumberIcons.get(cnt % 10)));
            numberIcons.add(0, icon);
            if (cnt < 10) {
                return numberIcons;
            } else {
                cnt /= 10;
            }
        }
    }

    /**
     * Same digit split as buildGiftNumbers, using the lottery digit images.
     */
    public static List<ImageView> buildLotteryNumbers(int cnt, Context context) {
        if (lotteryNumberIcons.isEmpty()) {
            lotteryNumberIcons.put(0, R.mipmap.app_room_gift_lottery_num_0);
            lotteryNumberIcons.put(1, R.mipmap.app_room_gift_lottery_num_1);
            lotteryNumberIcons.put(2, R.mipmap.app_room_gift_lottery_num_2);
            lotteryNumberIcons.put(3, R.mipmap.app_room_gift_lottery_num_3);
            lotteryNumberIcons.put(4, R.mipmap.app_room_gift_lottery_num_4);
            lotteryNumberIcons.put(5, R.mipmap.app_room_gift_lottery_num_5);
            lotteryNumberIcons.put(6, R.mipmap.app_room_gift_lottery_num_6);
            lotteryNumberIcons.put(7, R.mipmap.app_room_gift_lottery_num_7);
            lotteryNumberIcons.put(8, R.mipmap.app_room_gift_lottery_num_8);
            lotteryNumberIcons.put(9, R.mipmap.app_room_gift_lottery_num_9);
        }
        List<ImageView> numberIcons = new ArrayList<>();
        for (;;) {
            ImageView icon = new ImageView(context);
            icon.setImageResource(Objects.requireNonNull(lotteryNumberIcons.get(cnt % 10)));
            numberIcons.add(0, icon);
            if (cnt < 10) {
                return numberIcons;
            } else {
                cnt /= 10;
            }
        }
    }

    /**
     * reset clears animations and views first, so a null record leaves an empty, idle item with no
     * slide-in.
     */
    public void setGift(@Nullable GiftRecord gift) {
        this.gift = gift;
        reset();
        if (null == this.gift) {
            return;
        }
        ImageLoader.getInstance().loadImagePlaceholder(getContext(), this.gift.getSender().getPortrait(), senderAvatar, R.mipmap.app_tx_moren, null);
        senderName.setText(this.gift.getSender().getShowName());
        TUser receiver = this.gift.getReceiver();
        // With no receiver, the all-mic text is used as the receiver name.
        String receiverShowName = getContext().getString(R.string.app_room_send_gift_all_mic);
        if (null != receiver) {
            receiverShowName = receiver.getShowName();
        }
        receiverName.setText(StringFormatter.format(getContext().getString(R.string.app_room_send_user_all_mic), receiverShowName));
        ImageLoader.getInstance().loadImagePlaceholder(getContext(), this.gift.getGiftBean().getIcon(), giftIcon, 0, null);
        // Initial count shows the new count when positive, otherwise the current count; e.g. now
        // 3, new 0 shows 3.
        if (this.gift.getNewCount() > 0) {
            setComboShow(this.gift.getNewCount());
        } else {
            setComboShow(this.gift.getNowCount());
        }
        slideIn();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isInEditMode()) {
            return;
        }
        // Loads the diamond SVGA off the main thread; disposal is tied by AutoDisposeHelper to a
        // source built from this view, and the result is posted to diamondView so setVideoItem
        // runs on its UI thread. Skipped in the layout editor.
        SvgaLoader.load("animations/room_svga_lucky_gift_lottery_item.svga")
                .subscribeOn(SchedulerProvider.io())
                .compose(AutoDisposeHelper.bindTo(ViewClickSource.create(this)))
                .subscribe((svgaVideoEntity -> diamondView.post(() -> diamondView.setVideoItem(svgaVideoEntity))),
                        ServiceLocator.getInstance(ErrorHandler.class)::handle);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops every animator and pending task so no callback touches the view after detach.
        cancelAll();
    }

    /**
     * state is still 1 only when called from the slide-in end; later calls from combo animation
     * ends see 2, so only the first settle takes the isSelf branch. Each call pushes the slide-out
     * back to 1.7 s from now.
     */
    public final void startCombo() {
        boolean userSentGift = state == 1;
        state = 2;
        scheduleSlideOut(); //1.7s后退出
        settleCombo(userSentGift);
    }

    public final void finishCombo() {
        // Runs after the slide-out finishes; state is back to idle before the listener is told, so
        // the listener can bind a new gift.
        state = 0;
        if (null != listener) {
            listener.onComboEnd();
        }
    }

    public final void slideIn() {
        state = 1;
        // Cancelling first sets the flag, so restarting the shared animator does not fire the old
        // end callback into startCombo.
        cancelSlideIn();
        if (slideInAnimator == null) {
            // Moves from -231 to the rest offset 14 that reset also uses.
            slideInAnimator = ValueAnimator.ofFloat(-231, 14);
            slideInAnimator.addUpdateListener(animation -> ViewOffsets.translateX(RoomGiftItem.this, (Float) animation.getAnimatedValue()));
            slideInAnimator.setDuration(500);
            slideInAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (!slideInCancelled) {
                        startCombo();
                    }
                }
            });
        }
        // Cleared only after the cancel above so the fresh run can reach startCombo.
        slideInCancelled = false;
        slideInAnimator.start();
    }

    public final void cancelSlideIn() {
        if (null != slideInAnimator) {
            slideInCancelled = true;
            slideInAnimator.cancel();
        }
    }

    /**
     * Shows the large lottery digits: scales the layout 2 → 1 over 200 ms, then a 1000 ms animator
     * with no update listener serves as a hold before the layout is hidden.
     */
    public final void playLottery(int value) {
        // cancelLottery also clears the old digits and hides the layout, which is shown again just
        // below.
        cancelLottery();
        lotteryLayout.setVisibility(VISIBLE);
        setLottery(value);
        if (null == lotteryAnimator) {
            lotteryAnimator = new AnimatorSet();
            ValueAnimator maxScaleUp = ValueAnimator.ofFloat(2, 1);
            maxScaleUp.addUpdateListener(valueAnimator -> {
                float value1 = (float) valueAnimator.getAnimatedValue();
                lotteryLayout.setScaleX(value1);
                lotteryLayout.setScaleY(value1);
            });
            maxScaleUp.setDuration(200);

            ValueAnimator anim = ValueAnimator.ofFloat(0, 1);
            anim.setDuration(1000); //停留1秒后隐藏
            lotteryAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (!lotteryCancelled) {
                        lotteryLayout.setVisibility(GONE);
                    }
                }
            });
            lotteryAnimator.play(anim).after(maxScaleUp);
        }
        lotteryCancelled = false;
        lotteryAnimator.start();
    }

    /**
     * With isSelf and a positive new count, the new-count roll plays. With isSelf and none, the
     * lottery is bound at once, the listener gets comboCount, and a now/new mismatch calls
     * startCombo, which now sees state 2 and ends in playComboAnimation. Without isSelf the count
     * pulses via playComboAnimation.
     */
    public final void settleCombo(boolean isSelf) {
        // Clears listeners from earlier combo runs so only the one added by the play method fires.
        cancelCombo();
        if (isSelf) {
            if (gift.getNewCount() > 0) {
                playNewComboAnimation();
                bindGiftAndShow();
            } else {
                bindGiftAndShow();
                if (listener != null) {
                    listener.onComboUpdated(comboCount);
                }
                if (gift.getNowCount() != gift.getNewCount()) {
                    startCombo(); //继续显示
                }
            }
        } else {
            playComboAnimation();
            bindGiftAndShow();
        }
    }

    /**
     * Returns the item to its idle layout: current digits at rest, the new-count row parked 19
     * below and hidden, the lottery layout at full scale and alpha but hidden, and the banner at
     * its rest offset 14.
     */
    public final void reset() {
        state = 0;
        cancelAll();
        {
            nowNumLayout.setScaleX(1);
            nowNumLayout.setScaleY(1);
            nowNumLayout.removeAllViews();
            newNumLayout.removeAllViews();
            ViewOffsets.translateX(this, 14);
            ViewOffsets.translateY(nowNumLayout, 0);
            ViewOffsets.translateY(newNumLayout, 19);
            newNumLayout.setVisibility(GONE);
        }
        {
            lotteryLayout.setScaleX(1);
            lotteryLayout.setScaleY(1);
            lotteryLayout.setAlpha(1);
            lotteryLayout.setVisibility(GONE);
            lotteryNumLayout.removeAllViews();
        }
        smallLotteryLayout.setVisibility(GONE);
    }

    public final void cancelCombo() {
        if (null != newComboAnimator) {
            // The play methods add a fresh end listener per run that captures its own count, so
            // old ones are removed here to stop them piling up and firing.
            newComboAnimator.removeAllListeners();
            newComboCancelled = true;
            newComboAnimator.cancel();
        }
        if (null != comboAnimator) {
            comboAnimator.removeAllListeners();
            comboCancelled = true;
            comboAnimator.cancel();
        }
    }

    public final void cancelDiamond() {
        diamondView.setVisibility(GONE);
        diamondCancelled = true;
        diamondView.stopAnimation();
    }

    public final void playDiamondEffect() {
        // Ignored while a play is running, and while the view has no drawable to play.
        if (!(diamondView.isAnimating())) {
            if (diamondView.getDrawable() != null) {
                diamondView.setVisibility(VISIBLE);
                diamondCancelled = false;
                // Rewinds to frame 0 so each play starts from the beginning.
                diamondView.stepToFrame(0, false);
                diamondView.startAnimation();
            }
        }
    }

    public final void bindGiftAndShow() {
        int lottery = gift.getLotteryCount();
        // Only a positive lottery count shows anything; zero or negative leaves the lottery views
        // untouched.
        if (lottery > 0) {
            showLottery(lottery);
        }
    }

    /**
     * Held in a field so removeCallbacks gets the same Runnable instance that postDelayed queued.
     */
    public final Runnable slideOutTask = this::slideOut;
    public final void scheduleSlideOut() {
        // Removing first keeps at most one slide-out pending, so each call restarts the 1.7 s
        // wait.
        cancelScheduledSlideOut();
        postDelayed(slideOutTask, 1700);
    }

    public final void cancelScheduledSlideOut() {
        removeCallbacks(slideOutTask);
    }

    /**
     * Reverses the slide-in, 14 → -231 over 500 ms; the large lottery layout is hidden at once,
     * and a natural end calls finishCombo.
     */
    public final void slideOut() {
        state = 3;
        cancelSlideOut();
        lotteryLayout.setVisibility(GONE);
        if (slideOutAnimator == null) {
            slideOutAnimator = ValueAnimator.ofFloat(14, -231);
            slideOutAnimator.addUpdateListener(animation -> ViewOffsets.translateX(RoomGiftItem.this, (Float) animation.getAnimatedValue()));
            slideOutAnimator.setDuration(500);
            slideOutAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (!slideOutCancelled) {
                        finishCombo();
                    }
                }
            });
        }
        slideOutCancelled = false;
        slideOutAnimator.start();
    }

    public final void cancelSlideOut() {
        if (null != slideOutAnimator) {
            slideOutCancelled = true;
            slideOutAnimator.cancel();
        }
    }

    public final void cancelAll() {
        cancelScheduledSlideOut();
        cancelSlideIn();
        cancelSlideOut();
        cancelCombo();
        // cancelSmallLottery covers both lottery views; the pending small-lottery hide runs
        // immediately.
        cancelSmallLottery();
        cancelDiamond();
    }

    public final void cancelLottery() {
        if (null != lotteryAnimator) {
            lotteryCancelled = true;
            lotteryAnimator.cancel();
        }
        lotteryNumLayout.removeAllViews();
        lotteryLayout.setVisibility(GONE);
    }

    /**
     * The large lottery plays when the value reaches the cached shop config's minimum or the
     * record reports it ready; e.g. with minimum 100, a value of 50 plays it only if
     * isLotteryReady. The diamond plays only when the sender's user id matches the signed-in
     * profile. The small lottery count is shown on every call.
     */
    public final void showLottery(int value) {
        if (value >= CommonUtils.requireNonNull(ShopManager.getInstance().getCachedConfig()).getLuckyGiftMinLottery()
                || gift.isLotteryReady()) {
            playLottery(value);
            //自己送出的礼物播放钻石动画
            SelfInfo.SelfProfile selfProfile = SelfUserManager.getInstance().getSelfInfo();
            if (null != selfProfile && gift.getSender().getUserId() == selfProfile.getUserId()) {
                playDiamondEffect();
            }
        }
        showSmallLottery(value);
    }

    /**
     * Kept as a field so hideSmallLottery can remove this exact queued instance.
     */
    public final Runnable hideSmallLotteryTask = new Runnable() {
        @Override
        public void run() {
            smallLotteryLayout.setVisibility(GONE);
        }
    };

    public final void showSmallLottery(int value) {
        // Drops any pending hide first so the new value stays for a full 1000 ms.
        hideSmallLottery();
        smallLotteryLayout.setVisibility(VISIBLE);
        setSmallLottery(value);
        postDelayed(hideSmallLotteryTask, 1000);
    }

    /**
     * Cancels the queued hide and hides right away.
     */
    public final void hideSmallLottery() {
        removeCallbacks(hideSmallLotteryTask);
        hideSmallLotteryTask.run();
    }

    public final void cancelSmallLottery() {
        cancelLottery();
        hideSmallLottery();
    }

    /**
     * Rolls the count: nowNumLayout shows the new count and moves from 0 to -19 while
     * newNumLayout, showing the current count, moves from 19 to 0, both over 100 ms. At a natural
     * end the current count goes back into nowNumLayout at offset 0, newNumLayout is hidden at 19,
     * the listener gets that count, and a now/new mismatch calls startCombo. E.g. now 5, new 8: 8
     * moves up and out while 5 moves in.
     */
    public final void playNewComboAnimation() {
        // Fixed at the start so the end listener reports the count captured for this run.
        int last = gift.getNowCount();
        setComboShow(gift.getNewCount());
        newNumLayout.setVisibility(VISIBLE);
        setNewComboShow(last);
        if (newComboAnimator == null) {
            newComboAnimator = new AnimatorSet();
            ValueAnimator now = ValueAnimator.ofFloat(0, -19);
            now.addUpdateListener(animation -> {
                float value = (float) animation.getAnimatedValue();
                ViewOffsets.translateY(nowNumLayout, value);
            });
            now.setDuration(100);
            ValueAnimator newVal = ValueAnimator.ofFloat(19, 0);
            newVal.addUpdateListener(animation -> {
                float value = (float) animation.getAnimatedValue();
                ViewOffsets.translateY(newNumLayout, value);
            });
            newVal.setDuration(100);
            newComboAnimator.play(now)
                    .with(newVal);
        }
        newComboAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (!newComboCancelled) {
                    newNumLayout.setVisibility(GONE);
                    setComboShow(last);
                    ViewOffsets.translateY(nowNumLayout, 0);
                    ViewOffsets.translateY(newNumLayout, 19);
                    if (null != listener) {
                        listener.onComboUpdated(last);
                    }
                    if (gift.getNowCount() != gift.getNewCount()) {
                        startCombo(); //继续显示
                    }
                }
            }
        });
        newComboCancelled = false;
        newComboAnimator.start();
    }

    /**
     * Pulses the current count: scale 0 → 1.5 over 100 ms, then 1.5 → 1 over 100 ms; at a natural
     * end the listener gets that count and a now/new mismatch calls startCombo.
     */
    public final void playComboAnimation() {
        int last = gift.getNowCount();
        setComboShow(last);
        if (comboAnimator == null) {
            comboAnimator = new AnimatorSet();
            ValueAnimator maxScaleUp = ValueAnimator.ofFloat(0, 1.5f);
            maxScaleUp.addUpdateListener(valueAnimator -> {
                float value = (float) valueAnimator.getAnimatedValue();
                nowNumLayout.setScaleX(value);
                nowNumLayout.setScaleY(value);
            });
            maxScaleUp.setDuration(100);
            ValueAnimator maxScaleDown = ValueAnimator.ofFloat(1.5f, 1);
            maxScaleDown.addUpdateListener(valueAnimator -> {
                float value = (float) valueAnimator.getAnimatedValue();
                nowNumLayout.setScaleX(value);
                nowNumLayout.setScaleY(value);
            });
            maxScaleDown.setDuration(100);
            comboAnimator.play(maxScaleUp).before(maxScaleDown);
        }
        comboAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (!comboCancelled) {
                    if (null != listener) {
                        listener.onComboUpdated(last);
                    }
                    if (gift.getNowCount() != gift.getNewCount()) {
                        startCombo(); //继续显示
                    }
                }
            }
        });
        comboCancelled = false;
        comboAnimator.start();
    }

    /**
     * Rebuilds the current-count row as 19 dp tall digits with a 1 dp start margin, and records
     * the shown count in comboCount.
     */
    private void setComboShow(int cnt) {
        comboCount = cnt;
        nowNumLayout.removeAllViews();
        for (ImageView icon : buildGiftNumbers(cnt, getContext())) {
            icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
            LinearLayout.LayoutParams layoutParams =
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, PixelUtils.dpToPx(19));
            layoutParams.setMarginStart(PixelUtils.dpToPx(1));
            nowNumLayout.addView(icon, layoutParams);
        }
    }

    /**
     * Lottery digits fill the row's height instead of a fixed 19 dp.
     */
    private void setLottery(int cnt) {
        lotteryNumLayout.removeAllViews();
        for (ImageView icon : buildLotteryNumbers(cnt, getContext())) {
            icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
            LinearLayout.LayoutParams layoutParams =
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            lotteryNumLayout.addView(icon, layoutParams);
        }
    }

    /**
     * Same layout as setComboShow for the incoming row, without changing comboCount.
     */
    private void setNewComboShow(int cnt) {
        newNumLayout.removeAllViews();
        for (ImageView icon : buildGiftNumbers(cnt, getContext())) {
            icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
            LinearLayout.LayoutParams layoutParams =
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, PixelUtils.dpToPx(19));
            layoutParams.setMarginStart(PixelUtils.dpToPx(1));
            newNumLayout.addView(icon, layoutParams);
        }
    }

    private void setSmallLottery(int cnt) {
        smallLotteryNum.setText(String.valueOf(cnt));
    }

    public void setListener(@Nullable GiftListener listener) {
        this.listener = listener;
    }

    /**
     * Restarts the showing cycle only while the banner is showing and neither combo animator is
     * running; startCombo then sees state 2, plays the combo pulse and restarts the slide-out
     * wait.
     */
    public void resumeComboIfIdle() {
        if (state == 2
                && (null == newComboAnimator || !newComboAnimator.isRunning())
                && (null == comboAnimator || !comboAnimator.isRunning())) {
            startCombo();
        }
    }

    /**
     * onComboUpdated receives the count shown after a settle; onComboEnd fires once the slide-out
     * finishes.
     */
    public interface GiftListener {
        void onComboUpdated(int combo);

        void onComboEnd();
    }
}
