/*
 * Shows a bottom-anchored gift panel that works in three modes chosen by the dialogType argument.
 * The first is a picker that only hands the chosen shop gift back to the host, the second sends
 * gifts to one user through ApiManager, and the third sends in a call room through the host's
 * CallRoomViewModel. Gift lists for four tabs are fetched on demand, converted to ChatEvent items,
 * kept in per-tab fields and shown as pages in a vertical ViewPager2 whose adapter reports the
 * chosen index back into selectedIndex. Sending checks the cost against userBalance, which
 * refreshBalance fetches, and results reach the host through RoomGiftDialogListener, which
 * onAttach requires of the context. In call rooms a successful send starts a 3-second countdown on
 * a combo button, and a long press on that button repeats sends until release; onStop cancels
 * these timers and animations.
 */
package ai.whisper.love.ui.widget;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.center.http.modules.business.moliao.hall.common.beans.ConfigBean;
import ai.whisper.center.repository.beans.GiftShopItemBean;
import ai.whisper.love.ui.call.model.CallRoomViewModel;
import ai.whisper.love.ui.widget.bean.SendGiftSeatBean;
import ai.whisper.uisp.activity.ViewModelActivity;
import ai.whisper.uisp.util.ImageLoader;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.widget.ViewPager2;

import com.lychat.love.R;
import com.tormeria.ChatEvent;
import com.tormeria.PixelUtils;
import com.tormeria.ErrorHandler;
import com.tormeria.ExposureTracker;
import com.tormeria.GiftManager;
import com.tormeria.GiftPagerAdapter;
import com.tormeria.GiftSelection;
import com.tormeria.LevelIconProvider;
import com.tormeria.LifecycleProvider;
import com.tormeria.LifecycleTransformer;
import com.tormeria.Navigator;
import com.tormeria.ApiManager;
import com.tormeria.SvgaLoader;
import com.tormeria.SchedulerProvider;
import com.tormeria.SelfUserManager;
import com.tormeria.ServiceLocator;
import com.tormeria.StringFormatter;
import com.opensource.svgaplayer.SVGAImageView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * State lives in public fields shared by click handlers, Rx callbacks and timers; each Rx
 * subscription here delivers through SchedulerProvider.mainThread() before it touches views or
 * fields.
 */
public class SendGiftDialog2 extends DialogFragment {

    /** 房间送礼后回调接口 */
    public interface RoomGiftDialogListener {
        /**
         * Called when the computed cost of a send exceeds the last fetched userBalance; nothing is
         * sent in that case.
         */
        void onInsufficientBalance();
        /**
         * Called when the count popup reports its other-number choice, not when rechargeText is
         * tapped, which opens recharge through Navigator.
         */
        void onRechargeRequested();
        /**
         * Receives the chosen gift after a successful request in single-user mode, or straight on
         * confirm in picker mode with no request made. Call-room sends don't call it.
         */
        void onGiftSent(ChatEvent chatEvent);
    }

    /**
     * 送礼面板类型
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DialogTypeAnnotation {}

    /** 默认类型*/
    public static final int TYPE_DEFAULT = 0;

    /** 送礼给指定用户 */
    public static final int TYPE_TARGET_USER = 1;

    /** 通话房间送礼 */
    public static final int TYPE_CALL_ROOM = 4;

    /**
     * Argument keys written by newInstance and read in onAttach and onCreateView; USER_ID_KEY is
     * read only when the type is TYPE_TARGET_USER, and seats are stored already sorted.
     */
    public static final String DIALOG_TYPE_KEY = "dialogType";
    public static final String USER_ID_KEY = "userId";
    public static final String SEATS_KEY = "seats";

    /**
     * Set from the host context in onAttach; the send paths and popup callbacks call it without a
     * null check, so they rely on onAttach having run.
     */
    public RoomGiftDialogListener listener;
    /**
     * Built lazily by showNumPopup and reused for later openings.
     */
    public SendGiftNumPopup giftNumPopup;

    public Button backpackTabButton, giftTabButton, permanentTabButton, interestingTabButton;
    public Button confirmButton;
    /**
     * Tens and units digits of the combo countdown, drawn from LevelIconProvider digit icons.
     */
    public ImageView unitsImage, tensImage, bgImage;
    public TextView userBalanceText, rechargeText, giftNumText;
    /**
     * specialLayout holds the count chooser: refreshSelectionState enables or disables it and
     * setSendViewVisible swaps it with sendGiftLayout. sendGiftContainer is the main send button.
     */
    public LinearLayout specialLayout, sendGiftContainer;
    /**
     * sendGiftLayout is the combo button shown during the countdown; its click, long-click and
     * touch listeners together drive repeat sending.
     */
    public ConstraintLayout sendGiftLayout, sendViewLayout, discountLayout;
    public SVGAImageView svgaBackground;
    public TextView discountText;
    /**
     * Host for the ring images that playApertureAnimation adds and later removes.
     */
    public RelativeLayout apertureLayout;
    public ViewPager2 giftPager;
    /**
     * Only one pulse runs at a time, because playPulseAnimation cancels the previous set before
     * replacing it.
     */
    public AnimatorSet scaleAnimator;

    /**
     * Mode read from arguments in onCreateView; values other than TYPE_DEFAULT, TYPE_TARGET_USER
     * and TYPE_CALL_ROOM leave the tabs unbound.
     */
    public int dialogType;
    /**
     * Pager position handed to each new GiftPagerAdapter and updated by its onPageChanged
     * callback, so it carries over when pages are rebuilt.
     */
    public int pageOffset = 0;
    /**
     * Index into the active tab's list; selectTab resets it to 0 and the adapter's onGiftSelected
     * sets it. The send paths read the list at this index.
     */
    public int selectedIndex = 0;
    public int currentPage = 0;
    /**
     * Active tab: TYPE_DEFAULT (0) uses giftList, 1 permanentList, 2 interestingList and 3
     * backpackList, matching every switch in this class.
     */
    public int tabType = TYPE_DEFAULT;
    /**
     * Recipient for ApiManager sends; set only in TYPE_TARGET_USER mode and null in the others.
     */
    public Long userId;
    /**
     * Last balance from refreshBalance; the cost checks compare against this cached number, not a
     * live one.
     */
    public long userBalance;
    /**
     * Set by a long click on sendGiftLayout; while it is true the repeat timer keeps re-arming,
     * and the next click on that view clears it.
     */
    public boolean longPressed;
    /**
     * Each list stays null until its first load. giftList, permanentList and interestingList are
     * then reused by their load methods, while backpackList is replaced on every backpack load.
     */
    public List<ChatEvent> giftList, backpackList, permanentList, interestingList;
    /**
     * Recipients counted in sendGift's cost check; it holds the single userId in TYPE_TARGET_USER
     * mode and stays empty otherwise.
     */
    public final List<Long> selectedUserIds = new ArrayList<>();

    /**
     * Timer for the 3-second combo countdown; cancelCountdown cancels and clears it, and
     * startCountdown builds a fresh one.
     */
    public CountDownTimer countdownTimer;
    /**
     * Number of gifts per send, set from the count popup or updateGiftCount; reset to 1 when the
     * chooser is disabled or the tabs are bound.
     */
    public int giftCount = 1;
    /**
     * Value shown by the countdown digits; it starts at 30, so two digit images are enough.
     */
    public int countdownValue;

    /**
     * Enables the count chooser only when the index exists in the active tab's list and that
     * item's type is not 2; otherwise it is disabled. With 8 shop gifts, index 8 disables it. A
     * tabType outside 0 to 3 changes nothing.
     */
    private void refreshSelectionState(int index) {
        switch (tabType) {
            case TYPE_DEFAULT:
                setSendEnabled(giftList != null && giftList.size() > index && giftList.get(index).getType() != 2);
                break;
            case 1:
                setSendEnabled(permanentList != null && permanentList.size() > index && permanentList.get(index).getType() != 2);
                break;
            case 2:
                setSendEnabled(interestingList != null && interestingList.size() > index && interestingList.get(index).getType() != 2);
                break;
            case 3:
                setSendEnabled(backpackList != null && backpackList.size() > index && backpackList.get(index).getType() != 2);
                break;
            default:
                break;
        }
    }

    /**
     * Disabling also puts giftCount and its label back to 1, so a larger count never stays
     * attached to an item whose chooser is disabled.
     */
    private void setSendEnabled(boolean enabled) {
        if (enabled) {
            specialLayout.setEnabled(true);
        } else {
            specialLayout.setEnabled(false);
            giftCount = 1;
            giftNumText.setText(String.valueOf(1));
        }
    }

    /**
     * Choosing the tab already shown does nothing, so a second tap keeps the selection and pages.
     * A real switch resets the index, highlights only the new button, loads or reuses its list and
     * stops any countdown.
     */
    private void selectTab(int type) {
        if (tabType == type) {
            return;
        }
        tabType = type;
        // Reset before loading so showGiftPages checks the first item of the new list rather than
        // an index carried over from the old one.
        selectedIndex = 0;
        switch (type) {
            case TYPE_DEFAULT:
                giftTabButton.setTextColor(Color.parseColor("#ffffffff"));
                backpackTabButton.setTextColor(Color.parseColor("#CCCCCCCC"));
                permanentTabButton.setTextColor(Color.parseColor("#CCCCCCCC"));
                interestingTabButton.setTextColor(Color.parseColor("#CCCCCCCC"));
                loadGiftList();
                break;
            case 1:
                giftTabButton.setTextColor(Color.parseColor("#CCCCCCCC"));
                backpackTabButton.setTextColor(Color.parseColor("#CCCCCCCC"));
                permanentTabButton.setTextColor(Color.parseColor("#ffffffff"));
                interestingTabButton.setTextColor(Color.parseColor("#CCCCCCCC"));
                loadPermanentList();
                break;
            case 2:
                giftTabButton.setTextColor(Color.parseColor("#CCCCCCCC"));
                backpackTabButton.setTextColor(Color.parseColor("#CCCCCCCC"));
                permanentTabButton.setTextColor(Color.parseColor("#CCCCCCCC"));
                interestingTabButton.setTextColor(Color.parseColor("#ffffffff"));
                loadInterestingList();
                break;
            case 3:
                giftTabButton.setTextColor(Color.parseColor("#CCCCCCCC"));
                backpackTabButton.setTextColor(Color.parseColor("#ffffffff"));
                permanentTabButton.setTextColor(Color.parseColor("#CCCCCCCC"));
                interestingTabButton.setTextColor(Color.parseColor("#CCCCCCCC"));
                loadBackpackList();
                break;
            default:
                break;
        }
        // Cancelling a running countdown also hides the combo button and brings the count chooser
        // back.
        cancelCountdown();
    }

    /**
     * Runs after each successful call-room send. It sets the value back to 30, swaps in the combo
     * button, plays a ring and a pulse, then starts a 3-second timer that ticks every 100 ms,
     * about 30 ticks, before hiding the button again.
     */
    private void startCountdown() {
        // cancelCountdown leaves countdownTimer null in every case, so the null check below always
        // builds a new timer.
        cancelCountdown();
        countdownValue = 30;
        setSendViewVisible(true);
        playApertureAnimation();
        playPulseAnimation(sendViewLayout);

        if (countdownTimer == null) {
            countdownTimer = new CountDownTimer(3000, 100) {

                @Override
                public void onFinish() {
                    setSendViewVisible(false);
                }

                @Override
                public void onTick(long millisUntilFinished) {
                    ImageLoader.getInstance().loadResourceImage(requireContext(), LevelIconProvider.getInstance().getDigitIcon(countdownValue / 10), tensImage, null);
                    ImageLoader.getInstance().loadResourceImage(requireContext(), LevelIconProvider.getInstance().getDigitIcon(countdownValue % 10), unitsImage, null);
                    countdownValue--;
                }
            };
        }

        countdownTimer.cancel();
        // Begins the 3-second run; the cancel just before it has no effect on a newly built timer.
        countdownTimer.start();
    }

    /**
     * Acts only when a timer exists, so calling it with no countdown leaves the send views as they
     * are.
     */
    private void cancelCountdown() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
            setSendViewVisible(false);
        }
    }

    /**
     * Fetches the shop list only while giftList is null; later calls rebuild pages from the cache.
     * Results go through onGiftListLoaded, and the subscription is disposed at ON_DESTROY.
     */
    private void loadGiftList() {
        if (giftList == null) {
            GiftManager.getInstance().fetchGiftItems().observeOn(SchedulerProvider.mainThread()).to(LifecycleTransformer.autoDispose(LifecycleProvider.untilEvent(this, Lifecycle.Event.ON_DESTROY))).subscribe(list -> SendGiftDialog2.this.onGiftListLoaded(list), ServiceLocator.getInstance(ErrorHandler.class)::handleError);
        } else {
            showGiftPages(giftList);
        }
    }

    /**
     * Same caching as loadGiftList, for the tab-2 list.
     */
    private void loadInterestingList() {
        if (interestingList == null) {
            GiftManager.getInstance().fetchInterestingGiftItems().observeOn(SchedulerProvider.mainThread()).to(LifecycleTransformer.autoDispose(LifecycleProvider.untilEvent(this, Lifecycle.Event.ON_DESTROY))).subscribe(list -> SendGiftDialog2.this.onGiftListLoaded(list), ServiceLocator.getInstance(ErrorHandler.class)::handleError);
        } else {
            showGiftPages(interestingList);
        }
    }

    /**
     * Refetches on every call, and sendGift's backpack branch calls it after each success. Entries
     * keep each item's count but get no price or type, and are stored and shown here rather than
     * through onGiftListLoaded.
     */
    private void loadBackpackList() {
        SelfUserManager.getInstance().getGiftList().observeOn(SchedulerProvider.mainThread()).to(LifecycleTransformer.autoDispose(LifecycleProvider.untilEvent(this, Lifecycle.Event.ON_DESTROY))).subscribe(list -> {
            List<ChatEvent> chatEventList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                ChatEvent chatEvent = new ChatEvent();
                chatEvent.setGiftId(list.get(i).getGift().getGiftId());
                chatEvent.setIcon(list.get(i).getGift().getIcon());
                chatEvent.setName(list.get(i).getGift().getName());
                chatEvent.setEffect(list.get(i).getGift().getEffect());
                chatEvent.setCount(list.get(i).getCount());
                chatEventList.add(chatEvent);
            }
            backpackList = chatEventList;
            showGiftPages(chatEventList);
        }, ServiceLocator.getInstance(ErrorHandler.class)::handleError);
    }

    /**
     * Same caching as loadGiftList, for the tab-1 list.
     */
    private void loadPermanentList() {
        if (permanentList == null) {
            GiftManager.getInstance().fetchPermanentGiftItems().observeOn(SchedulerProvider.mainThread()).to(LifecycleTransformer.autoDispose(LifecycleProvider.untilEvent(this, Lifecycle.Event.ON_DESTROY))).subscribe(list -> SendGiftDialog2.this.onGiftListLoaded(list), ServiceLocator.getInstance(ErrorHandler.class)::handleError);
        } else {
            showGiftPages(permanentList);
        }
    }

    /**
     * Fetches the coin balance and updates both the label and userBalance, which the cost checks
     * read. It runs on create, on resume and after each successful call-room shop send.
     */
    private void refreshBalance() {
        SelfUserManager.getInstance().refreshCoinNum(1).observeOn(SchedulerProvider.mainThread()).to(LifecycleTransformer.autoDispose(LifecycleProvider.untilEvent(this, Lifecycle.Event.ON_DESTROY))).subscribe(res -> {
            userBalanceText.setText(String.valueOf(res.getNum()));
            userBalance = res.getNum();
        }, ServiceLocator.getInstance(ErrorHandler.class)::handleError);
    }

    /**
     * Builds a new adapter on every call, passing the shared page position and whether the
     * backpack tab is active. Its select callback stores the index, stops the countdown and
     * re-checks the chooser; its page callback records the position for the next rebuild.
     */
    private void showGiftPages(List<ChatEvent> data) {
        GiftPagerAdapter adapter = new GiftPagerAdapter(data, currentPage, pageOffset, tabType == 3);
        adapter.setOnGiftSelectListener(new GiftPagerAdapter.OnGiftSelectListener() {
            @Override
            public void onGiftSelected(int index) {
                selectedIndex = index;
                cancelCountdown();
                refreshSelectionState(selectedIndex);
            }

            @Override
            public void onPageChanged(int page, int offset, boolean isFromChip) {
                currentPage = page;
                pageOffset = offset;
            }
        });
        giftPager.setAdapter(adapter);
        // ViewPager2 accepts only a positive limit or -1, its default, so an empty list uses -1
        // where 0 would be rejected. An adapter count of 3 gives a limit of 3.
        int limit = adapter.getItemCount() > 0 ? adapter.getItemCount() : -1;
        giftPager.setOffscreenPageLimit(limit);
        // Re-checks the chooser against the new list with the current index, which selectTab has
        // already reset to 0 on a switch.
        refreshSelectionState(selectedIndex);
    }

    /**
     * Used in single-user and call-room modes. It loads the first tab directly instead of through
     * selectTab, because selectTab returns early when tabType already equals the requested tab.
     */
    private void bindTabListeners() {
        giftTabButton.setOnClickListener(v -> selectTab(TYPE_DEFAULT));
        permanentTabButton.setOnClickListener(v -> selectTab(1));
        interestingTabButton.setOnClickListener(v -> selectTab(2));
        backpackTabButton.setOnClickListener(v -> selectTab(3));

        // Each bind starts with a count of 1, and the chooser opens the count popup anchored on
        // itself.
        giftCount = 1;
        specialLayout.setOnClickListener(v -> showNumPopup(specialLayout));

        // Called from onCreateView, tabType is still its initial TYPE_DEFAULT here, so the shop
        // tab is the one loaded and highlighted.
        switch (tabType) {
            case TYPE_DEFAULT:
                loadGiftList();
                giftTabButton.setTextColor(Color.parseColor("#ffffffff"));
                backpackTabButton.setTextColor(Color.parseColor("#CCCCCCCC"));
                permanentTabButton.setTextColor(Color.parseColor("#CCCCCCCC"));
                interestingTabButton.setTextColor(Color.parseColor("#CCCCCCCC"));
                break;
            case 1:
                loadPermanentList();
                giftTabButton.setTextColor(Color.parseColor("#CCCCCCCC"));
                backpackTabButton.setTextColor(Color.parseColor("#CCCCCCCC"));
                permanentTabButton.setTextColor(Color.parseColor("#ffffffff"));
                interestingTabButton.setTextColor(Color.parseColor("#CCCCCCCC"));
                break;
            case 2:
                loadInterestingList();
                giftTabButton.setTextColor(Color.parseColor("#CCCCCCCC"));
                backpackTabButton.setTextColor(Color.parseColor("#CCCCCCCC"));
                permanentTabButton.setTextColor(Color.parseColor("#CCCCCCCC"));
                interestingTabButton.setTextColor(Color.parseColor("#ffffffff"));
                break;
            case 3:
                loadBackpackList();
                giftTabButton.setTextColor(Color.parseColor("#CCCCCCCC"));
                backpackTabButton.setTextColor(Color.parseColor("#ffffffff"));
                permanentTabButton.setTextColor(Color.parseColor("#CCCCCCCC"));
                interestingTabButton.setTextColor(Color.parseColor("#CCCCCCCC"));
                break;
            default:
                break;
        }
    }

    /**
     * Packs mode, seats and recipient into arguments. Seats are sorted in place, so the caller's
     * list is reordered. A null userId is left out, and Bundle.getLong then reads 0 for a
     * TYPE_TARGET_USER dialog.
     */
    public static SendGiftDialog2 newInstance(int type, @Nullable ArrayList<SendGiftSeatBean> seats, @Nullable Long userId) {
        SendGiftDialog2 dialog = new SendGiftDialog2();
        Bundle args = new Bundle();
        args.putInt(DIALOG_TYPE_KEY, type);
        if (seats != null) {
            Collections.sort(seats);
            args.putParcelableArrayList(SEATS_KEY, seats);
        }
        if (userId != null) {
            args.putLong(USER_ID_KEY, userId);
        }
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void dismiss() {
        // Drops the cached shop list, so a later load on this instance fetches it again.
        giftList = null;
        super.dismiss();
    }

    private boolean onSendTouch(View view, MotionEvent event) {
        // Returns false, so the touch is not consumed and the view's own click and long-click
        // handling still run.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // A new press starts without a repeat.
            longPressed = false;
        } else if (event.getAction() == MotionEvent.ACTION_UP && longPressTimer != null) {
            // Release ends the repeat started by the long click. The flag stays set so the click
            // that follows sends nothing.
            longPressTimer.cancel();
            longPressTimer = null;
        }
        return false;
    }

    /**
     * Scales the view up by 7% and back on both axes together over 300 ms.
     */
    private void playPulseAnimation(View viewToAnimate) {
        if (scaleAnimator != null) {
            scaleAnimator.cancel();
        }
        scaleAnimator = new AnimatorSet();

        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(viewToAnimate, "scaleX", 1f, 1.07f, 1f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(viewToAnimate, "scaleY", 1f, 1.07f, 1f);

        scaleAnimator.playTogether(scaleXAnimator, scaleYAnimator);
        scaleAnimator.setDuration(300);
        scaleAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
            }
        });
        scaleAnimator.start();
    }

    /**
     * Reached only from onSendClicked after the balance check, either directly or through the tips
     * dialog's confirm.
     */
    private void sendGiftRequest() {
        ChatEvent selectedGift = giftList.get(selectedIndex);
        ApiManager.getInstance().sendGiftShop(userId, selectedGift.getGiftId(), giftCount, 0)
                .observeOn(SchedulerProvider.mainThread())
                .to(LifecycleTransformer.autoDispose(LifecycleProvider.from(this)))
                .subscribe(resp -> {
                    ServiceLocator.getInstance(ErrorHandler.class).showToast(R.string.app_room_send_gift_success);
                    // Reads giftList before dismiss clears it; in the other order this lookup
                    // would hit a null list.
                    listener.onGiftSent(giftList.get(selectedIndex));
                    dismiss();
                }, ServiceLocator.getInstance(ErrorHandler.class)::handleError);
    }

    /**
     * Send path for TYPE_TARGET_USER. A shop gift costs giftCount × price and is refused above
     * userBalance: 5 × 10 = 50 against a balance of 40 calls onInsufficientBalance. Tabs 1 and 2
     * send nothing here, and their buttons are hidden in this mode.
     */
    private void onSendClicked() {
        switch (tabType) {
            case TYPE_DEFAULT:
                if (giftList == null) {
                    ServiceLocator.getInstance(ErrorHandler.class).showToast(R.string.app_room_send_gift_user_gift);
                    return;
                }
                double selectedGiftPrice = giftCount * (giftList.get(selectedIndex).getPrice());
                if (userBalance < selectedGiftPrice) {
                    listener.onInsufficientBalance();
                    return;
                }
                // A confirm dialog appears only when the config sets a positive tips limit,
                // SendGiftDialog.isGiftTipsExpired returns true and the cost reaches the limit.
                // With a limit of 100, a cost of 100 asks first and 99 sends at once.
                ConfigBean config = ApiManager.getInstance().getCachedHallConfig();
                if (config != null && config.getGiftTipsLimit() != null && config.getGiftTipsLimit() > 0 && SendGiftDialog.isGiftTipsExpired(requireActivity())) {
                    if (selectedGiftPrice >= config.getGiftTipsLimit()) {
                        SendGiftTipsDialog giftTipsDialog = new SendGiftTipsDialog(requireActivity());
                        giftTipsDialog.setConfirmListener(() -> {
                            sendGiftRequest();
                        });
                        giftTipsDialog.show();
                    } else {
                        sendGiftRequest();
                    }
                } else {
                    sendGiftRequest();
                }
                return;
            case 1:
            case 2:
            default:
                return;
            // Backpack sends skip the balance check and go through sendGiftFlow. The size test
            // rejects an index past the end, such as index 4 with 4 items.
            case 3:
                if (backpackList == null || backpackList.size() < selectedIndex + 1) {
                    ServiceLocator.getInstance(ErrorHandler.class).showToast(R.string.app_room_send_gift_user_gift);
                    return;
                }
                ChatEvent selectedGift = backpackList.get(selectedIndex);
                ApiManager.getInstance().sendGiftFlow(userId, selectedGift.getGiftId(), giftCount, 0)
                        .observeOn(SchedulerProvider.mainThread())
                        .to(LifecycleTransformer.autoDispose(LifecycleProvider.from(this)))
                        .subscribe(resp -> {
                            ServiceLocator.getInstance(ErrorHandler.class).showToast(R.string.app_room_send_gift_success);
                            listener.onGiftSent(backpackList.get(selectedIndex));
                            dismiss();
                        }, ServiceLocator.getInstance(ErrorHandler.class)::handleError);
                return;
        }
    }

    /**
     * Converts fetched items into ChatEvent entries with id, icon, name, effect, price and type. A
     * discount price is copied only for a self user with gender 0 who is certified and a real
     * person, when the config discount is below 1.0.
     */
    private void onGiftListLoaded(List<GiftShopItemBean> gifts) {
        boolean applyDiscount = false;
        TUser self = SelfUserManager.getInstance().getSelfUser();
        if (self != null && self.getGender() == 0) {
            ConfigBean config = ApiManager.getInstance().getCachedHallConfig();
            boolean isVerified = self.getIsCertified() && self.getIsRealPerson();
            if (config != null && config.getGiftFemaleDiscount() < 1.0f && isVerified) {
                applyDiscount = true;
            }
        }

        List<ChatEvent> list = new ArrayList<>();
        for (int i = 0; i < gifts.size(); i++) {
            ChatEvent chatEvent = new ChatEvent();
            chatEvent.setGiftId(gifts.get(i).getGift().getGiftId());
            chatEvent.setIcon(gifts.get(i).getGift().getIcon());
            chatEvent.setName(gifts.get(i).getGift().getName());
            chatEvent.setEffect(gifts.get(i).getGift().getEffect());
            chatEvent.setPrice(gifts.get(i).getPrice());
            if (applyDiscount)
                chatEvent.setDiscountPrice(gifts.get(i).getDiscountPrice());
            chatEvent.setType(gifts.get(i).getGift().getType());
            list.add(chatEvent);
        }

        // The list is filed under the tab active when the result arrives. Backpack results come
        // from their own loader, so any other tab value leaves the list unused.
        switch (tabType) {
            case TYPE_DEFAULT:
                giftList = list;
                showGiftPages(list);
                break;
            case 1:
                permanentList = list;
                showGiftPages(list);
                break;
            case 2:
                interestingList = list;
                showGiftPages(list);
                break;
            default:
                break;
        }
    }

    /**
     * 播放光圈动画
     */
    public final void playApertureAnimation() {
        // Each call adds its own full-size ring, grows it from scale 0 to 1 while fading to 0.8
        // alpha over 1 s, and removes it at the end. Rings from quick repeat sends overlap and
        // clear one by one.
        ImageView apertureImage = new ImageView(requireContext());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        apertureImage.setLayoutParams(params);
        apertureImage.setBackgroundResource(R.mipmap.app_room_gift_lucky_send_quan);
        apertureLayout.addView(apertureImage);

        AnimatorSet apertureAnimator = new AnimatorSet();
        apertureAnimator.playTogether(
                ObjectAnimator.ofFloat(apertureImage, "scaleX", 0.0f, 1.0f),
                ObjectAnimator.ofFloat(apertureImage, "scaleY", 0.0f, 1.0f),
                ObjectAnimator.ofFloat(apertureImage, "alpha", 1.0f, 0.8f)
        );
        apertureAnimator.setDuration(1000);
        apertureAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                apertureLayout.removeView(apertureImage);
            }
        });
        apertureAnimator.start();
    }

    /**
     * 显示选择弹窗
     *
     * @param view 显示弹窗的父View
     */
    public void showNumPopup(View view) {
        // The popup and its listener are built on first use and then reused; it opens on the top
        // side of the given view with both offsets set to -1 dp.
        if (giftNumPopup == null) {
            giftNumPopup = new SendGiftNumPopup(this);
            giftNumPopup.setPopupGravity(Gravity.TOP).setOffsetY(PixelUtils.dpToPx(-1f)).setOffsetX(PixelUtils.dpToPx(-1f)).setAlignBackground(false).setAlignBackgroundGravity(Gravity.BOTTOM).setBlurBackgroundEnable(false);
            giftNumPopup.setNumListener(new SendGiftNumPopup.GiftNumListener() {
                @Override
                public void onNumSelected(int num) {
                    // A chosen number replaces giftCount and its label; the other-number choice
                    // calls onRechargeRequested instead of setting a count.
                    giftCount = num;
                    giftNumText.setText(String.valueOf(giftCount));
                }

                @Override
                public void onOtherNumSelected() {
                    listener.onRechargeRequested();
                }
            });
        }
        giftNumPopup.showPopupWindow(view);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must implement RoomGiftDialogListener; otherwise attaching fails with a
        // ClassCastException that names the context.
        try {
            listener = (RoomGiftDialogListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context + " must implement RoomGiftDialogListener");
        }
        // requireArguments throws when no arguments were set, so the dialog has to be built
        // through newInstance or be given arguments some other way.
        Bundle args = requireArguments();
        int type = args.getInt(DIALOG_TYPE_KEY);
        if (type != TYPE_CALL_ROOM) {
            return;
        }
        // Only call-room dialogs fetch the view model, and the activity must be a
        // ViewModelActivity holding a CallRoomViewModel or the casts throw. Elsewhere it stays
        // null, and in this class every call of sendGift checks for TYPE_CALL_ROOM first.
        callRoomViewModel = (CallRoomViewModel) ((ViewModelActivity) requireActivity()).getViewModel();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only TYPE_TARGET_USER reads userId and seeds selectedUserIds with it; the other modes
        // keep userId null and the recipient list empty.
        Bundle args = getArguments();
        if (args != null) {
            dialogType = args.getInt(DIALOG_TYPE_KEY);
            if (dialogType == 1) {
                userId = args.getLong(USER_ID_KEY);
                selectedUserIds.clear();
                selectedUserIds.add(userId);
            }
        }
        View content = inflater.inflate(R.layout.app_dialog_room_gift, container);

        bgImage = content.findViewById(R.id.iv_bg);
        giftPager = content.findViewById(R.id.vp_gift);
        userBalanceText = content.findViewById(R.id.tv_user_balance);
        rechargeText = content.findViewById(R.id.tv_to_recharge);
        giftTabButton = content.findViewById(R.id.btn_gift_item);
        backpackTabButton = content.findViewById(R.id.btn_backpack_item);
        permanentTabButton = content.findViewById(R.id.btn_permanent_item);
        interestingTabButton = content.findViewById(R.id.btn_interesting_item);
        specialLayout = content.findViewById(R.id.ll_sepcial);
        confirmButton = content.findViewById(R.id.btn_confirm);
        giftNumText = content.findViewById(R.id.tv_num);
        sendGiftContainer = content.findViewById(R.id.ll_send_gift);
        sendGiftLayout = content.findViewById(R.id.cl_send_gift);
        sendViewLayout = content.findViewById(R.id.cl_send_view);
        unitsImage = content.findViewById(R.id.iv_ge);
        tensImage = content.findViewById(R.id.iv_shi);
        svgaBackground = content.findViewById(R.id.svga_iv_send_gift_bg);
        apertureLayout = content.findViewById(R.id.rl_aperture);
        discountLayout = content.findViewById(R.id.cl_discount);
        discountText = content.findViewById(R.id.tv_discount);

        // Loads the animated background of the send button; the subscription ends at ON_DESTROY.
        SvgaLoader.load("animations/room_svga_send_gift_btn.svga").observeOn(SchedulerProvider.mainThread()).to(LifecycleTransformer.autoDispose(LifecycleProvider.untilEvent(this, Lifecycle.Event.ON_DESTROY))).subscribe(item -> svgaBackground.setVideoItem(item), ServiceLocator.getInstance(ErrorHandler.class)::handleError);

        // userId is null outside TYPE_TARGET_USER and is passed to the recharge screen as it is.
        rechargeText.setOnClickListener(btn -> Navigator.getInstance().openRecharge(requireActivity(), userId));
        // Picker mode shows the shop tab with a confirm button and hides the count chooser and
        // backpack tab. The other two modes hide tabs 1 and 2 and bind listeners on the rest.
        switch (dialogType) {
            case TYPE_DEFAULT:
                tabType = TYPE_DEFAULT;
                specialLayout.setVisibility(View.GONE);
                confirmButton.setVisibility(View.VISIBLE);
                backpackTabButton.setVisibility(View.GONE);
                giftTabButton.setText(R.string.app_find_select_gift);
                giftTabButton.setTextColor(Color.parseColor("#ffffffff"));
                // Confirm hands the selected gift back with no request and no balance check, after
                // checking the index is in range.
                confirmButton.setOnClickListener(v -> {
                    if (giftList == null || giftList.size() <= selectedIndex) {
                        ServiceLocator.getInstance(ErrorHandler.class).showToast(R.string.app_room_send_gift_user_gift);
                        return;
                    }
                    listener.onGiftSent(giftList.get(selectedIndex));
                    dismiss();
                });
                loadGiftList();
                break;
            case TYPE_TARGET_USER:
            case TYPE_CALL_ROOM:
                permanentTabButton.setVisibility(View.GONE);
                interestingTabButton.setVisibility(View.GONE);
                bindTabListeners();
                break;
            default:
                break;
        }

        // A click that ends a long press only stops the repeat; any other click sends one gift,
        // and only in a call room.
        sendGiftLayout.setOnClickListener(clickView -> {
            if (longPressed) {
                longPressed = false;
                // longPressed is false at this point, so handleLongPress cancels and clears the
                // repeat timer.
                handleLongPress();
                return;
            }
            if (dialogType == TYPE_CALL_ROOM) {
                sendGift();
            }
        });

        // Returns false, so the long click is not consumed and the view still delivers a click on
        // release, which the listener above turns into the stop.
        sendGiftLayout.setOnLongClickListener(longClickView -> {
            longPressed = true;
            handleLongPress();
            return false;
        });

        // This touch listener runs before the view's own click handling and returns false. On
        // release it stops the repeat but leaves longPressed set, and the view then still
        // handles the click.
        sendGiftLayout.setOnTouchListener((touchView, event) -> onSendTouch(touchView, event));

        // Main send button: single-user mode goes through onSendClicked, call-room mode through
        // sendGift, and picker mode does nothing.
        sendGiftContainer.setOnClickListener(containerView -> {
            switch (dialogType) {
                case TYPE_TARGET_USER:
                    onSendClicked();
                    return;
                case TYPE_CALL_ROOM:
                    sendGift();
                    return;
                default:
                    return;
            }
        });

        // Pages scroll vertically. The callback registered here is empty, and position is tracked
        // through the adapter's onPageChanged.
        giftPager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        giftPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
            }
        });

        // First balance fetch; onResume fetches once more.
        refreshBalance();
        ImageView diamondIcon = (ImageView) content.findViewById(R.id.sys_zuanshi);
        View view = content.findViewById(R.id.iv_bg);
        ExposureTracker.bindImage("sys_zuanshi", requireContext(), diamondIcon);
        ExposureTracker.bindBackground("gift_iv_bg", view);

        // The discount badge starts hidden and shows only under the same user checks as
        // onGiftListLoaded, plus a discount above 0. The rate becomes a percentage, cut to one
        // digit when it ends in zero: 0.8 gives 80 and then 8, while 0.85 stays 85.
        discountLayout.setVisibility(View.GONE);
        TUser self = SelfUserManager.getInstance().getSelfUser();
        if (self != null && self.getGender() == 0) {
            ConfigBean config = ApiManager.getInstance().getCachedHallConfig();
            if (config != null && config.getGiftFemaleDiscount() < 1f && config.getGiftFemaleDiscount() > 0f && self.getIsCertified() && self.getIsRealPerson()) {
                int discount = (int) (config.getGiftFemaleDiscount() * 100);
                if (discount % 10 == 0) {
                    discount /= 10;
                }
                discountText.setText(StringFormatter.format(getString(R.string.app_dialog_send_gift_discount), discount));
                // A rate that truncates to 0, such as 0.005, keeps the badge hidden.
                if (discount > 0) {
                    discountLayout.setVisibility(View.VISIBLE);
                }
            }
        }

        return content;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches again so that a balance changed while the dialog was not resumed is shown on
        // return.
        refreshBalance();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // Fails at once with a NullPointerException when the fragment has no dialog, before the
        // window is touched.
        Objects.requireNonNull(dialog);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.uikit_dialog_animation);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // Anchors the window to the bottom at full width and content height, with no dimming
        // behind it.
        WindowManager.LayoutParams params = window.getAttributes();
        if (params != null) {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.dimAmount = 0f;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the countdown, pulse and repeat timer so none of them keep sending or animating
        // while stopped; a repeat cut off here is not restarted.
        cancelCountdown();
        if (scaleAnimator != null) {
            scaleAnimator.cancel();
            scaleAnimator = null;
        }
        if (longPressTimer != null) {
            longPressTimer.cancel();
            longPressTimer = null;
        }
    }

    /**
     * Set only for TYPE_CALL_ROOM in onAttach; null in the other modes.
     */
    public CallRoomViewModel callRoomViewModel;

    public final void setSendViewVisible(boolean visible) {
        // The combo button and count chooser trade places, and INVISIBLE rather than GONE keeps
        // each one's space in the layout.
        if (visible) {
            sendGiftLayout.setVisibility(View.VISIBLE);
            specialLayout.setVisibility(View.INVISIBLE);
        } else {
            sendGiftLayout.setVisibility(View.INVISIBLE);
            specialLayout.setVisibility(View.VISIBLE);
        }
    }

    public final void sendGift() {
        // Call-room send for the active tab. Tabs 0 to 2 check cost and call sendGiftShop with the
        // unit price, then refetch the balance and restart the countdown. The backpack tab skips
        // the cost check, uses sendGiftBag and reloads the backpack.
        switch (tabType) {
            case TYPE_DEFAULT:
                if (giftList == null) {
                    ServiceLocator.getInstance(ErrorHandler.class).showToast(R.string.app_room_send_gift_user_gift);
                    return;
                }
                // Total cost is count × unit price × selected users (at least one), e.g. 3 × 20 × 2 = 120. It is
                // compared with the last fetched balance. selectedUserIds is filled only for
                // TYPE_TARGET_USER.
                double selectedValue = giftCount * (giftList.get(selectedIndex).getPrice()) * Math.max(1, selectedUserIds.size());
                if (userBalance < selectedValue) {
                    listener.onInsufficientBalance();
                    return;
                }
                ChatEvent selectedGift = giftList.get(selectedIndex);
                callRoomViewModel.sendGiftShop(selectedGift.getGiftId(), giftCount, selectedGift.getPrice())
                        .observeOn(SchedulerProvider.mainThread())
                        .to(LifecycleTransformer.autoDispose(LifecycleProvider.untilEvent(this, Lifecycle.Event.ON_DESTROY)))
                        .subscribe(response -> {
                            refreshBalance();
                            startCountdown();
                        }, ServiceLocator.getInstance(ErrorHandler.class)::handleError);
                return;
            case 1:
                if (permanentList == null) {
                    ServiceLocator.getInstance(ErrorHandler.class).showToast(R.string.app_room_send_gift_user_gift);
                    return;
                }
                // Same cost check and request as the shop tab, for the tab-1 list.
                double selectedValue1 = giftCount * (permanentList.get(selectedIndex).getPrice()) * Math.max(1, selectedUserIds.size());
                if (userBalance < selectedValue1) {
                    listener.onInsufficientBalance();
                    return;
                }
                ChatEvent selectedGift1 = permanentList.get(selectedIndex);
                callRoomViewModel.sendGiftShop(selectedGift1.getGiftId(), giftCount, selectedGift1.getPrice())
                        .observeOn(SchedulerProvider.mainThread())
                        .to(LifecycleTransformer.autoDispose(LifecycleProvider.untilEvent(this, Lifecycle.Event.ON_DESTROY)))
                        .subscribe(response -> {
                            refreshBalance();
                            startCountdown();
                        }, ServiceLocator.getInstance(ErrorHandler.class)::handleError);
                return;
            case 2:
                if (interestingList == null) {
                    ServiceLocator.getInstance(ErrorHandler.class).showToast(R.string.app_room_send_gift_user_gift);
                    return;
                }
                // Same cost check and request as the shop tab, for the tab-2 list.
                double selectedValue2 = giftCount * (interestingList.get(selectedIndex).getPrice()) * Math.max(1, selectedUserIds.size());
                if (userBalance < selectedValue2) {
                    listener.onInsufficientBalance();
                    return;
                }
                ChatEvent selectedGift2 = interestingList.get(selectedIndex);
                callRoomViewModel.sendGiftShop(selectedGift2.getGiftId(), giftCount, selectedGift2.getPrice())
                        .observeOn(SchedulerProvider.mainThread())
                        .to(LifecycleTransformer.autoDispose(LifecycleProvider.untilEvent(this, Lifecycle.Event.ON_DESTROY)))
                        .subscribe(response -> {
                            refreshBalance();
                            startCountdown();
                        }, ServiceLocator.getInstance(ErrorHandler.class)::handleError);
                return;
            case 3:
                // An index past the end of the backpack shows the same toast as a missing list,
                // and nothing is sent.
                if (backpackList == null || backpackList.size() < selectedIndex + 1) {
                    ServiceLocator.getInstance(ErrorHandler.class).showToast(R.string.app_room_send_gift_user_gift);
                    return;
                }
                ChatEvent selectedGift3 = backpackList.get(selectedIndex);
                callRoomViewModel.sendGiftBag(selectedGift3.getGiftId(), giftCount)
                        .observeOn(SchedulerProvider.mainThread())
                        .to(LifecycleTransformer.autoDispose(LifecycleProvider.untilEvent(this, Lifecycle.Event.ON_DESTROY)))
                        .subscribe(response -> {
                            // Reloading replaces backpackList and rebuilds the pages, so the
                            // counts shown come from the server again.
                            loadBackpackList();
                            startCountdown();
                        }, ServiceLocator.getInstance(ErrorHandler.class)::handleError);
                return;
            default:
                return;
        }
    }

    /**
     * Repeat timer for long presses on the combo button; handleLongPress creates and clears it,
     * and onSendTouch and onStop cancel it.
     */
    public CountDownTimer longPressTimer;

    public final void handleLongPress() {
        // While longPressed holds, a 300 ms timer runs and onFinish starts it again, so ticks keep
        // coming, each sending one gift in a call room. With longPressed false the timer is
        // cancelled and cleared.
        if (longPressed) {
            if (longPressTimer == null) {
                longPressTimer = new CountDownTimer(300L, 300L) {

                    @Override
                    public void onFinish() {
                        if (longPressed) {
                            longPressTimer.start();
                        }
                    }

                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (dialogType == TYPE_CALL_ROOM) {
                            sendGift();
                        }
                    }
                };
            }
            // Restarting the existing timer keeps a second call during the same press from running
            // two timers at once.
            longPressTimer.cancel();
            longPressTimer.start();
        } else if (longPressTimer != null) {
            longPressTimer.cancel();
            longPressTimer = null;
        }
    }

    /**
     * 更新礼物数量
     */
    public void updateGiftCount(int amount) {
        // Sets the count without any range check, and without looking at whether the count chooser
        // is enabled.
        giftCount = amount;
        giftNumText.setText(String.valueOf(amount));
    }

}
