/*
 * Shows one shop gift in a centered, dimmed dialog: its icon, its name with a count, its price and
 * intimacy value, and a confirm button whose label and action depend on whether the dialog was
 * opened from chat and whether it concerns the current user. newInstance packs every setting into
 * the arguments bundle, and onViewCreated reads them back, binds the views and calls bindGift. The
 * button either sends the gift through one of two ApiManager requests or just dismisses. Each
 * request shows the shared loading dialog and closes this dialog on success.
 */
package com.tormeria;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.center.http.modules.business.moliao.hall.common.beans.ConfigBean;
import ai.whisper.center.repository.beans.GiftShopItemBean;
import ai.whisper.love.manager.effect.EffectManager;
import ai.whisper.love.ui.message.widget.DiscountView;
import ai.whisper.uisp.util.ImageLoader;
import ai.whisper.uisp.util.SpanUtils;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Lifecycle;

import com.lychat.love.R;

import java.util.Objects;

public class GiftDetailDialog extends DialogFragment {

    /**
     * Argument keys are written by newInstance and read back in onViewCreated, so each key must
     * match in both places.
     */
    public static final String KEY_GIFT_TYPE = "gift_type";

    public static final String KEY_GIFT_NUM = "gift_num";

    public static final String KEY_GIFT = "gift";

    public static final String KEY_USER_ID = "user_id";

    public static final String KEY_IS_SELF = "is_self";

    public static final String KEY_IS_CHAT = "is_chat";

    public ImageView giftIcon;

    public TextView giftNameNum;

    public TextView priceView;

    public LinearLayout confirmLayout;

    public TextView confirmText;

    public TextView confirmTipView;

    public DiscountView discountView;

    /**
     * These fields are filled from the arguments in onViewCreated and hold defaults until that
     * runs.
     */
    public int giftType;

    public GiftShopItemBean gift;

    public long userId;

    public boolean isSelf;

    public int giftNum;

    public boolean isChat;

    /**
     * Settings go into the arguments bundle rather than constructor fields because arguments are
     * restored when the fragment is recreated.
     */
    public static GiftDetailDialog newInstance(int giftType, int giftNum, GiftShopItemBean gift, long userId,
                                               boolean isSelf, boolean isChat) {
        GiftDetailDialog dialog = new GiftDetailDialog();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_GIFT_TYPE, giftType);
        bundle.putInt(KEY_GIFT_NUM, giftNum);
        bundle.putParcelable(KEY_GIFT, gift);
        bundle.putLong(KEY_USER_ID, userId);
        bundle.putBoolean(KEY_IS_SELF, isSelf);
        bundle.putBoolean(KEY_IS_CHAT, isChat);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // requireNonNull throws if no dialog exists. The window settings are reapplied on every
        // start: a transparent background, half dimming behind it, content-sized and centered.
        Window window = Objects.requireNonNull(getDialog()).getWindow();
        window.setWindowAnimations(R.style.uikit_dialog_animation);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        if (lp != null) {
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.dimAmount = 0.5f;
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.app_dialog_show_gift_detail, container);
    }

    @Override
    public void onViewCreated(@NonNull View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        Bundle args = requireArguments();
        giftType = args.getInt(KEY_GIFT_TYPE);
        gift = args.getParcelable(KEY_GIFT);
        userId = args.getLong(KEY_USER_ID);
        giftNum = args.getInt(KEY_GIFT_NUM);
        isSelf = args.getBoolean(KEY_IS_SELF);
        isChat = args.getBoolean(KEY_IS_CHAT);

        giftIcon = rootView.findViewById(R.id.iv_gift_icon);
        giftNameNum = rootView.findViewById(R.id.tv_gift_name_num);
        priceView = rootView.findViewById(R.id.tv_gift_price);
        confirmLayout = rootView.findViewById(R.id.ll_confirm);
        confirmText = rootView.findViewById(R.id.tv_confirm);
        confirmTipView = rootView.findViewById(R.id.tv_confirm_tip);
        discountView = rootView.findViewById(R.id.dv_discount);
        // The label depends on two flags. In chat, the self case reads continue and the other
        // reads send back; outside chat, the self case reads confirm and the other reads send.
        if (isChat) {
            confirmText.setText(getString(isSelf ? R.string.app_group_gift_send_continue : R.string.app_common_send_back));
        } else {
            confirmText.setText(getString(isSelf ? R.string.app_common_confirm : R.string.app_group_gift_send_send));
        }
        confirmLayout.setOnClickListener(v -> {
            // In chat, gift type 0 sends a single gift and every other type goes through sendGift.
            // Outside chat, only the non-self case sends, while the self case just closes.
            if (isChat) {
                if (giftType == 0) {
                    sendGiftOnce();
                    return;
                }
                sendGift();
            } else {
                if (!isSelf) {
                    sendGiftOnce();
                    return;
                }
                dismiss();
            }
        });
        bindGift(gift);
    }

    public final void sendGift() {
        // The loading dialog is hidden in doFinally, so it closes on success, error or disposal.
        // The request is dropped once this fragment reaches ON_DESTROY.
        ServiceLocator.getInstance(LoadingDialog.class).show();
        ApiManager.getInstance().loadGift(userId, gift.getGift().getGiftId())
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .doFinally(() -> ServiceLocator.getInstance(LoadingDialog.class).hide())
                .compose(LifecycleTransformer.bind(LifecycleProvider.bindUntilEvent(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(sendGiftResult -> {
                    // The dialog closes first, and then the effect for the same gift id plays.
                    dismiss();
                    EffectManager.getInstance().playGiftEffect(gift.getGift().getGiftId(), null);
                }, ServiceLocator.getInstance(ErrorHandler.class)::accept);
    }

    public final void sendGiftOnce() {
        ServiceLocator.getInstance(LoadingDialog.class).show();
        // Sends a fixed count of 1 with 0 as the last argument, then toasts success and closes;
        // failures go to the shared ErrorHandler.
        ApiManager.getInstance().sendGiftShop(userId, gift.getGift().getGiftId(), 1, 0)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .doFinally(() -> ServiceLocator.getInstance(LoadingDialog.class).hide())
                .compose(LifecycleTransformer.bind(LifecycleProvider.bindUntilEvent(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(result -> {
                    ServiceLocator.getInstance(ErrorHandler.class).showToast(R.string.app_room_send_gift_success);
                    dismiss();
                }, ServiceLocator.getInstance(ErrorHandler.class)::accept);
    }

    public final void bindGift(GiftShopItemBean gift) {
        ImageLoader.getInstance().loadImagePlaceholder(requireContext(), gift.getGift().getIcon(), giftIcon, 0, null);
        // For example, a gift named Rose with giftNum 3 reads "Rose * 3".
        giftNameNum.setText(StringFormatter.format("%s * %d", gift.getGift().getName(), giftNum));
        ConfigBean config = ApiManager.getInstance().getCachedHallConfig();
        TUser selfUser = SelfUserManager.getInstance().getSelfUser();
        boolean isAuth = selfUser != null && selfUser.getIsCertified() && selfUser.getIsRealPerson();
        double points;
        // The discounted branch shows getOriginalPrice as the main figure and getPrice in the tip.
        // For example, with a female discount of 0.8, the discount badge shows 0.8 and the main
        // line shows the original price.
        if (selfUser != null && isAuth && selfUser.getGender() == 0 &&
                config.getGiftFemaleDiscount() < 1.0f && gift.getOriginalPrice() != null) {
            //女性且折扣
            points = gift.getOriginalPrice();
            confirmTipView.setText(StringFormatter.format(
                    getString(R.string.app_dialog_show_gift_detail_confirm_tip), gift.getPrice()));
            discountView.setDiscount(config.getGiftFemaleDiscount());
            discountView.setVisibility(View.VISIBLE);
        } else {
            points = gift.getPrice();
            discountView.setVisibility(View.GONE);
        }

        // Intimacy scales the shown points by the configured ratio; with a ratio of 0.5 and 100
        // points, the second span shows 50.
        double intimacy = AppConfig.getInstance().getCachedMainConfig().getIntimacyRatio() * points;
        // Price and intimacy share one TextView as two spans, each with its own color.
        SpanUtils.with(priceView)
                .append(StringFormatter.format(
                        getString(R.string.app_dialog_show_gift_detail_price_diamond), points))
                .setForegroundColor(Color.parseColor("#DE5CF4"))
                .append(StringFormatter.format(
                        getString(R.string.app_dialog_show_gift_detail_price_intimacy), intimacy))
                .setForegroundColor(Color.parseColor("#EF90C1"))
                .create();
    }
}
