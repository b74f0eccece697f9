/*
 * Static request builders for the user passport endpoints. Each takes its path from the constants
 * below and goes through the ApiClient2 singleton. Methods with arguments put them in a form map,
 * adding optional fields only when present, and parse the reply into the matching bean. logout and
 * resetPassword use parseResponse and so return the bean inside an ApiResponse. No method keeps
 * state, and each call builds a fresh map and request.
 */
package com.tormeria;

import ai.whisper.center.http.modules.base.user.registerAndVerify.beans.IsTokenValidBean;
import ai.whisper.center.http.modules.base.user.registerAndVerify.beans.LoginByAccountBean;
import ai.whisper.center.http.modules.base.user.registerAndVerify.beans.LoginByDypnsBean;
import ai.whisper.center.http.modules.base.user.registerAndVerify.beans.LoginByPhoneBean;
import ai.whisper.center.http.modules.base.user.registerAndVerify.beans.LoginByPhoneCodeBean;
import ai.whisper.center.http.modules.base.user.registerAndVerify.beans.LoginByTripartiteBean;
import ai.whisper.center.http.modules.base.user.registerAndVerify.beans.LogoutBean;
import ai.whisper.center.http.modules.base.user.registerAndVerify.beans.RegisterByAccountBean;
import ai.whisper.center.http.modules.base.user.registerAndVerify.beans.RegisterByPhoneBean;
import ai.whisper.center.http.modules.base.user.registerAndVerify.beans.ResetPasswordBean;
import ai.whisper.center.http.modules.base.user.registerAndVerify.beans.RobotTokenBean;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.HashMap;

public final class UserPassportApi {
    /**
     * Paths are passed to ApiClient2.request as they are, and each one has exactly one builder
     * method below.
     */
    public static final String isTokenValidPath = "/api/user/passport/isTokenValid";
    public static final String loginByAccountPath = "/api/user/passport/loginByAccount";
    public static final String loginByDypnsPath = "/api/user/passport/loginByDypns";
    public static final String loginByPhonePath = "/api/user/passport/loginByPhone";
    public static final String loginByPhoneCodePath = "/api/user/passport/loginByPhoneCode";
    public static final String loginByTripartitePath = "/api/user/passport/loginByTripartite";
    public static final String logoutPath = "/api/user/passport/logout";
    public static final String registerByAccountPath = "/api/user/passport/registerByAccount";
    public static final String registerByPhonePath = "/api/user/passport/registerByPhone";
    public static final String resetPasswordPath = "/api/user/passport/resetPassword";
    public static final String robotTokenPath = "/api/user/passport/robotToken";

    public static Single2<RobotTokenBean> getRobotToken() {
        // No form data is sent; the reply is parsed directly into a RobotTokenBean.
        return ApiClient2.getInstance().request(robotTokenPath).parse(RobotTokenBean.class);
    }

    /**
     * No form data is sent here either; the reply is parsed into IsTokenValidBean.
     */
    public static Single2<IsTokenValidBean> isTokenValid() {
        return ApiClient2.getInstance().request(isTokenValidPath).parse(IsTokenValidBean.class);
    }

    public static Single2<LoginByAccountBean> loginByAccount(String account, String password) {
        // Both fields are always put, even when null, because only the optional fields further
        // down are guarded.
        HashMap<String, Object> formData = new HashMap<>();
        formData.put("account", account);
        formData.put("password", password);

        // form attaches the map to the request before parse fixes the bean type.
        return ApiClient2.getInstance().request(loginByAccountPath).form(formData).parse(LoginByAccountBean.class);
    }

    public static Single2<LoginByDypnsBean> loginByDypns(String loginToken) {
        HashMap<String, Object> formData = new HashMap<>();
        // The loginToken is forwarded unchanged as the only form field.
        formData.put("loginToken", loginToken);

        return ApiClient2.getInstance().request(loginByDypnsPath).form(formData).parse(LoginByDypnsBean.class);
    }

    public static Single2<LoginByPhoneBean> loginByPhone(String phone, String password) {
        HashMap<String, Object> formData = new HashMap<>();
        // The form carries phone and password, and both are always present.
        formData.put("phone", phone);
        formData.put("password", password);

        return ApiClient2.getInstance().request(loginByPhonePath).form(formData).parse(LoginByPhoneBean.class);
    }

    public static Single2<LoginByPhoneCodeBean> loginByPhoneCode(String phone, String code) {
        HashMap<String, Object> formData = new HashMap<>();
        // Same shape as loginByPhone, with a code in place of the password.
        formData.put("phone", phone);
        formData.put("code", code);

        return ApiClient2.getInstance().request(loginByPhoneCodePath).form(formData).parse(LoginByPhoneCodeBean.class);
    }

    public static Single2<LoginByTripartiteBean> loginByTripartite(Integer thirdType, String thirdId, @Nullable Integer registerType, @Nullable String inviteCode, @Nullable String openId) {
        HashMap<String, Object> formData = new HashMap<>();
        formData.put("thirdType", thirdType);
        formData.put("thirdId", thirdId);
        // Optional fields use two tests. registerType and openId are skipped only when null, so 0
        // or an empty openId is still sent. An empty or null inviteCode is dropped by
        // TextUtils.isEmpty.
        if (registerType != null) {
            formData.put("registerType", registerType);
        }
        if (!TextUtils.isEmpty(inviteCode)) {
            formData.put("inviteCode", inviteCode);
        }
        if (openId != null) {
            formData.put("openId", openId);
        }

        return ApiClient2.getInstance().request(loginByTripartitePath).form(formData).parse(LoginByTripartiteBean.class);
    }

    public static Single2<ApiResponse<LogoutBean>> logout() {
        // parseResponse keeps the ApiResponse envelope around LogoutBean instead of returning the
        // bare bean.
        return ApiClient2.getInstance().request(logoutPath).parseResponse(LogoutBean.class);
    }

    public static Single2<RegisterByAccountBean> registerByAccount(String account, String password, @Nullable String nickName, @Nullable String portrait, @Nullable Integer registerType, @Nullable String inviteCode) {
        HashMap<String, Object> formData = new HashMap<>();
        formData.put("account", account);
        formData.put("password", password);
        // Example: nickName "" and portrait null are both left out, registerType 0 is sent, and
        // inviteCode "ABC" is sent.
        if (!TextUtils.isEmpty(nickName)) {
            formData.put("nickName", nickName);
        }
        if (!TextUtils.isEmpty(portrait)) {
            formData.put("portrait", portrait);
        }
        if (registerType != null) {
            formData.put("registerType", registerType);
        }
        if (!TextUtils.isEmpty(inviteCode)) {
            formData.put("inviteCode", inviteCode);
        }

        return ApiClient2.getInstance().request(registerByAccountPath).form(formData).parse(RegisterByAccountBean.class);
    }

    public static Single2<RegisterByPhoneBean> registerByPhone(String phone, String code, String password, @Nullable String nickName, @Nullable String portrait, @Nullable Integer registerType, @Nullable String inviteCode) {
        HashMap<String, Object> formData = new HashMap<>();
        // phone, code and password are always sent; the four optional fields follow the same rules
        // as in registerByAccount.
        formData.put("phone", phone);
        formData.put("code", code);
        formData.put("password", password);
        if (!TextUtils.isEmpty(nickName)) {
            formData.put("nickName", nickName);
        }
        if (!TextUtils.isEmpty(portrait)) {
            formData.put("portrait", portrait);
        }
        if (registerType != null) {
            formData.put("registerType", registerType);
        }
        if (!TextUtils.isEmpty(inviteCode)) {
            formData.put("inviteCode", inviteCode);
        }

        return ApiClient2.getInstance().request(registerByPhonePath).form(formData).parse(RegisterByPhoneBean.class);
    }

    public static Single2<ApiResponse<ResetPasswordBean>> resetPassword(String phone, String code, String password) {
        HashMap<String, Object> formData = new HashMap<>();
        formData.put("phone", phone);
        formData.put("code", code);
        formData.put("password", password);

        // Like logout, this returns the ApiResponse envelope rather than the bare
        // ResetPasswordBean.
        return ApiClient2.getInstance().request(resetPasswordPath).form(formData).parseResponse(ResetPasswordBean.class);
    }
}
