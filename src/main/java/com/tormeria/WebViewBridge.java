/*
 * Connects a WebView page and native code through JSON text messages. Page calls arrive on the
 * four JavascriptInterface methods. Each one pairs a handler with a guard that passes only while
 * the WebView's current address names the same file as a configured one. runVoidCall, runArrayCall
 * and runObjectCall then switch to the UI thread, read callbackId and params, run the handler, and
 * answer through sendSuccessCallback or sendErrorCallback. Native-initiated calls use
 * dispatchNativeCall. Every outgoing message is JSON wrapped in single quotes as the argument of a
 * named page function.
 */
package com.tormeria;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.center.proxy.beans.SelfInfo;
import ai.whisper.love.ui.common.web.GetLoginUserBean;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.google.gson.Gson;

import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bridge between H5 and native code via {@link WebView}.
 * <p>
 * Native to H5: {@link #dispatchNativeCall(WebView, String, Object)}
 * <p>
 * H5 to native: {@link #getLoginUser(String)}, {@link #getToken(String)},
 * {@link #toFeedback(String)}, {@link #toService(String)}.
 */
public class WebViewBridge {
    /**
     * Names of the page-side functions that native code invokes through evaluateJavascript.
     */
    public static final String NATIVE_CALL_FN = "hybrid.__onNativeCall";
    public static final String CALLBACK_SUCCESS_FN = "hybrid.__onCallNativeCallback";
    public static final String CALLBACK_ERROR_FN = "hybrid.__onCallNativeError";

    public final WebView webView;

    public WebViewBridge(WebView webView) {
        this.webView = webView;
    }

    /** Called from H5 through the JavaScript interface. */
    @JavascriptInterface
    public void getLoginUser(String params) {
        // The lambda is the ContextGuard. runVoidCall evaluates it on the UI thread, where WebView
        // methods such as getUrl must be called.
        runVoidCall(webView, () -> isSameFile(CustomerServiceManager.getInstance().getCustomerService(), webView.getUrl()), params, new LoginUserHandler());
    }

    @JavascriptInterface
    public void getToken(final String params) {
        // Allowed only while the page is the address returned by getWithdrawUrl.
        runVoidCall(webView, () -> isSameFile(AppConfigHolder.getInstance().getConfig().getWithdrawUrl(), webView.getUrl()), params, new TokenHandler());
    }

    @JavascriptInterface
    public void toFeedback(String params) {
        // toFeedback and toService check the same help address but pass the call to different
        // handlers.
        runVoidCall(webView, () -> isSameFile(AppConfigHolder.getInstance().getHelpInfo().getData().getHelpUrl(), webView.getUrl()), params, new EventHandlerDelegate());
    }

    @JavascriptInterface
    public void toService(String params) {
        runVoidCall(webView, () -> isSameFile(AppConfigHolder.getInstance().getHelpInfo().getData().getHelpUrl(), webView.getUrl()), params, new ServiceHandler());
    }

    /** Invokes a named handler on the H5 side. */
    public void dispatchNativeCall(WebView webView, String name, Object param) {
        // Builds {name, params} for the page function NATIVE_CALL_FN. param is stored as given, so
        // a JSONObject or JSONArray nests as JSON. A JSONException drops the call without any
        // message.
        JSONObject json = new JSONObject();
        try {
            json.put("name", name);
            json.put("params", param);
        } catch (JSONException e) {
            return;
        }
        // single quotes are escaped so the payload stays inside the JS string literal
        webView.evaluateJavascript(NATIVE_CALL_FN + "('" + json.toString().replace("'", "\\'") + "')", null);
    }

    /**
     * Removes one trailing slash from each address, then compares with URL.sameFile, so an address
     * ending in /p/ matches one ending in /p. sameFile checks protocol, host, port and file but
     * ignores the fragment. An address that URL cannot parse, such as one without a protocol,
     * yields false.
     */
    public final boolean isSameFile(String expect, String actual) {
        try {
            if (expect.endsWith("/")) {
                expect = expect.substring(0, expect.length() - 1);
            }
            if (actual.endsWith("/")) {
                actual = actual.substring(0, actual.length() - 1);
            }

            URL url1 = new URL(expect);
            URL url2 = new URL(actual);
            return url1.sameFile(url2);
        } catch (MalformedURLException e) {
            return false;


        }
    }

    /**
     * Reports a failed page request: the page's error function receives the callbackId it sent,
     * along with the message.
     */
    public final void sendErrorCallback(WebView webView, int callbackId, String error) {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("callbackId", callbackId);
            jsonObj.put("message", error);
        } catch (JSONException e) {
            return;
        }
        // single quotes are escaped so the payload stays inside the JS string literal
        webView.evaluateJavascript(CALLBACK_ERROR_FN + "('" + jsonObj.toString().replace("'", "\\'") + "')", null);
    }

    /**
     * When param is null, params is left out of the JSON, so the page receives only callbackId.
     */
    public final void sendSuccessCallback(WebView webView, int callbackId, @Nullable Object param) {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("callbackId", callbackId);
            if (param != null) {
                jsonObj.put("params", param);
            }
        } catch (JSONException e) {
            return;
        }
        // single quotes are escaped so the payload stays inside the JS string literal
        webView.evaluateJavascript(CALLBACK_SUCCESS_FN + "('" + jsonObj.toString().replace("'", "\\'") + "')", null);
    }

    /**
     * Two-step handler: prepare turns the page's params into an intermediate N, and continueWith
     * turns that into the reply. Each step reports through its ResultCallback, and a non-null
     * error ends the call there.
     */
    public interface MethodHandler<M, N> {

        void prepare(M params, ResultCallback<N> callback);

        void continueWith(N previous, ResultCallback<Object> callback);
    }

    /**
     * Extends the raw MethodHandler, redeclares both steps with Object and a raw ResultCallback,
     * and adds three further entry points.
     */
    public interface ExtendedMethodHandler extends MethodHandler {

        void handleNoArg(ResultCallback<Object> callback);

        void handleVoidToVoid(Void params, ResultCallback<Void> callback);

        void handleVoidToObject(Void params, ResultCallback<Object> callback);

        @Override
        void prepare(Object param, ResultCallback callback);

        @Override
        void continueWith(Object previous, ResultCallback callback);
    }

    public interface ResultCallback<T> {
        /**
         * The run methods treat a non-null error as failure and send its localized message.
         * Otherwise result, which may be null, is the success value.
         */
        void onResult(@Nullable T result, @Nullable Exception error);
    }

    /**
     * Checked on the UI thread before any parsing; false drops the call with no reply to the page.
     */
    public interface ContextGuard {
        boolean isActive();
    }

    public interface ArrayMethodHandler<N> extends MethodHandler<JSONArray, N> {
    }

    public interface ObjectMethodHandler<N> extends MethodHandler<JSONObject, N> {
    }

    /**
     * Runs on the UI thread. Input that is not JSON is dropped with no reply, because no
     * callbackId could be read. A missing or non-array params gets "Wrong params", but only when a
     * callbackId was present. Errors from prepare or continueWith become error callbacks, and a
     * final result becomes a success callback. A call without callbackId still runs but never
     * receives an answer.
     */
    public final <N> void runArrayCall(final WebView webView, final ContextGuard hybridWrapper, final String params,
                                  final ArrayMethodHandler<N> arrayMethodHandler) {
        com.blankj.utilcode.util.ThreadUtils.runOnUiThread(() -> {
            if (!hybridWrapper.isActive()) {
                return;
            }

            JSONObject jsonObj;
            Integer callbackId = null;
            try {
                jsonObj = new JSONObject(params);
                // callbackId is optional. A value that getInt cannot read as an integer throws and
                // drops the call, just like invalid JSON.
                if (jsonObj.has("callbackId")) {
                    callbackId = jsonObj.getInt("callbackId");
                }
            } catch (JSONException e) {
                return;
            }
            JSONArray paramsJSONArray = null;
            try {
                paramsJSONArray = jsonObj.getJSONArray("params");
            } catch (JSONException e) {
                if (callbackId != null) {
                    sendErrorCallback(webView, callbackId, "Wrong params");
                }
                return;
            }

            final Integer finalCallbackId = callbackId;
            arrayMethodHandler.prepare(paramsJSONArray, (previous, error) -> {

                if (error != null) {
                    if (finalCallbackId != null) {
                        sendErrorCallback(webView, finalCallbackId, error.getLocalizedMessage());
                    }
                    return;
                }

                arrayMethodHandler.continueWith(previous, (result, callbackError) -> {

                    if (callbackError != null) {
                        if (finalCallbackId != null) {
                            sendErrorCallback(webView, finalCallbackId, callbackError.getLocalizedMessage());
                        }
                    } else if (finalCallbackId != null) {
                        sendSuccessCallback(webView, finalCallbackId, result);
                    }
                });
            });

        });
    }

    /**
     * Same flow as runArrayCall, except that params must be a JSON object.
     */
    public final <N> void runObjectCall(final WebView webView, final ContextGuard hybridWrapper, final String params,
                                   final ObjectMethodHandler<N> objectMethodHandler) {
        com.blankj.utilcode.util.ThreadUtils.runOnUiThread(() -> {
            if (!hybridWrapper.isActive()) {
                return;
            }

            JSONObject jsonObj;
            Integer callbackId = null;
            try {
                jsonObj = new JSONObject(params);
                if (jsonObj.has("callbackId")) {
                    callbackId = jsonObj.getInt("callbackId");
                }
            } catch (JSONException e) {
                return;
            }
            JSONObject paramsJsonObject = null;
            try {
                paramsJsonObject = jsonObj.getJSONObject("params");
            } catch (JSONException e) {
                if (callbackId != null) {
                    sendErrorCallback(webView, callbackId, "Wrong params");
                }
                return;
            }

            final Integer finalCallbackId = callbackId;
            objectMethodHandler.prepare(paramsJsonObject, (previous, error) -> {

                if (error != null) {
                    if (finalCallbackId != null) {
                        sendErrorCallback(webView, finalCallbackId, error.getLocalizedMessage());
                    }
                    return;
                }

                objectMethodHandler.continueWith(previous, (result, callbackError) -> {

                    if (callbackError != null) {
                        if (finalCallbackId != null) {
                            sendErrorCallback(webView, finalCallbackId, callbackError.getLocalizedMessage());
                        }
                    } else if (finalCallbackId != null) {
                        sendSuccessCallback(webView, finalCallbackId, result);
                    }
                });
            });

        });
    }

    /**
     * Like runArrayCall, but params is never read and prepare is never called, so only callbackId
     * in the page's message matters.
     */
    public final <N> void runVoidCall(final WebView webView, final ContextGuard hybridWrapper, final String params,
                                 final MethodHandler<Void, N> voidMethodHandler) {
        com.blankj.utilcode.util.ThreadUtils.runOnUiThread(() -> {
            if (!hybridWrapper.isActive()) {
                return;
            }

            JSONObject jsonObj;
            Integer callbackId = null;
            try {
                jsonObj = new JSONObject(params);
                if (jsonObj.has("callbackId")) {
                    callbackId = jsonObj.getInt("callbackId");
                }
            } catch (JSONException e) {
                return;
            }

            final Integer finalCallbackId = callbackId;

            // continueWith receives null as its input, since this path has no prepare step.
            voidMethodHandler.continueWith(null, (result, callbackError) -> {

                if (callbackError != null) {

                    if (finalCallbackId != null) {
                        sendErrorCallback(webView, finalCallbackId, callbackError.getLocalizedMessage());
                    }

                } else {

                    if (finalCallbackId != null) {
                        sendSuccessCallback(webView, finalCallbackId, result);
                    }
                }
            });

        });
    }

    /**
     * Answers synchronously with the token from SelfUserManager and no error.
     */
    public static void replyWithToken(ResultCallback callback) {
        String token = SelfUserManager.getInstance().getSelfToken();
        callback.onResult(token, null);
    }

    /**
     * Describes the signed-in user, or, when there is none, CustomerServiceManager's current user;
     * only the signed-in path adds the phone number. The avatar is set only for a non-empty
     * portrait, after UrlResolver resolves it. If neither user exists, the reply is a null result
     * with no error.
     */
    public static void replyWithLoginUser(ResultCallback callback) {
        String json = null;
        TUser user = SelfUserManager.getInstance().getSelfUser();
        if (user == null) {
            TUser user2 = CustomerServiceManager.getInstance().getCurrentUser();
            if(user2 != null){
                GetLoginUserBean login=new GetLoginUserBean();
                login.setPackageName("com.example.app");
                login.setUserId(user2.getUserId());
                login.setChannel("huawei");
                login.setNickname(user2.getNickName());
                if (!TextUtils.isEmpty(user2.getPortrait())) {
                    String url = ServiceLocator.getInstance(UrlResolver.class).resolve(user2.getPortrait());
                    login.setAvatar(url);
                }
                // Every double quote in the Gson output gets a backslash in front of it, so
                // {"a":1} becomes {\"a\":1}.
                json = new Gson().toJson(login).replaceAll("\"","\\\\\"");
            }
        }else{
            GetLoginUserBean login=new GetLoginUserBean();
            login.setPackageName("com.example.app");
            login.setChannel("huawei");
            login.setUserId(user.getUserId());
            login.setNickname(user.getNickName());
            if (!TextUtils.isEmpty(user.getPortrait())) {
                String url = ServiceLocator.getInstance(UrlResolver.class).resolve(user.getPortrait());
                login.setAvatar(url);
            }
            SelfInfo.SelfProfile profile = SelfUserManager.getInstance().getSelfInfo();
            if (profile != null) {
                login.setPhone(profile.getPhone());
            }
            // Same quote escaping as in the fallback branch.
            json = new Gson().toJson(login).replaceAll("\"","\\\\\"");
        }
        callback.onResult(json,null);

    }

    /**
     * Opens the feedback screen on the top activity through AppRouter and reports success with a
     * null result right away.
     */
    public static void replyResetSettings(ResultCallback callback) {
        AppRouter.getInstance().openFeedback(com.blankj.utilcode.util.ActivityUtils.getTopActivity());
        callback.onResult(null, null);
    }

    /**
     * Opens customer service on the top activity and reports success with a null result right
     * away, without waiting for the screen.
     */
    public static void replyClearLoginState(ResultCallback callback) {
        CustomerServiceManager.getInstance().openCustomerService(com.blankj.utilcode.util.ActivityUtils.getTopActivity(), null);

        callback.onResult(null, null);
    }
}
