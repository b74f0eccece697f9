/*
 * Runs one recharge for a chosen item and channel. It checks that the payment app is installed and
 * fetches a pay order. It then either opens a web payment page and waits for the user's answer on
 * return, or hands the order to the Alipay or WeChat SDK and reports the outcome to the server.
 * The Single2 yields true on success and otherwise errors with ApiException or PayFailedException.
 * PayResult code 1 is success; 0 and 2 are failures, and 0 comes from SDK errCode 2.
 */
package ai.whisper.love.util;

import ai.whisper.center.http.modules.base.paywithdraw.virtualmall.beans.PayOrderBean;
import ai.whisper.love.ui.widget.CommonWhiteDialog;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.lychat.love.R;
import com.tormeria.ApiException;
import com.tormeria.AppConfigHolder;
import com.tormeria.AppRouter;
import com.tormeria.CommonUtils;
import com.tormeria.GiftManager;
import com.tormeria.RechargeChannel;
import com.tormeria.Single2;
import com.tormeria.SchedulerProvider;
import com.tormeria.ThirdPartyManager;

public class RechargePayer {
  /**
   * Holds the outcome of one SDK payment; message is null on success.
   */
  public static class PayResult {
    public final int code;
    @Nullable
    public final String message;

    public PayResult(int code, @Nullable String message) {
      this.code = code;
      this.message = message;
    }

    @Nullable
    public String getMessage() {
      return message;
    }

    public int getCode() {
      return code;
    }
  }

  public static class PayFailedException extends Exception {
    public final PayResult result;

    public PayFailedException(PayResult result) {
      // The exception's message is taken from the result and may be null.
      super(result.getMessage());

      this.result = result;
    }

    public PayResult getResult() {
      return result;
    }
  }

  public static Single2<Boolean> rechargeWithChannel(Activity activity, long item, RechargeChannel channel, @Nullable Long roomId) {
    // check channel type
    if (channel.getType() == 1) {
      if (!ThirdPartyManager.getInstance().isAlipayInstalled()) {
        return Single2.error(new ApiException(1, Utils.getApp().getString(R.string.app_common_app_not_installed)));
      }
    } else if (channel.getType() == 2) {
      if (!ThirdPartyManager.getInstance().isWechatInstalled()) {
        return Single2.error(new ApiException(1, Utils.getApp().getString(R.string.app_common_app_not_installed)));
      }
    }
    // observeOn(mainThread) comes before flatMap, so the lifecycle observer, dialog and SDK calls
    // below run on the main thread.
    return GiftManager.getInstance().fetchPayOrder("com.lychat.love", item, channel.getChannelId(), roomId)
            .observeOn(SchedulerProvider.mainThread())
            .flatMap(order -> {
              switch (order.getPayInfo().getType()) {
                case 2:
                  // 网页支付 跳转页面，返回页面时弹窗确认
                  return Single2.create(emitter -> {
                    // The observer is added before the web page is opened. The pause caused by
                    // leaving for the page sets paused, and the next ON_RESUME shows the
                    // confirmation.
                    if (activity instanceof LifecycleOwner) {
                      LifecycleOwner lifecycleOwner = (LifecycleOwner) activity;
                      lifecycleOwner.getLifecycle().addObserver(new LifecycleEventObserver() {
                        // Set once the activity pauses, so the replayed ON_RESUME is ignored.
                        private boolean paused;

                        @Override
                        public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                          if (event == Lifecycle.Event.ON_PAUSE) {
                            paused = true;
                            return;
                          }

                          // The confirmation reports only the user's answer: confirm yields true,
                          // and cancel errors with ApiException code 1. The dialog cannot be
                          // cancelled or touched away, so one of the two always runs.
                          if (event == Lifecycle.Event.ON_RESUME && paused) {
                            source.getLifecycle().removeObserver(this);
                            CommonWhiteDialog d = new CommonWhiteDialog(activity);
                            d.setTitleText(Utils.getApp().getString(R.string.app_activity_channel_title_dialog_title));
                            d.setMessageText("");
                            d.setCancelText(Utils.getApp().getString(R.string.app_activity_channel_title_dialog_title_cancel));
                            d.setConfirmText(Utils.getApp().getString(R.string.app_activity_channel_title_dialog_title_confirm));
                            d.setListener(new CommonWhiteDialog.ActionListener() {
                              @Override
                              public void onConfirm(CommonWhiteDialog dialog) {
                                dialog.dismiss();
                                emitter.onSuccess(true);
                              }

                              @Override
                              public void onCancel(CommonWhiteDialog dialog) {
                                dialog.dismiss();
                                emitter.onError(new ApiException(1, Utils.getApp().getString(R.string.third_pay_cancel)));
                              }
                            });
                            d.setCancelable(false);
                            d.setCanceledOnTouchOutside(false);
                            d.show();
                            return;
                          }

                          // If the activity is destroyed before the user returns, the flow ends as
                          // a success without asking.
                          if (event == Lifecycle.Event.ON_DESTROY) {
                            source.getLifecycle().removeObserver(this);
                            emitter.onSuccess(true);
                          }
                        }
                      });
                    } else {
                      // Success is emitted at once, and the page is still opened afterwards.
                      emitter.onSuccess(true);
                    }

                    // The page URL is the configured API server joined with the order's pay data.
                    String url = CommonUtils.joinPath(AppConfigHolder.getInstance().getApiConfig().getData().getApiServer(), order.getPayInfo().getData());
                    AppRouter.getInstance().openWebPageWithTitle(ActivityUtils.getTopActivity(), url, Utils.getApp().getString(R.string.app_common_recharging));
                  });
                case 1:
                  // 三方支付 拉起支付 依赖回调执行订单
                  Single2<PayResult> payRes;
                  if (channel.getType() == 1) {
                    payRes = Single2.create(emitter -> {
                      ThirdPartyManager.getInstance().payAlipay(ActivityUtils.getTopActivity(), order.getPayInfo().getData(), new PayStatusCallback(emitter));
                    });
                  } else if (channel.getType() == 2) {
                    Gson gson = new Gson();
                    // The WeChat parameters are parsed as JSON from the order's pay data before
                    // the SDK is called. A parse failure errors the chain.
                    PayOrderBean.PayInfoBean.WeChatPayBean weChatPayBean = gson.fromJson(order.getPayInfo().getData(), PayOrderBean.PayInfoBean.WeChatPayBean.class);
                    payRes = Single2.create(emitter -> {
                      ThirdPartyManager.getInstance().payWechat(weChatPayBean.getAppId(),
                              weChatPayBean.getPartnerId(),
                              weChatPayBean.getPrepayId(),
                              weChatPayBean.getPackageValue(),
                              weChatPayBean.getNonceStr(),
                              weChatPayBean.getTimestamp(),
                              weChatPayBean.getSign(),
                              new WeChatPayCallback(emitter));
                    });
                  } else {
                    // An unknown channel type skips the SDK and goes straight to a code-2 result.
                    // That result is still reported to the server and then fails.
                    payRes = Single2.just(new PayResult(2, Utils.getApp().getString(R.string.app_common_recharge_error_wrong_type)));
                  }

                  return payRes.flatMap(r -> {
                    // The SDK code is reported to the server for the order. The map and
                    // onErrorReturnItem keep r either way, so a failed report never changes the
                    // outcome.
                    return GiftManager.getInstance().fetchOrderNotify(order.getPayInfo().getOrderId(), r.getCode())
                            .map(b -> r)
                            .onErrorReturnItem(r); // ignore submit error
                  }).map(r -> {
                    // Example: code 0 from an SDK error becomes a PayFailedException carrying that
                    // result, which RechargeDialogs inspects for the VIP intro.
                    if (r.getCode() != 1) {
                      throw new PayFailedException(r);
                    }

                    return true;
                  });
                default:
                  // A pay info type other than 1 or 2 throws inside flatMap, so the Single2 fails
                  // with this ApiException.
                  throw new ApiException(1, Utils.getApp().getString(R.string.app_common_recharge_error_wrong_type));
              }
            });
  }
}
