/*
 * Chains the recharge dialogs for a limited-time offer. showLimitedTimeOfferIfAvailable loads
 * offers and opens the offer dialog only when the list is non-empty. Buying an item opens the
 * channel picker, whose choice starts RechargePayer.rechargeWithChannel. Closing the offer dialog
 * while an item is still live asks for confirmation before the offer is given up. Each exit path
 * dismisses the dialogs it owns, including the parentDialog passed down, and runs the supplied
 * completion Runnable if there is one. A failed payment with result code 0 can lead to the VIP
 * intro dialog instead of the error handler.
 */
package ai.whisper.love.util;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.center.repository.beans.RechargeShopItemBean;
import ai.whisper.love.ui.mine.widget.ConfirmCancelLimitedTimeOfferRechargeDialog;
import ai.whisper.love.ui.mine.widget.LimitedTimeOfferRechargeDialog;
import ai.whisper.love.ui.mine.widget.RechargeChannelDialog;
import ai.whisper.love.ui.widget.VipIntroDialog;

import android.app.Activity;
import android.app.Dialog;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.ActivityUtils;
import com.lychat.love.R;
import com.tormeria.AutoDisposeHelper;
import com.tormeria.AppConfigHolder;
import com.tormeria.AppRouter;
import com.tormeria.Disposable3;
import com.tormeria.ErrorHandler;
import com.tormeria.LifecycleProvider;
import com.tormeria.LoadingDialog;
import com.tormeria.MoLiaoManager;
import com.tormeria.SchedulerProvider;
import com.tormeria.SelfUserManager;
import com.tormeria.ServiceLocator;
import com.tormeria.UserRepository;

public class RechargeDialogs {
    /**
     * 显示充值方式
     */
    public static void showRechargeChannelsByItemId(Activity activity,
                                                    @Nullable Long roomId,
                                                    @Nullable Runnable onRechargeSuccess,
                                                    long itemId,
                                                    Dialog parentDialog) {
        // Passes straight through to showRechargeChannelDialog. parentDialog is later dismissed
        // without a null check, so callers must supply one.
        showRechargeChannelDialog(activity, roomId, onRechargeSuccess, itemId, parentDialog);
    }

    /**
     * 显示限时优惠取消确认弹窗
     */
    public static void showRechargeItemConfirm(Activity activity,
                                               @Nullable Long roomId,
                                               @Nullable Runnable onRechargeComplete,
                                               RechargeShopItemBean itemBean, Dialog parentDialog) {
        // Passes straight through to showConfirmCancelOffer. Here parentDialog is the offer
        // dialog, which stays open behind the confirmation.
        showConfirmCancelOffer(activity, roomId, onRechargeComplete, itemBean, parentDialog);
    }

    public static void showConfirmCancelOffer(Activity activity,
                                              @Nullable Long roomId,
                                              @Nullable Runnable onComplete,
                                              RechargeShopItemBean bean,
                                              Dialog parentDialog) {
        // onConfirm goes on to payment for the same item. onCancel closes this dialog and the
        // parent and ends the flow.
        ConfirmCancelLimitedTimeOfferRechargeDialog d = new ConfirmCancelLimitedTimeOfferRechargeDialog(activity, bean);
        d.setListener(new ConfirmCancelLimitedTimeOfferRechargeDialog.ConfirmCancelListener() {
            @Override
            public void onConfirm(ConfirmCancelLimitedTimeOfferRechargeDialog dialog) {
                dialog.dismiss();
                // Goes on to the channel picker only if the offer's deadline is strictly later
                // than the server time. An equal time ends the flow with the countdown-end
                // message.
                boolean hasRemainTime = SelfUserManager.getInstance().getSelfDiamond() > AppConfigHolder.getInstance().getServerTime();
                if (hasRemainTime) {
                    // The parent dialog stays open here. The channel dialog dismisses it later, on
                    // success or when the deadline has passed.
                    showRechargeChannelsByItemId(activity, roomId, onComplete, bean.getId(), parentDialog);
                } else {
                    parentDialog.dismiss();
                    ServiceLocator.getInstance(ErrorHandler.class).showMessage(R.string.app_dialog_limited_time_offer_recharge_countdown_end);
                    if (onComplete != null) {
                        onComplete.run();
                    }
                }
            }

            @Override
            public void onCancel(ConfirmCancelLimitedTimeOfferRechargeDialog dialog) {
                dialog.dismiss();
                parentDialog.dismiss();
                // onComplete also runs on cancel, so it marks the end of the flow rather than a
                // successful recharge.
                if (onComplete != null) {
                    onComplete.run();
                }
            }
        });
        d.show();
    }

    /**
     * 显示限时优惠充值弹窗
     *
     * @param onRechargeSuccess 充值流程结束回调
     * @param onCancel          无可用优惠时的回调
     */
    public static void showLimitedTimeOfferDialog(Activity activity,
                                                  @Nullable Long roomId,
                                                  @Nullable Runnable onRechargeSuccess,
                                                  @Nullable Runnable onCancel) {
        LimitedTimeOfferRechargeDialog d = new LimitedTimeOfferRechargeDialog(activity);
        d.setListener(new LimitedTimeOfferRechargeDialog.Listener() {
            /**
             * 立即购买返回对应档次，显示支付方式弹窗
             */
            @Override
            public void onConfirm(LimitedTimeOfferRechargeDialog dialog, RechargeShopItemBean item) {
                // The offer dialog itself becomes parentDialog and is not dismissed yet. It stays
                // beneath the channel picker until payment succeeds or the offer expires.
                showRechargeChannelsByItemId(activity, roomId, onRechargeSuccess, item.getId(), dialog);

            }

            /**
             * 优惠信息为空
             */
            @Override
            public void onEmpty(LimitedTimeOfferRechargeDialog dialog) {
                // An empty offer runs onCancel, not onRechargeSuccess, which matches the no-offer
                // branch of showLimitedTimeOfferIfAvailable.
                dialog.dismiss();
                if (onCancel != null) {
                    onCancel.run();
                }
            }

            /**
             * 关闭弹窗
             */
            @Override
            public void onCancel(LimitedTimeOfferRechargeDialog dialog, @Nullable RechargeShopItemBean item) {
                // With no selected item, or a deadline not after the server time, the dialog closes
                // and ends the flow. Otherwise the user must confirm giving up the offer.
                if (item == null || SelfUserManager.getInstance().getSelfDiamond() <= AppConfigHolder.getInstance().getServerTime()) {
                    dialog.dismiss();
                    if (onRechargeSuccess != null) {
                        onRechargeSuccess.run();
                    }
                } else {
                    // The offer dialog is passed as parentDialog, so either answer in the
                    // confirmation can close it.
                    showRechargeItemConfirm(activity, roomId, onRechargeSuccess, item, dialog);
                }
            }
        });
        d.show();
    }

    /**
     * 是否可以展示限时优惠充值弹窗
     *
     * @param onRechargeSuccess 充值流程结束回调
     * @param onCancel          无可用优惠时的回调
     */
    public static void showLimitedTimeOfferIfAvailable(Activity activity,
                                                       @Nullable Long roomId,
                                                       @Nullable Runnable onRechargeSuccess,
                                                       @Nullable Runnable onCancel) {
        UserRepository userRepository = UserRepository.getInstance();
        // The activity is cast to LifecycleOwner, so an Activity that is not one throws
        // ClassCastException. The subscription is bound to the activity's ON_DESTROY event, and
        // its result is handled on the main thread.
        userRepository.getLimitedTimeOffers().observeOn(SchedulerProvider.mainThread())
                .as(AutoDisposeHelper.bind(LifecycleProvider.lifecycleEvents((LifecycleOwner) activity, Lifecycle.Event.ON_DESTROY)))
                .subscribe(dictItems -> {
                    // 有数据时弹出限时优惠充值弹窗
                    if (!dictItems.isEmpty()) {
                        showLimitedTimeOfferDialog(activity, roomId, onRechargeSuccess, onCancel);
                    } else {
                        // An empty list runs onCancel. A failed request is passed to
                        // ErrorHandler.handle, and neither callback runs.
                        if (onCancel != null) {
                            onCancel.run();
                        }
                    }
                }, ServiceLocator.getInstance(ErrorHandler.class)::handle);
    }

    public static void showRechargeChannelDialog(Activity activity, @Nullable Long roomId, @Nullable Runnable onComplete, long itemId, Dialog parentDialog) {
        RechargeChannelDialog d = new RechargeChannelDialog(activity);
        // A one-element array lets the lambdas replace the in-flight payment subscription. It is
        // non-null only while a payment is running, which lets the dismiss listener below dispose
        // it.
        final Disposable3[] pending = {null};
        d.setListener((d2, channel) -> {
            // The deadline is checked again when a channel is picked, using the same strict-greater
            // rule as the confirmation dialog.
            boolean hasRemainTime = SelfUserManager.getInstance().getSelfDiamond() > AppConfigHolder.getInstance().getServerTime();
            if (!hasRemainTime) {
                d2.dismiss();
                parentDialog.dismiss();
                ServiceLocator.getInstance(ErrorHandler.class).showMessage(R.string.app_dialog_limited_time_offer_recharge_countdown_end);
                if (onComplete != null) {
                    onComplete.run();
                }
                return;
            }
            // The loading dialog is shown before subscribing and hidden in doFinally. doFinally
            // also clears pending, so the loading dialog goes away on both success and error.
            ServiceLocator.getInstance(LoadingDialog.class).show();
            // ActivityUtils.getTopActivity() is passed rather than the activity argument.
            // RechargePayer's lifecycle observer and SDK calls therefore attach to whatever
            // activity is on top when the channel is picked.
            pending[0] = RechargePayer.rechargeWithChannel(ActivityUtils.getTopActivity(), itemId, channel, roomId)
                    .observeOn(SchedulerProvider.mainThread())
                    .doFinally(() -> {
                        pending[0] = null;
                        ServiceLocator.getInstance(LoadingDialog.class).dismiss();
                    })
                    .subscribe(b -> {
                        d2.dismiss();
                        parentDialog.dismiss();
                        ServiceLocator.getInstance(ErrorHandler.class).showMessage(R.string.app_common_recharge_success);
                        if (onComplete != null) {
                            onComplete.run();
                        }
                    }, e -> {
                        TUser user = SelfUserManager.getInstance().getSelfUser();
                        // Example: a WeChat errCode 2 yields code 0. If the rating flag has
                        // changed, the user is not VIP and the user's gender is 1, the VIP intro
                        // opens and the error is not reported. Any other failure, including code 2
                        // or an ApiException from a missing app, goes to ErrorHandler.handle. The
                        // dialogs stay open in both cases.
                        if (e instanceof RechargePayer.PayFailedException
                                && ((RechargePayer.PayFailedException) e).getResult().getCode() == 0
                                && MoLiaoManager.getInstance().hasRatingChanged()
                                && !SelfUserManager.getInstance().isVip() && user != null && user.getGender() == 1) {
                            showVipIntroDialog(activity);
                        } else {
                            ServiceLocator.getInstance(ErrorHandler.class).handle(e);
                        }
                    });
        });
        d.setOnDismissListener(dialog -> {
            Disposable3 thePending = pending[0];
            // Dismissing the picker while a payment is pending disposes that subscription.
            // Otherwise pending is null, so a dismiss after the payment finishes does nothing
            // here.
            if (thePending != null) {
                thePending.dispose();
            }
        });
        d.show();
    }
    public static void showVipIntroDialog(Activity activity) {
        VipIntroDialog d = new VipIntroDialog(activity);
        d.setOnDismissListener(dialog -> {
            VipIntroDialog dlg = (VipIntroDialog) dialog;
            // The timestamp is recorded only when the not-show box is ticked. It is checked
            // whenever the dialog goes away, since this listener runs on dismiss and on cancel.
            if (dlg.isNotShowChecked()) {
                MoLiaoManager.getInstance().setTimestamp();
            }
        });
        d.setListener(new VipIntroDialog.VipIntroDialogListener() {
            @Override
            public void onClose(VipIntroDialog dialog) {
                dialog.cancel();
            }

            @Override
            public void onOpen(VipIntroDialog dialog) {
                dialog.dismiss();
                // dismiss also triggers the dismiss listener above, so the not-show choice is
                // saved on this path too.
                AppRouter.getInstance().openVip(activity);
            }
        });
        d.show();
    }
}
