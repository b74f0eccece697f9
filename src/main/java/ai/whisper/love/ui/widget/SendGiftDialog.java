/*
 * Shows a bottom-anchored gift picker, lets the user choose a gift, a count and the recipients,
 * and sends the gift through ApiManager. Arguments built by newInstance set the dialog type, the
 * single target user, the family id and an optional recipient list. The dialog type decides which
 * send routine the send button runs, and the tab type decides which gift list that routine reads.
 * Shared fields (tabType, selectedIndex, sendCount, balance and the cached lists) are written by
 * the tab, pager, popup and network callbacks and read at send time. The hosting Context must
 * implement RoomGiftDialogListener, which receives the sent, insufficient-coins and dismiss
 * callbacks.
 */
package ai.whisper.love.ui.widget;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.center.http.modules.business.moliao.hall.common.beans.ConfigBean;
import ai.whisper.center.repository.beans.GiftShopItemBean;
import ai.whisper.uisp.util.ImageLoader;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.widget.ViewPager2;

import io.github.florent37.shapeofview.shapes.CircleView;
import com.lychat.love.R;
import com.tormeria.SelfUserManager;
import com.tormeria.ErrorHandler;
import com.tormeria.ChatEvent;
import com.tormeria.Consumer2;
import com.tormeria.ApiResponse;
import com.tormeria.AutoDisposeHelper;
import com.tormeria.GiftManager;
import com.tormeria.ServiceLocator;
import com.tormeria.GiftSelection;
import com.tormeria.StringFormatter;
import com.tormeria.LifecycleProvider;
import com.tormeria.AppRouter;
import com.tormeria.ApiManager;
import com.tormeria.PixelUtils;
import com.tormeria.SchedulerProvider;
import com.tormeria.GiftPagerAdapter;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * The lifecycle order matters here: onAttach binds the listener, onCreateView reads the scalar
 * arguments, onViewCreated binds views and loads the first tab, onStart styles the window, and
 * onResume refreshes the balance.
 */
public class SendGiftDialog extends DialogFragment {

    /**
     * These values are matched against tabType. The literal 3 is used throughout as the backpack
     * tab, because the backpack button calls selectTab(3) and that case loads backpack items.
     */
    public  static final int TAB_GIFT = 0;
    public  static final int TAB_PERMANENT = 1;
    public  static final int TAB_INTERESTING = 2;

    /**
     * newInstance writes these keys. The scalars are read back in onCreateView, and the recipient
     * list is read in onViewCreated.
     */
    public  static final String KEY_DIALOG_TYPE = "dialogType";
    public  static final String KEY_USER_ID = "userId";
    public  static final String KEY_FAMILY_ID = "familyId";
    public  static final String KEY_SEND_GIFT_USER = "send_gift_user";

    /**
     * The host Context implements this interface, and onAttach casts it into listener. Every send
     * path reports success through onGiftSent with the chosen entry.
     */
    public interface RoomGiftDialogListener {
        void onDialogDismissed();
        void onGiftSent(ChatEvent send_type);
        void onCoinsInsufficient();
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface GiftDialogType {
    }


    /**
     * showGiftPages gives this pager a new GiftPagerAdapter each time a list is shown.
     */
    public ViewPager2 giftPager;

    /**
     * Holds one dot child per page. The page-change callback indexes into it with currentDotIndex
     * and the selected position.
     */
    public LinearLayout dotsContainer;

    /**
     * These views show up to three recipient avatars. showTargetUsers hides or shows them by
     * recipient count.
     */
    public CircleView avatarView1, avatarView2, avatarView3;

    public ImageView avatarImage1, avatarImage2, avatarImage3;

    public RoomGiftDialogListener listener;

    /**
     * The value is 0, 1 or 2 from the arguments, and it picks both the layout branch and the send
     * routine. It stays 0 when no arguments are set.
     */
    public int dialogType;

    public TextView balanceText, rechargeText, numText, tipText;

    public Button giftTabButton, backpackTabButton, permanentTabButton, interestingTabButton;

    public LinearLayout sendGiftLayout, specialLayout, squareSendUserLayout;

    public ImageView backgroundImage;

    /**
     * Each list is null until its first load. The gift, permanent and interesting lists are then
     * cached, while the backpack list is fetched again on every load.
     */
    public List<ChatEvent> giftItems;
    public List<ChatEvent> backpackItems;
    public List<ChatEvent> permanentItems;
    public List<ChatEvent> interestingItems;

    /**
     * The number of gifts per send, multiplied by the price in the balance checks. It is reset to
     * 1 by setupTabs and whenever the count selector is disabled.
     */
    public int sendCount = 1;
    /**
     * itemInPage and pageNumber are reported by the adapter's onPageChanged and passed into the
     * next adapter, so a rebuilt pager restores that position.
     */
    public int itemInPage = 0;
    /**
     * An index into the list of the current tab. selectTab resets it to 0, and the adapter's
     * onGiftSelected sets it.
     */
    public int selectedIndex = 0;
    public int pageNumber = 0;
    public int currentDotIndex = 0;

    /**
     * Starts on the gift tab, so the first setupTabs call loads the shop list.
     */
    public int tabType = TAB_GIFT;
    public SendGiftNumPopup numPopup;
    /**
     * Holds -1 when newInstance got no user id, and confirmAndSendGift refuses to send while it is
     * -1.
     */
    public long userId;
    public long familyId;
    /**
     * The last coin count from loadBalance. It stays 0 until the first load returns, so a gift
     * with a positive price is reported as insufficient before then.
     */
    public long balance;

    /**
     * Whether the "no tips today" period stored in preferences has already passed.
     */
    public static boolean isGiftTipsExpired(Activity activity) {
        // The preferences file and the key share one name, and mode 0 is Context.MODE_PRIVATE. The
        // stored value is a millisecond deadline. A missing key reads as 0, so any current time is
        // past it and the method returns true.
        SharedPreferences sharedPreferences = activity.getSharedPreferences("giftTodayNotTips", 0);
        long notTipsUntil;
        long currentTimeMillis;
        // getLong throws ClassCastException if the key holds a non-long value. Any such failure is
        // rethrown unchecked rather than treated as expired.
        try {
            notTipsUntil = sharedPreferences.getLong("giftTodayNotTips", 0L);
            currentTimeMillis = System.currentTimeMillis();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // The comparison is strict. With a stored deadline of 5000, a clock of 5000 returns false,
        // which keeps tips suppressed, and 5001 returns true.
        return currentTimeMillis > notTipsUntil;
    }

    /**
     * Null ids are stored as -1, which the send paths treat as "not set". A null users list is
     * stored as is and later read back as null.
     */
    public static SendGiftDialog newInstance(int dialogType, @Nullable Long userId, @Nullable Long familyId, @Nullable ArrayList<TUser> users) {
        SendGiftDialog dialog = new SendGiftDialog();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_DIALOG_TYPE, dialogType);
        bundle.putLong(KEY_USER_ID, userId != null ? userId.longValue() : -1L);
        bundle.putLong(KEY_FAMILY_ID, familyId != null ? familyId.longValue() : -1L);
        // Only dialog types 1 and 2 read this list back, in onViewCreated.
        bundle.putParcelableArrayList(KEY_SEND_GIFT_USER, users);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * The popup is built once and reused on later calls. Its gravity and offsets place it above
     * the count selector, and taps outside do not close it.
     */
    public void showNumPopup(View view) {
        if (numPopup == null) {
            // The popup gets this fragment, and applySendCount below can set a count directly.
            numPopup = new SendGiftNumPopup(this);
            numPopup
                    .setPopupGravity(Gravity.TOP).setOffsetX(PixelUtils.dpToPx(-10.0F))
                    .setOffsetY(PixelUtils.dpToPx(-15.0F))
                    .setAlignBackground(false).setAlignBackgroundGravity(Gravity.BOTTOM)
                    .setOutSideDismiss(false);

            numPopup.setNumListener(new SendGiftNumPopup.GiftNumListener() {
                @Override
                public void onNumSelected(int sendNum) {
                    // Keeps the field and the visible label in step, so the next send uses the
                    // picked count.
                    sendCount = sendNum;
                    numText.setText(String.valueOf(sendCount));
                }

                @Override
                public void onOtherNumSelected() {
                    // Choosing the other-count option sets no count here. It only calls the host's
                    // onDialogDismissed.
                    listener.onDialogDismissed();
                }
            });
        }

        numPopup.showPopupWindow(view);
    }

    public ArrayList<TUser> sendUsers;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Fails the attach with a descriptive ClassCastException when the host does not implement
        // the listener, because every send path calls it without a null check.
        try {
            listener = (RoomGiftDialogListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context + " must implement RoomGiftDialogListener");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // Without arguments, dialogType stays 0 and userId and familyId stay 0 rather than -1.
        if (bundle != null) {
            dialogType = bundle.getInt(KEY_DIALOG_TYPE);
            userId = bundle.getLong(KEY_USER_ID);
            familyId = bundle.getLong(KEY_FAMILY_ID);
        }
        return inflater.inflate(R.layout.app_dialog_mo_liao_gift, container);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onViewCreated also calls loadBalance, so the first show requests the balance twice.
        // Later resumes, such as returning from the recharge screen, refresh it again.
        loadBalance();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // Throws if the fragment has no dialog at this point, before any window styling is tried.
        Objects.requireNonNull(dialog);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.uikit_dialog_animation);
        // The transparent background lets the layout's own background image show through.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        if (params != null) {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // A dim amount of 0 leaves the content behind the dialog undimmed. Together with
            // bottom gravity and full width, this makes a bottom sheet.
            params.dimAmount = 0f;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        backgroundImage = view.findViewById(R.id.iv_bg);
        giftPager = view.findViewById(R.id.vp_gift);
        dotsContainer = view.findViewById(R.id.ll_dot);
        balanceText = view.findViewById(R.id.tv_user_balance); // Balance text view
        rechargeText = view.findViewById(R.id.tv_to_recharge); // Recharge text view
        giftTabButton = view.findViewById(R.id.btn_gift_item); // Gift tab
        backpackTabButton = view.findViewById(R.id.btn_backpack_item); // Backpack tab
        permanentTabButton = view.findViewById(R.id.btn_permanent_item); // Permanent gift tab
        interestingTabButton = view.findViewById(R.id.btn_interesting_item); // Interesting gift tab
        numText = view.findViewById(R.id.tv_num); // Number text
        sendGiftLayout = view.findViewById(R.id.ll_send_gift); // Send gift layout
        specialLayout = view.findViewById(R.id.ll_sepcial); // Special layout

        squareSendUserLayout = view.findViewById(R.id.ll_square_send_user); // Target user selection layout

        avatarView1 = view.findViewById(R.id.clv_avatar1);
        avatarImage1 = view.findViewById(R.id.iv_user_avatar1);

        avatarView2 = view.findViewById(R.id.clv_avatar2);
        avatarImage2 = view.findViewById(R.id.iv_user_avatar2);

        avatarView3 = view.findViewById(R.id.clv_avatar3);
        avatarImage3 = view.findViewById(R.id.iv_user_avatar3);

        tipText = view.findViewById(R.id.tv_user_num);

        rechargeText.setOnClickListener(v -> {
            // The recharge screen is opened for the current userId, which may be -1 when none was
            // passed.
            AppRouter.getInstance().openRecharge(requireActivity(), userId);
        });

        // All three types hide the permanent and interesting tabs, so only the gift and backpack
        // tabs can be reached. The types differ only in how recipients are shown. Any other
        // dialogType skips setupTabs, so no list is loaded.
        switch (dialogType) {
            case 0:
                permanentTabButton.setVisibility(View.GONE);
                interestingTabButton.setVisibility(View.GONE);

                // Must run after the views above are bound, because it sets listeners and colours
                // on all four tab buttons.
                setupTabs();

                // Type 0 sends to the single userId, so the recipient row is hidden.
                squareSendUserLayout.setVisibility(View.GONE);
                break;

            case 1:
                permanentTabButton.setVisibility(View.GONE);
                interestingTabButton.setVisibility(View.GONE);

                setupTabs();

                squareSendUserLayout.setVisibility(View.VISIBLE);
                squareSendUserLayout.setOnClickListener(v -> {
                    ArrayList<TUser> users = sendUsers;
                    // Opens the user picker with the current recipients, or an empty list when
                    // there are none, passing 1000 as given.
                    AppRouter.getInstance().openSquareUserList(requireActivity(), 1000,
                            users == null ? new ArrayList<>() : users);
                });

                // May be null when newInstance got no list. showTargetUsers then shows the
                // empty-selection tip and leaves sendUsers null.
                sendUsers = requireArguments().getParcelableArrayList(KEY_SEND_GIFT_USER);

                showTargetUsers(sendUsers);
                break;

            case 2:

                permanentTabButton.setVisibility(View.GONE);
                interestingTabButton.setVisibility(View.GONE);

                setupTabs();

                // Type 2 shows the recipient row without a click listener, so the recipients come
                // only from the arguments.
                squareSendUserLayout.setVisibility(View.VISIBLE);

                sendUsers = requireArguments().getParcelableArrayList(KEY_SEND_GIFT_USER);

                showTargetUsers(sendUsers);

                break;
        }

        sendGiftLayout.setOnClickListener(v -> {
            // Type 0 sends to one user from the shop or backpack, type 1 uses sendGiftToUsers, and
            // type 2 uses sendBackpackGiftToUsers. Any other type does nothing on tap.
            switch (dialogType) {
                case 0:
                    confirmAndSendGift();
                    break;
                case 2:

                    sendBackpackGiftToUsers();
                    break;

                case 1:
                    sendGiftToUsers();
                    break;
            }


        });

        giftPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Resets the old dot before marking the new one. This relies on currentDotIndex
                // naming an existing child, which is why showGiftPages sets it to 0 when it
                // rebuilds the dots.
                dotsContainer.getChildAt(currentDotIndex).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.app_find_dot_normal);
                dotsContainer.getChildAt(position).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.app_find_dot_selected);
                currentDotIndex = position;
            }
        });

        backgroundImage.setImageBitmap(
                BitmapFactory.decodeResource(getResources(),
                        R.mipmap.app_room_send_dialog_bg));

        loadBalance();
    }

    /**
     * Fetches the coin count and applies it on the main thread. The subscription is dropped at
     * ON_DESTROY, so a late result cannot touch destroyed views. Both the label and the balance
     * field used by the send checks are updated, and errors go to ErrorHandler.
     */
    private void loadBalance() {
        SelfUserManager.getInstance().refreshCoinNum(1)
                .observeOn(SchedulerProvider.mainThread())
                .bindTo(AutoDisposeHelper.autoDispose(LifecycleProvider.untilEvent(this,
                        Lifecycle.Event.ON_DESTROY)))
                .subscribe(coinNumBean -> {
                    balanceText.setText(String.valueOf(coinNumBean.getNum()));
                    balance = coinNumBean.getNum();
                },
                        ServiceLocator.getInstance(ErrorHandler.class)::onError);
    }



    /**
     * The single-recipient send for dialog type 0. The checks run in order: a gift is selected, a
     * user is set, the shop balance covers the cost, and an optional cost confirmation is shown.
     * Each failed check shows a message or calls the host and returns without a request.
     */
    public final void confirmAndSendGift() {

        switch (tabType) {
            case TAB_GIFT:
                // A size below selectedIndex + 1 means the index is out of range. For example, a
                // size of 3 with index 3 gives 3 < 4, so a message is shown instead of calling
                // get.
                if (giftItems == null || giftItems.size() < selectedIndex + 1) {
                    ServiceLocator.getInstance(ErrorHandler.class).showMessage(R.string.app_room_send_gift_user_gift);
                    return;
                }

                if (userId == -1) {
                    ServiceLocator.getInstance(ErrorHandler.class).showMessage(R.string.app_room_send_gift_user);
                    return;
                }

                // The cost is the count times the unit price. For example, 5 gifts at 20 cost 100.
                double totalCost = sendCount * giftItems.get(selectedIndex).getPrice();

                // When coins run short, the host is told and nothing is sent, and the dialog stays
                // open.
                if (balance < totalCost) {
                    listener.onCoinsInsufficient();
                    return;
                }

                // With no cached config, or no limit in it, the gift is sent at once without a
                // confirmation.
                ConfigBean configBean = ApiManager.getInstance().getCachedHallConfig();
                boolean isTip = configBean != null && configBean.getGiftTipsLimit() != null;

                if (isTip) {
                    boolean isSupperTip = (configBean.getGiftTipsLimit() > 0);
                    // The confirmation is needed only when the limit is positive, the no-tip
                    // period has passed and the cost reaches the limit. With a limit of 100, a
                    // cost of 100 opens the dialog and a cost of 99 sends directly.
                    if (isSupperTip && isGiftTipsExpired(requireActivity())) {
                        if (totalCost >= configBean.getGiftTipsLimit()) {
                            SendGiftTipsDialog tipsDialog = new SendGiftTipsDialog(requireActivity());
                            // Sending waits for the user to confirm in the tips dialog. Closing it
                            // any other way sends nothing.
                            tipsDialog.setConfirmListener(this::sendGift);
                            tipsDialog.show();
                            return;
                        }
                        sendGift();
                    } else {
                        sendGift();
                    }
                } else {
                    sendGift();
                }
                break;

            case TAB_PERMANENT:

            case TAB_INTERESTING:

                break;

            // The backpack tab. Backpack entries get a count but no price when loaded, so there is
            // no balance check, and the request goes to sendGiftFlow instead of sendGiftShop.
            case 3:
                List<ChatEvent> backpackGifts = backpackItems;
                if (backpackGifts == null || backpackGifts.size() < selectedIndex + 1) {
                    ServiceLocator.getInstance(ErrorHandler.class)
                            .showMessage(R.string.app_room_send_gift_user_gift);
                    return;
                }
                if (userId == -1) {
                    ServiceLocator.getInstance(ErrorHandler.class)
                            .showMessage(R.string.app_room_send_gift_user);
                    return;
                }
                ChatEvent selectedGift = backpackGifts.get(selectedIndex);

                ApiManager.getInstance().sendGiftFlow(userId, selectedGift.getGiftId(), sendCount, 0)
                        .observeOn(SchedulerProvider.mainThread())
                        .bindTo(AutoDisposeHelper.autoDispose(LifecycleProvider.from(this)))
                        .subscribe(successResponse -> {
                                    ServiceLocator.getInstance(ErrorHandler.class)
                                            .showMessage(R.string.app_room_send_gift_success);
                                    // Reads the entry at selectedIndex when the response arrives,
                                    // not when the send started.
                                    listener.onGiftSent(backpackItems.get(selectedIndex));
                                    // A single-recipient send closes the dialog after success.
                                    dismiss();
                                },
                                ServiceLocator.getInstance(ErrorHandler.class)::onError);
                break;
        }
    }




    /**
     * Expects giftItems to be non-null and selectedIndex to be in range, which confirmAndSendGift
     * checks before calling it directly or through the tips dialog.
     */
    public final void sendGift() {

        ChatEvent selectedGift = giftItems.get(selectedIndex);

        ApiManager.getInstance()
                .sendGiftShop(userId, selectedGift.getGiftId(), sendCount, 0)
                .observeOn(SchedulerProvider.mainThread())
                .bindTo(AutoDisposeHelper.autoDispose(LifecycleProvider.from(this)))
                .subscribe(successResponse -> {
                            ServiceLocator.getInstance(ErrorHandler.class)
                                    .showMessage(R.string.app_room_send_gift_success);
                            // Reports the entry at the current selectedIndex when the response
                            // arrives, then closes the dialog.
                            listener.onGiftSent(giftItems.get(selectedIndex));
                            dismiss();
                        },
                        ServiceLocator.getInstance(ErrorHandler.class)::onError);
    }

    /**
     * The multi-recipient send for dialog type 1. It checks the gift, then the recipients, then
     * (for shop gifts) the balance. Unlike the single-user path, it leaves the dialog open after
     * success.
     */
    public final void sendGiftToUsers() {

        switch (tabType) {
            case TAB_GIFT:
                if (giftItems == null || giftItems.size() < selectedIndex + 1) {
                    ServiceLocator.getInstance(ErrorHandler.class).showMessage(R.string.app_room_send_gift_user_gift);
                    return;
                }
                // A null list and a list with no users both end with the same "choose a user"
                // message. The null check comes first because the loop below needs a list.
                if (sendUsers == null) {
                    ServiceLocator.getInstance(ErrorHandler.class).showMessage(R.string.app_room_send_gift_user);
                    return;
                }
                // Ids are collected in list order, and duplicates are kept as given.
                List<Long> userIds = new ArrayList<>(sendUsers.size());
                for (TUser user : sendUsers) {
                    userIds.add(user.getUserId());
                }
                if (userIds.size() == 0) {
                    ServiceLocator.getInstance(ErrorHandler.class).showMessage(R.string.app_room_send_gift_user);
                    return;
                }
                // Compares the balance with count times unit price. For example, 3 gifts at 10
                // need at least 30 coins.
                if (balance < sendCount * giftItems.get(selectedIndex).getPrice()) {
                    listener.onCoinsInsufficient();
                    return;
                }
                ChatEvent selectedGift = giftItems.get(selectedIndex);
                ApiManager.getInstance().sendGiftToUsers(
                        userIds, selectedGift.getGiftId(), sendCount)
                        .observeOn(SchedulerProvider.mainThread())
                        .bindTo(AutoDisposeHelper.autoDispose(LifecycleProvider.from(this)))
                        .subscribe((Consumer2<ApiResponse>) apiResponse -> {
                            ServiceLocator.getInstance(ErrorHandler.class)
                                    .showMessage(R.string.app_room_send_gift_success);
                            // Success shows a message and notifies the host, but does not dismiss.
                            listener.onGiftSent(giftItems.get(selectedIndex));
                        }, (Consumer2<Throwable>) ServiceLocator.getInstance(ErrorHandler.class)::onError);
                break;

            case TAB_PERMANENT:
                break;

            case TAB_INTERESTING:
                break;

            // Backpack gifts to several users go to sendGiftToUsersFlow without a balance check,
            // since backpack entries carry counts rather than prices.
            case 3:

                List<ChatEvent> backpackList = backpackItems;
                if (backpackList == null || backpackList.size() < selectedIndex + 1) {
                    ServiceLocator.getInstance(ErrorHandler.class)
                            .showMessage(R.string.app_room_send_gift_user_gift);
                    return;
                }

                if (sendUsers == null) {
                    ServiceLocator.getInstance(ErrorHandler.class)
                            .showMessage(R.string.app_room_send_gift_user);
                    return;
                }
                List<Long> users = new ArrayList<>(sendUsers.size());
                for (TUser user : sendUsers) {
                    users.add(user.getUserId());
                }
                if (users.size() == 0) {
                    ServiceLocator.getInstance(ErrorHandler.class)
                            .showMessage(R.string.app_room_send_gift_user);
                    return;
                }

                ChatEvent chosenGift = backpackList.get(selectedIndex);
                ApiManager.getInstance().sendGiftToUsersFlow(
                        users, chosenGift.getGiftId(), sendCount)
                        .observeOn(SchedulerProvider.mainThread())
                        .bindTo(AutoDisposeHelper.autoDispose(LifecycleProvider.from(this)))
                        .subscribe((Consumer2<ApiResponse>) apiResponse -> {
                            ServiceLocator.getInstance(ErrorHandler.class)
                                    .showMessage(R.string.app_room_send_gift_success);
                            listener.onGiftSent(backpackItems.get(selectedIndex));
                        }, (Consumer2<Throwable>) ServiceLocator.getInstance(ErrorHandler.class)::onError);
                break;
        }
    }

    /**
     * The send routine for dialog type 2. It validates the selection and the recipient list in the
     * same order as sendGiftToUsers, and the permanent and interesting tabs fall through with no
     * action.
     */
    public final void sendBackpackGiftToUsers() {
        switch (tabType) {
            case TAB_GIFT:
                if (giftItems == null || giftItems.size() < selectedIndex + 1) {
                    ServiceLocator.getInstance(ErrorHandler.class).showMessage(R.string.app_room_send_gift_user_gift);
                    return;
                }
                if (sendUsers == null) {
                    ServiceLocator.getInstance(ErrorHandler.class).showMessage(R.string.app_room_send_gift_user);
                    return;
                }
                List<Long> userIds = new ArrayList<>(sendUsers.size());
                for (TUser user : sendUsers) {
                    userIds.add(user.getUserId());
                }
                if (userIds.size() == 0) {
                    ServiceLocator.getInstance(ErrorHandler.class).showMessage(R.string.app_room_send_gift_user);
                    return;
                }
                if (balance < sendCount * giftItems.get(selectedIndex).getPrice()) {
                    listener.onCoinsInsufficient();
                    return;
                }
                ChatEvent selectedGift = giftItems.get(selectedIndex);
                break;

            // The backpack tab collects recipient ids, then sends through sendGiftToUsersFlow
            // without a balance check. On success it shows a message, notifies the host and leaves
            // the dialog open.
            case 3:

                List<ChatEvent> backpackList = backpackItems;
                if (backpackList == null || backpackList.size() < selectedIndex + 1) {
                    ServiceLocator.getInstance(ErrorHandler.class)
                            .showMessage(R.string.app_room_send_gift_user_gift);
                    return;
                }

                if (sendUsers == null) {
                    ServiceLocator.getInstance(ErrorHandler.class)
                            .showMessage(R.string.app_room_send_gift_user);
                    return;
                }

                // The list keeps sendUsers' order and any repeated ids, and an empty result is
                // rejected just below.
                List<Long> uniqueUserId = new ArrayList<>(sendUsers.size());
                for (TUser user : sendUsers) {
                    uniqueUserId.add(user.getUserId());
                }

                if (uniqueUserId.size() == 0) {
                    ServiceLocator.getInstance(ErrorHandler.class)
                            .showMessage(R.string.app_room_send_gift_user);
                    return;
                }

                ChatEvent chosenGift = backpackList.get(selectedIndex);
                ApiManager.getInstance().sendGiftToUsersFlow(
                        uniqueUserId, chosenGift.getGiftId(), sendCount)
                        .observeOn(SchedulerProvider.mainThread())
                        .bindTo(AutoDisposeHelper.autoDispose(LifecycleProvider.from(this)))
                        .subscribe((Consumer2<ApiResponse>) apiResponse -> {
                            ServiceLocator.getInstance(ErrorHandler.class)
                                    .showMessage(R.string.app_room_send_gift_success);
                            listener.onGiftSent(backpackItems.get(selectedIndex));
                        }, (Consumer2<Throwable>) ServiceLocator.getInstance(ErrorHandler.class)::onError);
                break;
        }
    }

    /**
     * Called once from onViewCreated. It wires all four tab buttons, resets the count to 1, loads
     * the list for the current tabType and highlights that tab's button.
     */
    public final void setupTabs() {
        giftTabButton.setOnClickListener(v -> selectTab(TAB_GIFT));
        permanentTabButton.setOnClickListener(v -> selectTab(TAB_PERMANENT));
        interestingTabButton.setOnClickListener(v -> selectTab(TAB_INTERESTING));
        backpackTabButton.setOnClickListener(v -> selectTab(3));

        sendCount = 1;
        // The count selector opens the popup anchored to itself, and setSpecButtonEnabled can
        // disable it for certain gifts.
        specialLayout.setOnClickListener(v -> showNumPopup(specialLayout));

        switch (tabType) {
            case TAB_GIFT:
                loadGiftItems();
                // The active tab's button gets #ffffffff and the others #CCCCCCCC, the same
                // colours selectTab applies.
                giftTabButton.setTextColor(Color.parseColor("#ffffffff"));
                backpackTabButton.setTextColor(Color.parseColor("#CCCCCCCC"));
                permanentTabButton.setTextColor(Color.parseColor("#CCCCCCCC"));
                interestingTabButton.setTextColor(Color.parseColor("#CCCCCCCC"));
                break;
            case TAB_PERMANENT:
                loadPermanentItems();
                giftTabButton.setTextColor(Color.parseColor("#CCCCCCCC"));
                backpackTabButton.setTextColor(Color.parseColor("#CCCCCCCC"));
                permanentTabButton.setTextColor(Color.parseColor("#ffffffff"));
                interestingTabButton.setTextColor(Color.parseColor("#CCCCCCCC"));
                break;
            case TAB_INTERESTING:
                loadInterestingItems();
                giftTabButton.setTextColor(Color.parseColor("#CCCCCCCC"));
                backpackTabButton.setTextColor(Color.parseColor("#CCCCCCCC"));
                permanentTabButton.setTextColor(Color.parseColor("#CCCCCCCC"));
                interestingTabButton.setTextColor(Color.parseColor("#ffffffff"));
                break;
            case 3:
                loadBackpackItems();
                giftTabButton.setTextColor(Color.parseColor("#CCCCCCCC"));
                backpackTabButton.setTextColor(Color.parseColor("#ffffffff"));
                permanentTabButton.setTextColor(Color.parseColor("#CCCCCCCC"));
                interestingTabButton.setTextColor(Color.parseColor("#CCCCCCCC"));
                break;
        }
    }

    /**
     * The first call fetches the shop list, and later calls show the cached list without a
     * request. onGiftShopItemsLoaded stores the result under the tabType that is current when it
     * arrives.
     */
    public final void loadGiftItems() {
        if (giftItems == null) {
            GiftManager.getInstance().fetchGiftItems().observeOn(SchedulerProvider.mainThread()).bindTo(
                    AutoDisposeHelper.autoDispose(LifecycleProvider.untilEvent(this,
                            Lifecycle.Event.ON_DESTROY)))
                    .subscribe(this::onGiftShopItemsLoaded, ServiceLocator.getInstance(ErrorHandler.class)::onError);
        } else {
            showGiftPages(giftItems);
        }
    }

    public final void loadPermanentItems() {
        if (permanentItems == null) {
            // Uses the same loaded-items handler as the gift tab, which stores the list by
            // tabType.
            GiftManager.getInstance().fetchPermanentGiftItems().observeOn(SchedulerProvider.mainThread()).bindTo(
                    AutoDisposeHelper.autoDispose(LifecycleProvider.untilEvent(this,
                            Lifecycle.Event.ON_DESTROY)))
                    .subscribe(this::onGiftShopItemsLoaded, ServiceLocator.getInstance(ErrorHandler.class)::onError);
        } else {
            showGiftPages(permanentItems);
        }
    }

    public final void loadInterestingItems() {
        if (interestingItems == null) {
            GiftManager.getInstance().fetchInterestingGiftItems().observeOn(SchedulerProvider.mainThread()).bindTo(
                    AutoDisposeHelper.autoDispose(LifecycleProvider.untilEvent(this,
                            Lifecycle.Event.ON_DESTROY)))
                    .subscribe(this::onGiftShopItemsLoaded, ServiceLocator.getInstance(ErrorHandler.class)::onError);
        } else {
            showGiftPages(interestingItems);
        }
    }

    /**
     * Fetches the backpack every time, so counts that change after a send are shown when the tab
     * is opened again.
     */
    public final void loadBackpackItems() {
        SelfUserManager.getInstance().getGiftList().observeOn(SchedulerProvider.mainThread()).bindTo(AutoDisposeHelper.autoDispose(LifecycleProvider.untilEvent(this, Lifecycle.Event.ON_DESTROY))).subscribe(this::onBackpackItemsLoaded, ServiceLocator.getInstance(ErrorHandler.class)::onError);
    }

    public final void selectTab(int position) {
        // Re-selecting the current tab returns early, so the list is neither reloaded nor redrawn.
        if (tabType == position) return;
        tabType = position;

        // The dot and the selection go back to the first position for the new list. sendCount,
        // pageNumber and itemInPage are not reset here.
        currentDotIndex = 0;
        selectedIndex = 0;

        if (position == TAB_GIFT) {
            giftTabButton.setTextColor(Color.parseColor("#ffffffff"));
            backpackTabButton.setTextColor(Color.parseColor("#CCCCCCCC"));
            permanentTabButton.setTextColor(Color.parseColor("#CCCCCCCC"));
            interestingTabButton.setTextColor(Color.parseColor("#CCCCCCCC"));
            loadGiftItems();
        } else if(position == TAB_PERMANENT) {
            giftTabButton.setTextColor(Color.parseColor("#CCCCCCCC"));
            backpackTabButton.setTextColor(Color.parseColor("#CCCCCCCC"));
            permanentTabButton.setTextColor(Color.parseColor("#ffffffff"));
            interestingTabButton.setTextColor(Color.parseColor("#CCCCCCCC"));
            loadPermanentItems();
        } else if(position == TAB_INTERESTING) {
            giftTabButton.setTextColor(Color.parseColor("#CCCCCCCC"));
            backpackTabButton.setTextColor(Color.parseColor("#CCCCCCCC"));
            permanentTabButton.setTextColor(Color.parseColor("#CCCCCCCC"));
            interestingTabButton.setTextColor(Color.parseColor("#ffffffff"));
            loadInterestingItems();
        }else if(position == 3) {
            giftTabButton.setTextColor(Color.parseColor("#CCCCCCCC"));
            backpackTabButton.setTextColor(Color.parseColor("#ffffffff"));
            permanentTabButton.setTextColor(Color.parseColor("#CCCCCCCC"));
            interestingTabButton.setTextColor(Color.parseColor("#CCCCCCCC"));
            loadBackpackItems();
        }
    }

    /**
     * Rebuilds the pager and page dots for a list. It first updates the count selector for the
     * current selection, then creates a new adapter, starting at the saved page and item, with the
     * backpack flag set when tabType is 3.
     */
    public final void showGiftPages(List<ChatEvent> items) {
        // updateSpecButtonState reads the list field of the current tab, not the items argument,
        // so that field must already be set for the tab.
        updateSpecButtonState(selectedIndex);

        GiftPagerAdapter adapter = new GiftPagerAdapter(items, pageNumber, itemInPage,
                tabType == 3);

        adapter.setOnGiftSelectListener(new GiftPagerAdapter.OnGiftSelectListener() {
            @Override
            public void onGiftSelected(int selected) {
                // Records which entry the send routines will read and refreshes whether a custom
                // count is allowed for it.
                selectedIndex = selected;
                updateSpecButtonState(selectedIndex);
            }

            @Override
            public void onPageChanged(int page, int selected, boolean invalidate) {
                // These values are saved so the next adapter built here starts at the same page
                // and item.
                pageNumber = page;
                itemInPage = selected;
            }
        });

        giftPager.setAdapter(adapter);
        // Keeps every page alive offscreen when there are items. With no items it passes -1,
        // ViewPager2's default limit.
        giftPager.setOffscreenPageLimit(adapter.getItemCount() > 0 ? adapter.getItemCount() : -1);

        currentDotIndex = 0;
        // Old dots are cleared before new ones are added, so the dot count always matches the list
        // being shown.
        dotsContainer.removeAllViews();

        // One dot per page of ten gifts
        int dotsCount = (int) Math.ceil(items.size() / 10.0);
        // For example, 23 items give ceil(2.3) = 3 dots and 10 items give 1. An empty list adds no
        // dots and marks none selected.
        if (dotsCount > 0) {
            for (int i = 0; i < dotsCount; i++)
                dotsContainer.addView(View.inflate(getContext(), R.layout.app_include_find_dot, null));

            // Marking the first dot matches currentDotIndex being reset to 0 just above.
            dotsContainer.getChildAt(0).findViewById(R.id.v_dot)
                    .setBackgroundResource(R.drawable.app_find_dot_selected);
        }
    }

    /**
     * For the current tab's entry at the given position, type 2 disables the count selector and
     * any other type enables it. An empty list leaves the selector as it was, and the index is not
     * range-checked.
     */
    public final void updateSpecButtonState(int position) {
        switch (tabType) {
            case TAB_GIFT:
                if (giftItems.size()>0){
                    if (giftItems.get(position).getType() == 2) {
                        setSpecButtonEnabled(false);
                    } else {
                        setSpecButtonEnabled(true);
                    }
                }
                break;
            case TAB_PERMANENT:
                if (permanentItems.size()>0){
                    if (permanentItems.get(position).getType() == 2) {
                        setSpecButtonEnabled(false);
                    } else {
                        setSpecButtonEnabled(true);
                    }
                }
                break;
            case TAB_INTERESTING:
                if (interestingItems.size()>0){
                    if (interestingItems.get(position).getType() == 2) {
                        setSpecButtonEnabled(false);
                    } else {
                        setSpecButtonEnabled(true);
                    }
                }
                break;
            case 3:
                if (backpackItems.size()>0){
                    // The condition is written the other way round, but the effect matches the
                    // other tabs: only type 2 disables the selector.
                    if (backpackItems.get(position).getType() != 2) {
                        setSpecButtonEnabled(true);
                    } else {
                        setSpecButtonEnabled(false);
                    }
                }
                break;
        }
    }

    /**
     * Enabling shows the arrow on the count label and keeps the current count. Disabling forces
     * the count back to 1 and shows it, so a gift that allows only one cannot keep a larger
     * earlier choice.
     */
    public final void setSpecButtonEnabled(boolean enabled) {
        if (enabled) {
            specialLayout.setEnabled(true);
            numText.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    ContextCompat.getDrawable(requireContext(), R.mipmap.app_send_gift_more_spec2), null);
        } else {
            specialLayout.setEnabled(false);
            sendCount = 1;
            // Clears the arrow drawable on the count label, so the disabled selector shows no
            // affordance.
            numText.setCompoundDrawables(null, null, null, null);
            numText.setText(String.valueOf(sendCount));
        }
    }

    /**
     * Turns shop items into the ChatEvent entries the pager and send routines use. Id, icon, name,
     * effect and type come from the nested gift, while price and category come from the shop item.
     * The new list replaces the cached one for the tab that is current on arrival.
     */
    public final void onGiftShopItemsLoaded(List<GiftShopItemBean> items) {
        List<ChatEvent> giftShopItems = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            ChatEvent gift = new ChatEvent();
            gift.setGiftId(items.get(i).getGift().getGiftId());
            gift.setIcon(items.get(i).getGift().getIcon());
            gift.setName(items.get(i).getGift().getName());
            gift.setEffect(items.get(i).getGift().getEffect());

            // Only entries built here get a price, which the shop balance checks multiply by the
            // count.
            gift.setPrice(items.get(i).getPrice());
            gift.setCategory(items.get(i).getCategory());
            gift.setType(items.get(i).getGift().getType());

            giftShopItems.add(gift);
        }
        // No backpack case is listed. If tabType is 3 when a shop result arrives, the list is
        // built but neither stored nor shown.
        switch (tabType) {
            case TAB_GIFT:
                giftItems = giftShopItems;
                showGiftPages(giftItems);
                break;
            case TAB_PERMANENT:
                permanentItems = giftShopItems;
                showGiftPages(permanentItems);
                break;

            case TAB_INTERESTING:
                interestingItems = giftShopItems;
                showGiftPages(interestingItems);
                break;
        }
    }

    /**
     * Turns backpack selections into ChatEvent entries with id, icon, name, effect and count, but
     * no price or type. The list is always stored but only drawn if the backpack tab is still
     * selected, so a late result does not replace another tab's pages.
     */
    public final void onBackpackItemsLoaded(List<GiftSelection> list) {
        List<ChatEvent> backpackItemList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            ChatEvent giftReceiveInfo = new ChatEvent();
            giftReceiveInfo.setGiftId(list.get(i).getGift().getGiftId());
            giftReceiveInfo.setIcon(list.get(i).getGift().getIcon());
            giftReceiveInfo.setName(list.get(i).getGift().getName());
            giftReceiveInfo.setEffect(list.get(i).getGift().getEffect());
            giftReceiveInfo.setCount(list.get(i).getCount());
            backpackItemList.add(giftReceiveInfo);
        }
        backpackItems = backpackItemList;
        if (tabType == 3) {
            showGiftPages(backpackItems);
        }
    }

    /**
     * Sets the count from outside the popup listener and updates the label the same way.
     */
    public void applySendCount(int count) {
        sendCount = count;
        numText.setText(String.valueOf(count));
    }

    /**
     * Runs only for dialog types 1 and 2. Null or empty lists hide all avatars and show the
     * selection tip. One user shows one avatar and the single tip, two users show two avatars, and
     * three or more show three avatars with the total count. For example, 5 users show three
     * avatars and the number 5.
     */
    public void showTargetUsers(List<TUser> users) {
        if (dialogType == 1 || dialogType == 2) {
            if (users == null) {
                avatarView1.setVisibility(View.GONE);
                avatarView2.setVisibility(View.GONE);
                avatarView3.setVisibility(View.GONE);
                tipText.setText(getString(R.string.app_dialog_send_gift_target_tip));
            } else {
                switch (users.size()) {
                    case 0:
                        avatarView1.setVisibility(View.GONE);
                        avatarView2.setVisibility(View.GONE);
                        avatarView3.setVisibility(View.GONE);
                        tipText.setText(getString(R.string.app_dialog_send_gift_target_tip));
                        break;
                    case 1:
                        avatarView1.setVisibility(View.VISIBLE);
                        avatarView2.setVisibility(View.GONE);
                        avatarView3.setVisibility(View.GONE);
                        tipText.setText(getString(R.string.app_dialog_send_gift_target_tip_single));
                        ImageLoader.getInstance().loadAvatarImage(requireContext(), users.get(0).getPortrait(), avatarImage1, null);
                        break;
                    case 2:
                        avatarView1.setVisibility(View.VISIBLE);
                        avatarView2.setVisibility(View.VISIBLE);
                        avatarView3.setVisibility(View.GONE);
                        ImageLoader.getInstance().loadAvatarImage(requireContext(), users.get(0).getPortrait(), avatarImage1, null);
                        ImageLoader.getInstance().loadAvatarImage(requireContext(), users.get(1).getPortrait(), avatarImage2, null);
                        // The multi-user tip is formatted with the full list size, not just the
                        // number of avatars shown.
                        tipText.setText(StringFormatter.format(getString(R.string.app_dialog_send_gift_target_tip_multi), users.size()));
                        break;
                    default:
                        avatarView1.setVisibility(View.VISIBLE);
                        avatarView2.setVisibility(View.VISIBLE);
                        avatarView3.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().loadAvatarImage(requireContext(), users.get(0).getPortrait(), avatarImage1, null);
                        ImageLoader.getInstance().loadAvatarImage(requireContext(), users.get(1).getPortrait(), avatarImage2, null);
                        ImageLoader.getInstance().loadAvatarImage(requireContext(), users.get(2).getPortrait(), avatarImage3, null);
                        tipText.setText(StringFormatter.format(getString(R.string.app_dialog_send_gift_target_tip_multi), users.size()));
                        break;
                }
                // Keeps its own ArrayList copy of the given users as the send recipients. A null
                // list returns before this line, leaving sendUsers unchanged.
                sendUsers = new ArrayList<>(users);
            }
        }
    }
}
