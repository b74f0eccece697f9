/*
 * Dialog fragment anchored to the bottom of the screen that offers a voice call or a video call,
 * shows their prices and can show a discount section. newInstance packs the callee id, the lock
 * flag and both prices into the arguments, and onCreate copies them into fields. onViewCreated
 * then binds the views, renders the prices and starts the coupon lookup. The hosting context must
 * implement CallPriceListener, and picking an option notifies it and dismisses the dialog.
 * updatePrices rewrites both the arguments and the fields, so a recreated fragment restores the
 * latest prices.
 */
package com.tormeria;

import ai.whisper.center.db.entity.TUser;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.lychat.love.R;

import java.util.Objects;

/**
 * 通话价格
 */
public class CallPriceDialog extends DialogFragment {

    /**
     * Bundle keys shared by newInstance, onCreate and updatePrices; all three must use the same
     * key for a value to survive recreation.
     */
    public static final String ARG_VIDEO_PRICE = "video_price";
    public static final String ARG_VOICE_PRICE = "voice_price";
    public static final String ARG_IS_LOCK = "is_lock";
    public static final String ARG_CALL_USER_ID = "call_userId";

    /**
     * 接口回调声音 视频
     */
    public interface CallPriceListener {
        void onVideoSelected();

        void onVoiceSelected();
    }


    /**
     * Assigned in onAttach from the host context, so the option click handlers depend on the
     * fragment being attached to a host that implements the interface.
     */
    public CallPriceListener listener;

    /**
     * Price rule applied by refreshPriceViews: a negative value hides that price, zero shows the
     * no-price string, and a positive value is formatted into the price text.
     */
    public int videoPrice;
    public int voicePrice;
    /**
     * When true, onViewCreated leaves both option labels unselected.
     */
    public boolean isLock;
    public long callUserId;

    public TextView cancelView;
    public TextView voiceLabel;
    public TextView videoLabel;
    public TextView voicePriceView;
    public TextView videoPriceView;
    public LinearLayout videoLayout;
    public LinearLayout voiceLayout;
    public ConstraintLayout discountLayout;
    public TextView discountTipView;
    public TextView videoDiscountView;
    public TextView voiceDiscountView;
    public TextView discountView;


    @SuppressLint("SetTextI18n")
    public final void showVideoDiscount(String tip) {
        videoPriceView.setText(videoPriceView.getText());
        videoPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        videoDiscountView.setVisibility(View.VISIBLE);
        videoDiscountView.setText(tip);
    }

    @SuppressLint("SetTextI18n")
    public final void showVoiceDiscount(String tip) {
        voicePriceView.setText(voicePriceView.getText());
        voicePriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        // Makes the crossed-out voice price visible even when refreshPriceViews hid it for a
        // negative price.
        voicePriceView.setVisibility(View.VISIBLE);
        voiceDiscountView.setVisibility(View.VISIBLE);
        voiceDiscountView.setText(tip);
    }

    /**
     * For a known user whose gender code is not 1, hides the discount section at once; with no
     * self user, the coupon request still runs. The coupon branches are tried in order: usable
     * call coupons, then VIP free calls, then a discount ratio, and only the first that applies
     * marks both prices. Example: voicePrice 100 with discount 0.8 gives 80.0, shown as 80, and
     * intValue truncates, so 99 × 0.5 = 49.5 shows as 49.
     */
    public final void loadDiscountInfo() {
        TUser user = SelfUserManager.getInstance().getSelfUser();
        if (user != null) {
            // 仅男性用户显示优惠
            if (user.getGender() != 1) {
                discountLayout.setVisibility(View.GONE);
                return;
            }
        }
        // Results arrive on the main thread and are bound to this fragment's lifecycle; errors go
        // to the shared ErrorHandler.
        SelfUserManager.getInstance().getCoupon(callUserId).observeOn(SchedulerProvider.mainThread()).compose(LifecycleTransformer.bind(LifecycleProvider.from(this))).subscribe(couponInfo -> {
            // A null coupon result hides the whole discount section.
            if (couponInfo != null) {
                //标题
                String title = couponInfo.getTitle();
                discountView.setText(title);
                if (couponInfo.getCanUseCoupon() != null && couponInfo.getCanUseCoupon() > 0) {
                    showVoiceDiscount("(通话券优先抵扣)");
                    showVideoDiscount("(通话券优先抵扣)");
                } else if (couponInfo.getVipFree() != null && couponInfo.getVipFree() > 0) {
                    showVoiceDiscount(getString(R.string.app_vip_free_call_txt));
                    showVideoDiscount(getString(R.string.app_vip_free_call_txt));
                } else if (couponInfo.getDiscount() != null && couponInfo.getDiscount() > 0) {
                    //discount 为折扣比例
                    Double p = voicePrice * couponInfo.getDiscount();
                    Double discountp = videoPrice * couponInfo.getDiscount();
                    showVoiceDiscount(StringFormatter.format("(%s)", StringFormatter.format(getString(R.string.app_activity_recharge_setting_show_input_voice), p.intValue())));
                    showVideoDiscount(StringFormatter.format("(%s)", StringFormatter.format(getString(R.string.app_activity_recharge_setting_show_input_voice), discountp.intValue())));
                }
                //跳转vip页面
                if (user != null && !user.isVip()) {
                    discountLayout.setOnClickListener(view -> onRechargeClick(view));
                }
                //底部说明
                if (couponInfo.getTips() != null && !StringUtils.isNullOrEmpty(couponInfo.getTips())) {
                    discountTipView.setVisibility(View.VISIBLE);
                    discountTipView.setText(couponInfo.getTips());
                } else {
                    discountTipView.setVisibility(View.GONE);
                }
                // The section is made visible after its content is filled, then hidden again when
                // the coupon reports itself as null, so isNull has the final say.
                discountLayout.setVisibility(View.VISIBLE);
                if (couponInfo.isNull()) {
                    discountLayout.setVisibility(View.GONE);
                }
            } else {
                discountLayout.setVisibility(View.GONE);
            }
        }, e -> {
            ServiceLocator.getInstance(ErrorHandler.class).accept(e);
        });
    }

    private void onRechargeClick(View view) {
        AppRouter.getInstance().openVip(requireActivity());
    }

    /**
     * Factory that fills every argument onCreate reads; without arguments, requireArguments in
     * onCreate throws IllegalStateException.
     */
    public static CallPriceDialog newInstance(long call_userId, boolean isLock, int videoPrice, int voicePrice) {
        CallPriceDialog dialog = new CallPriceDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean(ARG_IS_LOCK, isLock);
        bundle.putLong(ARG_CALL_USER_ID, call_userId);
        bundle.putInt(CallPriceDialog.ARG_VIDEO_PRICE, videoPrice);
        bundle.putInt(CallPriceDialog.ARG_VOICE_PRICE, voicePrice);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // A host context that does not implement CallPriceListener fails attachment with a
            // ClassCastException.
            listener = (CallPriceListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context + " must implement PhoneAndWeixinDialogListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = requireArguments();
        isLock = arguments.getBoolean(ARG_IS_LOCK);
        callUserId = arguments.getLong(ARG_CALL_USER_ID);
        videoPrice = arguments.getInt(ARG_VIDEO_PRICE);
        voicePrice = arguments.getInt(ARG_VOICE_PRICE);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.app_dialog_call_voice_and_video, container);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Styles the window in onStart, when the dialog and its window exist; getDialog is
        // required to be non-null here.
        Window w = Objects.requireNonNull(getDialog()).getWindow();
        w.setWindowAnimations(R.style.uikit_dialog_animation);
        w.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams attributes = w.getAttributes();
        if (null != attributes) {
            // Full width, height wrapping the content, pinned to the bottom edge, with the
            // background behind dimmed to 0.8.
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
            attributes.dimAmount = 0.8f;
            attributes.gravity = Gravity.BOTTOM;
            w.setAttributes(attributes);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        voiceLayout = view.findViewById(R.id.ll_voice);
        discountLayout = view.findViewById(R.id.cl_discount);
        videoLayout = view.findViewById(R.id.ll_video);
        voiceLabel = view.findViewById(R.id.tv_voice);
        videoLabel = view.findViewById(R.id.tv_video);
        voicePriceView = view.findViewById(R.id.tv_voice_price);
        videoPriceView = view.findViewById(R.id.tv_video_price);
        videoDiscountView = view.findViewById(R.id.tv_video_price_yh);
        voiceDiscountView = view.findViewById(R.id.tv_voice_price_yh);
        discountView = view.findViewById(R.id.tv_discount);
        discountTipView = view.findViewById(R.id.tv_discount_tip);
        cancelView = view.findViewById(R.id.tv_cancel);

        // 设置开启状态
        voiceLabel.setSelected(!isLock);
        videoLabel.setSelected(!isLock);


        // Prices are rendered before the coupon lookup starts, so the discount code crosses out
        // text that already holds the base price.
        refreshPriceViews();
        loadDiscountInfo();
        // Each option click reports the choice to the listener before dismissing; cancel only
        // dismisses.
        voiceLayout.setOnClickListener(this::onVoiceOptionClick);
        videoLayout.setOnClickListener(this::onVideoOptionClick);
        cancelView.setOnClickListener(this::onCancelClick);
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    private void onVideoOptionClick(View view) {
        listener.onVideoSelected();
        dismiss();
    }

    private void onVoiceOptionClick(View view) {
        listener.onVoiceSelected();
        dismiss();
    }

    /**
     * 设置价格信息
     *
     * @param videoPrice 视频通话价格
     * @param voicePrice 语音通话价格
     */
    public void updatePrices(int videoPrice, int voicePrice) {
        // The arguments are updated in place and set again, and the fields change before
        // refreshPriceViews runs. The price views must already be bound, so call this only after
        // onViewCreated.
        Bundle bundle = requireArguments();
        bundle.putInt(ARG_VIDEO_PRICE, videoPrice);
        bundle.putInt(ARG_VOICE_PRICE, voicePrice);
        this.videoPrice = videoPrice;
        this.voicePrice = voicePrice;
        refreshPriceViews();
        setArguments(bundle);
    }

    /**
     * Applies the same three-way rule to each price, wrapping the formatted value in parentheses.
     * Example: videoPrice 30 shows the price resource formatted with 30 inside "(…)", videoPrice 0
     * shows the no-price resource, and -1 hides the view without changing its text.
     */
    public final void refreshPriceViews() {
        if (videoPrice < 0) {
            videoPriceView.setVisibility(View.GONE);
        } else if (videoPrice == 0) {
            videoPriceView.setVisibility(View.VISIBLE);
            videoPriceView.setText(StringFormatter.format("(%s)", getString(R.string.app_activity_recharge_setting_show_input_price_null)));
        } else {
            videoPriceView.setVisibility(View.VISIBLE);
            videoPriceView.setText(StringFormatter.format("(%s)", StringFormatter.format(getString(R.string.app_activity_recharge_setting_show_input_voice), videoPrice)));
        }

        if (voicePrice < 0) {
            voicePriceView.setVisibility(View.GONE);
        } else if (voicePrice == 0) {
            voicePriceView.setVisibility(View.VISIBLE);
            voicePriceView.setText(StringFormatter.format("(%s)", getString(R.string.app_activity_recharge_setting_show_input_price_null)));
        } else {
            voicePriceView.setVisibility(View.VISIBLE);
            voicePriceView.setText(StringFormatter.format("(%s)", StringFormatter.format(getString(R.string.app_activity_recharge_setting_show_input_voice), voicePrice)));
        }
    }
}
