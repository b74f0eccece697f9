/*
 * Provides WeChat, QQ and Alipay login, sharing and payment through one lazily created singleton.
 * init must run once first, since wxApi and tencent are created only there and every check and
 * request uses them. Except for WeChat webpage sharing, each flow keeps one pending wrapper
 * callback in a field. A second request while that field is set fails at once with code 1. The
 * wrapper clears the field before forwarding to the caller's callback, so the caller may start the
 * next request from inside it. Getters expose the pending wrappers and wxLoginState.
 */
package com.tormeria;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.IntentUtils;
import com.lychat.love.R;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.quanenor.expand.sliao.qqapi.QQLoginActivity;
import com.quanenor.expand.sliao.qqapi.QQShareActivity;
import com.quanenor.expand.sliao.qqapi.QQShareQZoneActivity;
import com.quanenor.expand.third.beans.QQTokenBean;
import com.quanenor.expand.third.beans.WeChatTokenBean;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Map;

/**
 * 第三方服务管理器
 */
@MainThread
public final class ThirdPartyManager {
    /**
     * Edge in pixels of the square WeChat share thumbnail; images are scaled to 150x150 whatever
     * their aspect ratio.
     */
    public static final int THUMB_SIZE = 150;
    /**
     * Volatile, so the unlocked read in getInstance sees a fully constructed instance.
     */
    public static volatile ThirdPartyManager instance;
    /**
     * Set once by init; non-null means init has already run.
     */
    public ThirdPartyConfig config;
    public IWXAPI wxApi;
    public Tencent tencent;
    /**
     * State string of the latest WeChat auth request; loginWechat makes a new one each time it
     * builds a request.
     */
    public String wxLoginState;
    /**
     * Non-null only while the five-second WeChat login timeout is counting;
     * clearWechatLoginCallback cancels it.
     */
    public CountDownTimer loginTimer;
    /**
     * Pending wrapper callbacks, one per flow; null means no request of that kind is in progress.
     */
    public WechatLoginCallback wechatLoginCallback;
    public WechatPayCallback wechatPayCallback;
    public QqLoginCallback qqLoginCallback;
    public QqShareCallback qqShareCallback;
    public @Nullable AlipayPayCallback alipayCallback;

    /**
     * Double-checked locking: the lock is taken only while instance is null, and the inner check
     * stops two racing threads from both constructing one.
     */
    public static ThirdPartyManager getInstance() {
        if (instance == null) {
            synchronized (ThirdPartyManager.class) {
                if (instance == null) {
                    instance = new ThirdPartyManager();
                }
            }
        }

        return instance;
    }

    @Nullable
    public String getWxLoginState() {
        return wxLoginState;
    }

    @Nullable
    public WechatPayCallback getWechatPayCallback() {
        return wechatPayCallback;
    }

    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    public void init(@NonNull ThirdPartyConfig config) {
        // A second call throws Error rather than registering the SDKs again.
        if (this.config != null) {
            throw new Error("Third already inited");
        }

        this.config = config;

        // Created on the application context with signature checking off, then registered under
        // the configured app id.
        wxApi = WXAPIFactory.createWXAPI(com.blankj.utilcode.util.Utils.getApp(), config.getWechatAppId(), false);
        wxApi.registerApp(config.getWechatAppId());

        // 注册微信变更的广播
        com.blankj.utilcode.util.Utils.getApp().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Runs for each broadcast of the WeChat refresh action and registers the same app
                // id again.
                wxApi.registerApp(config.getWechatAppId());
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));

        // The third argument is the file provider authority, the package name plus
        // ".fileprovider", for example com.example.app.fileprovider.
        tencent = Tencent.createInstance(config.getQqAppId(), com.blankj.utilcode.util.Utils.getApp(),
                com.blankj.utilcode.util.AppUtils.getAppPackageName() + ".fileprovider");
    }

    /**
     * True when some installed activity can handle a view intent for the alipays: scheme URI.
     */
    public boolean isAlipayInstalled() {
        return IntentUtils.isIntentAvailable(new Intent("android.intent.action.VIEW",
                Uri.parse("alipays://platformapi/startApp")));
    }

    public boolean isQqInstalled() {
        return tencent.isQQInstalled(com.blankj.utilcode.util.Utils.getApp());
    }

    public boolean isWechatInstalled() {
        return wxApi.isWXAppInstalled();
    }

    public boolean openWechat() {
        return wxApi.openWXApp();
    }

    /**
     * Fails with code 1 when a QQ login is already pending or QQ is missing. Otherwise it stores
     * the wrapper and opens QQLoginActivity over the top activity.
     */
    public void loginQq(@Nullable QqLoginCallback callback) {
        if (qqLoginCallback != null) {
            if (callback != null) {
                callback.onFailure(1, com.blankj.utilcode.util.Utils.getApp().getString(R.string.third_login_failed_repeat));
            }

            return;
        }

        if (!tencent.isQQInstalled(com.blankj.utilcode.util.Utils.getApp())) {
            if (callback != null) {
                callback.onFailure(1, com.blankj.utilcode.util.Utils.getApp().getString(R.string.third_qq_not_installed));
            }

            return;
        }

        // The wrapper clears the slot before forwarding, so the caller's callback can start a new
        // login without hitting the repeat check.
        qqLoginCallback = new QqLoginCallback() {
            @Override
            public void onQqToken(@NonNull QQTokenBean token) {
                clearQqLoginCallback();
                if (callback != null) {
                    callback.onQqToken(token);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                clearQqLoginCallback();
                if (callback != null) {
                    callback.onFailure(code, msg);
                }
            }
        };

        final Activity topActivity = com.blankj.utilcode.util.ActivityUtils.getTopActivity();
        Intent qqIntent = new Intent(topActivity, QQLoginActivity.class);
        ActivityNavigator.getInstance().startActivity(topActivity, qqIntent);
    }

    /**
     * Shares a link to Qzone. It uses the same qqShareCallback slot as shareToQq, so a Qzone share
     * and a QQ share cannot be pending together.
     */
    public void shareToQzone(String url, String title, String description, String imgUrl, final QqShareCallback callback) {
        if (qqShareCallback != null) {
            if (callback != null) {
                callback.onFailure(1, com.blankj.utilcode.util.Utils.getApp().getString(R.string.third_share_failed_repeat));
            }

            return;
        }

        if (!tencent.isQQInstalled(com.blankj.utilcode.util.Utils.getApp())) {
            if (callback != null) {
                callback.onFailure(1, com.blankj.utilcode.util.Utils.getApp().getString(R.string.third_qq_not_installed));
            }

            return;
        }

        qqShareCallback = new QqShareCallback() {
            @Override
            public void onSuccess() {
                clearQqShareCallback();
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                clearQqShareCallback();
                if (callback != null) {
                    callback.onFailure(code, msg);
                }
            }
        };

        final Bundle bundle = new Bundle();
        bundle.putInt("req_type", 1);
        bundle.putString("title", title);
        bundle.putString("summary", description);
        bundle.putString("targetUrl", url);
        // Qzone takes the image as a string list under imageUrl, while shareToQq puts a single
        // string under the same key.
        ArrayList<String> imageUrls = new ArrayList<>();
        imageUrls.add(imgUrl);
        bundle.putStringArrayList("imageUrl", imageUrls);

        final Activity topActivity = com.blankj.utilcode.util.ActivityUtils.getTopActivity();
        Intent qzoneIntent = new Intent(topActivity, QQShareQZoneActivity.class);
        qzoneIntent.putExtras(bundle);
        ActivityNavigator.getInstance().startActivity(topActivity, qzoneIntent);
    }

    /**
     * Same checks and wrapper as shareToQzone, but the bundle also carries the app name and
     * QQShareActivity is opened.
     */
    public void shareToQq(String url, String title, String description, String imgUrl, final QqShareCallback callback) {
        if (qqShareCallback != null) {
            if (callback != null) {
                callback.onFailure(1, com.blankj.utilcode.util.Utils.getApp().getString(R.string.third_share_failed_repeat));
            }

            return;
        }

        if (!tencent.isQQInstalled(com.blankj.utilcode.util.Utils.getApp())) {
            if (callback != null) {
                callback.onFailure(1, com.blankj.utilcode.util.Utils.getApp().getString(R.string.third_qq_not_installed));
            }

            return;
        }

        qqShareCallback = new QqShareCallback() {
            @Override
            public void onSuccess() {
                clearQqShareCallback();
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                clearQqShareCallback();
                if (callback != null) {
                    callback.onFailure(code, msg);
                }
            }
        };

        final Bundle bundle = new Bundle();
        bundle.putInt("req_type", 1);
        bundle.putString("title", title);
        bundle.putString("summary", description);
        bundle.putString("targetUrl", url);
        bundle.putString("imageUrl", imgUrl);
        bundle.putString("appName", com.blankj.utilcode.util.AppUtils.getAppName());

        final Activity topActivity = com.blankj.utilcode.util.ActivityUtils.getTopActivity();
        Intent qqIntent = new Intent(topActivity, QQShareActivity.class);
        qqIntent.putExtras(bundle);
        ActivityNavigator.getInstance().startActivity(topActivity, qqIntent);
    }

    /**
     * Starts WeChat authorization with the snsapi_userinfo scope. The stored wrapper ends the flow
     * when called, and a timeout below calls it with a failure if no result has arrived after
     * returning to the app.
     */
    public void loginWechat(@Nullable WechatLoginCallback callback) {
        if (wechatLoginCallback != null) {
            if (callback != null) {
                callback.onFailure(1, com.blankj.utilcode.util.Utils.getApp().getString(R.string.third_login_failed_repeat));
            }

            return;
        }

        if (!wxApi.isWXAppInstalled()) {
            if (callback != null) {
                callback.onFailure(1, com.blankj.utilcode.util.Utils.getApp().getString(R.string.third_wechat_not_installed));
            }

            return;
        }

        wechatLoginCallback = new WechatLoginCallback() {
            @Override
            public void onWechatToken(@NonNull WeChatTokenBean token) {
                clearWechatLoginCallback();
                if (callback != null) {
                    callback.onWechatToken(token);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                com.blankj.utilcode.util.AppUtils.getAppPackageName();
                clearWechatLoginCallback();
                if (callback != null) {
                    callback.onFailure(code, msg);
                }
            }
        };

        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // Joins the package name, the current milliseconds and a random double, so each request
        // carries a different state string.
        wxLoginState = com.blankj.utilcode.util.AppUtils.getAppPackageName() + System.currentTimeMillis() + new SecureRandom().nextDouble();
        req.state = wxLoginState;
        boolean finalSendReq = wxApi.sendReq(req);
        if (finalSendReq) {
            // Only for a sent request: the first activity resumed afterwards unregisters this
            // listener and starts the timeout if the login is still pending.
            com.blankj.utilcode.util.Utils.getApp().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
                }

                @Override
                public void onActivityStarted(@NonNull Activity activity) {
                }

                @Override
                public void onActivityResumed(@NonNull Activity activity) {
                    com.blankj.utilcode.util.Utils.getApp().unregisterActivityLifecycleCallbacks(this);
                    if (wechatLoginCallback == null) {
                        return;
                    }
                    // 回到应用后若仍未收到授权结果，超时判定为登录失败
                    loginTimer = new CountDownTimer(5 * 1000,
                            5 * 1000) {

                        @Override
                        public void onTick(long millisUntilFinished) {
                        }

                        @Override
                        public void onFinish() {
                            // Nulled first so that the failure path, which calls
                            // clearWechatLoginCallback, does not cancel the timer that is already
                            // finishing.
                            loginTimer = null;
                            if (wechatLoginCallback != null) {
                                wechatLoginCallback.onFailure(1,
                                        com.blankj.utilcode.util.Utils.getApp().getString(R.string.third_login_failed));
                            }
                        }
                    };
                    // The tick interval equals the whole 5000 ms, so onTick has nothing to do and
                    // only onFinish acts.
                    loginTimer.start();
                }

                @Override
                public void onActivityPaused(@NonNull Activity activity) {
                }

                @Override
                public void onActivityStopped(@NonNull Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(@NonNull Activity activity,
                                                        @NonNull Bundle bundle) {
                }

                @Override
                public void onActivityDestroyed(@NonNull Activity activity) {
                }
            });
        } else {
            // If sendReq returns false, the login fails at once through the wrapper, which also
            // frees the slot.
            if (wechatLoginCallback != null) {
                wechatLoginCallback.onFailure(1, com.blankj.utilcode.util.Utils.getApp().getString(R.string.third_login_failed));
            }
        }
    }

    /**
     * Checks for a pending payment and for WeChat, stores the wrapper and sends a PayReq built
     * from the given order fields.
     */
    public void payWechat(String appId, String partnerId, String prepayId, String packageValue, String nonceStr,
                          String timeStamp, String sign, final WechatPayCallback callback) {
        if (wechatPayCallback != null) {
            if (callback != null) {
                callback.onFailure(1, com.blankj.utilcode.util.Utils.getApp().getString(R.string.third_pay_failed_repeat));
            }

            return;
        }

        if (!wxApi.isWXAppInstalled()) {
            if (callback != null) {
                callback.onFailure(1, com.blankj.utilcode.util.Utils.getApp().getString(R.string.third_wechat_not_installed));
            }

            return;
        }

        wechatPayCallback = new WechatPayCallback() {
            @Override
            public void onSuccess() {
                clearWechatPayCallback();
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                clearWechatPayCallback();
                if (callback != null) {
                    callback.onFailure(code, msg);
                }
            }
        };

        final PayReq request = new PayReq();
        request.appId = appId;
        request.partnerId = partnerId;
        request.prepayId = prepayId;
        request.packageValue = "Sign=WXPay";
        request.nonceStr = nonceStr;
        request.timeStamp = timeStamp;
        request.sign = sign;
        // Unlike login, no timeout is started, so after a successful send the slot stays set until
        // the stored wrapper is called.
        boolean finalSendReq = wxApi.sendReq(request);
        if (!finalSendReq) {
            // A failed send fails the payment through the wrapper, clearing the slot for a retry.
            wechatPayCallback.onFailure(1, com.blankj.utilcode.util.Utils.getApp().getString(R.string.third_pay_failed));
        }
    }

    /**
     * Shares a link card to WeChat without a pending slot. onSuccess is called right after the
     * request is handed to the SDK, whatever sendReq returned.
     */
    public final void shareWebpage(String url, String title, String description, String imgPath, int scene,
                                   QqShareCallback callback) {

        if (!wxApi.isWXAppInstalled()) {
            if (callback != null) {
                callback.onFailure(1, com.blankj.utilcode.util.Utils.getApp().getString(R.string.third_wechat_not_installed));
            }

            return;
        }

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        // The image at imgPath is decoded and scaled to a THUMB_SIZE square before being
        // compressed into thumbData.
        Bitmap bmp = BitmapFactory.decodeFile(imgPath);
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
        // The full-size source is recycled once the thumbnail exists, unless scaling returned the
        // source itself, so only the 150x150 copy is kept.
        if (thumbBmp != bmp) {
            bmp.recycle();
        }
        msg.thumbData = BitmapCompressor.toByteArray(thumbBmp, true);  // 设置缩略图

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // For example, the prefix webpage gives webpage followed by the current milliseconds.
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        //SendMessageToWX.Req.WXSceneSession  = 分享你朋友  ,WXSceneTimeline = 分享到朋友圈
        req.scene = scene;

        wxApi.sendReq(req);

        if (callback != null) {
            callback.onSuccess();
        }
    }

    public void shareWebpageToSession(String url, String title, String description, String imgPath,
                                      QqShareCallback callback) {

        // Sends to a WeChat chat session through the shared shareWebpage path.
        shareWebpage(url, title, description, imgPath, SendMessageToWX.Req.WXSceneSession, callback);
    }

    public void shareWebpageToTimeline(String url, String title, String description, String imgPath,
                                       QqShareCallback callback) {

        // Sends to the WeChat timeline through the shared shareWebpage path.
        shareWebpage(url, title, description, imgPath, SendMessageToWX.Req.WXSceneTimeline, callback);
    }

    @SuppressLint("CheckResult")
    public void payAlipay(final Activity activity, String orderInfo,
                          final AlipayPayCallback callback) {
        // Fails with code 1 while another Alipay payment is pending; unlike the other flows, no
        // installation check is made first.
        if (alipayCallback != null) {
            if (callback != null) {
                callback.onFailure(1, com.blankj.utilcode.util.Utils.getApp().getString(R.string.third_pay_failed_repeat));
            }

            return;
        }

        alipayCallback = new AlipayPayCallback() {
            @Override
            public void onSuccess() {
                clearAlipayCallback();
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                clearAlipayCallback();
                if (callback != null) {
                    callback.onFailure(code, msg);
                }
            }
        };

        ((Single<Map<String, String>>) Single2.create(emitter -> {
            PayTask alipay = new PayTask(activity);
            Map<String, String> result = alipay.payV2(orderInfo, true);

            emitter.onSuccess(result);
        })).subscribeOn(IoScheduler.io()).observeOn(SchedulerProvider.mainThread()).subscribe(result -> {
            // Mapping: "9000" calls onSuccess, "6001" fails with code 2 and the cancel text,
            // "4000" fails with code 1 and the failed text, and any other value fails with code 1
            // and the error text. Code 2 lets callers tell a cancel apart.
            String resultStatus = result.get("resultStatus");
            switch (resultStatus) {
                case "9000": {
                    alipayCallback.onSuccess();
                    break;
                }
                case "6001": {
                    alipayCallback.onFailure(2, com.blankj.utilcode.util.Utils.getApp().getString(R.string.third_pay_cancel));
                    break;
                }
                case "4000": {
                    alipayCallback.onFailure(1, com.blankj.utilcode.util.Utils.getApp().getString(R.string.third_pay_failed));
                    break;
                }
                default: {
                    alipayCallback.onFailure(1, com.blankj.utilcode.util.Utils.getApp().getString(R.string.third_pay_error));
                    break;
                }
            }
        }, error -> {
            // An error from the payment task fails the payment with its localized message.
            alipayCallback.onFailure(1, error.getLocalizedMessage());
        });
    }

    /**
     * Returns the prefix followed by the current milliseconds, or only the milliseconds when
     * prefix is null.
     */
    public final String buildTransaction(String prefix) {
        return prefix == null ? String.valueOf(System.currentTimeMillis())
                : prefix + System.currentTimeMillis();
    }

    public final void clearAlipayCallback() {
        alipayCallback = null;
    }

    public final void clearQqLoginCallback() {
        qqLoginCallback = null;
    }

    public final void clearQqShareCallback() {
        qqShareCallback = null;
    }

    /**
     * Also cancels a running login timeout, so a finished login cannot later receive a timeout
     * failure.
     */
    public final void clearWechatLoginCallback() {
        if (loginTimer != null) {
            loginTimer.cancel();
            loginTimer = null;
        }

        wechatLoginCallback = null;
    }

    public final void clearWechatPayCallback() {
        wechatPayCallback = null;
    }

    public ThirdPartyConfig getConfig() {
        return config;
    }

    public Tencent getTencent() {
        return tencent;
    }

    public QqLoginCallback getQqLoginCallback() {
        return qqLoginCallback;
    }

    public QqShareCallback getQqShareCallback() {
        return qqShareCallback;
    }

    public IWXAPI getWxApi() {
        return wxApi;
    }

    public WechatLoginCallback getWechatLoginCallback() {
        return wechatLoginCallback;
    }

    /**
     * The failure codes this class produces are 1, except 2 for an Alipay cancellation; the
     * wrappers forward whatever code they receive.
     */
    public interface WechatLoginCallback {

        void onWechatToken(@NonNull WeChatTokenBean token);

        void onFailure(int code, String msg);
    }

    public interface WechatPayCallback {

        void onSuccess();

        void onFailure(int code, String msg);
    }

    public interface QqLoginCallback {

        void onQqToken(@NonNull QQTokenBean token);

        void onFailure(int code, String msg);
    }

    /**
     * Also used for WeChat webpage sharing, where onSuccess means only that the request was sent.
     */
    public interface QqShareCallback {

        void onSuccess();

        void onFailure(int code, String msg);
    }

    public interface AlipayPayCallback {

        void onSuccess();

        void onFailure(int code, String msg);
    }
}
