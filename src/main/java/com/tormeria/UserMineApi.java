/*
 * Builds the user account requests of the mine module. Each static method puts its arguments into
 * a HashMap under fixed keys and sends them through the ApiClient2 singleton to one of the path
 * constants declared at the bottom. Methods ending in parseResponse return a Single2 of
 * ApiResponse wrapping the bean. randomNickname, getUserInfo and verifyPhone use parse and return
 * the bean itself. Optional arguments are left out of the map rather than sent as null, and the
 * class keeps no state beyond its constants.
 */
package com.tormeria;

import ai.whisper.center.http.modules.base.user.mine.beans.BindInviteCodeBean;
import ai.whisper.center.http.modules.base.user.mine.beans.BindPhoneBean;
import ai.whisper.center.http.modules.base.user.mine.beans.BindTripartiteBean;
import ai.whisper.center.http.modules.base.user.mine.beans.ChangePhoneBean;
import ai.whisper.center.http.modules.base.user.mine.beans.RandomNicknameBean;
import ai.whisper.center.http.modules.base.user.mine.beans.SetPasswordBean;
import ai.whisper.center.http.modules.base.user.mine.beans.UpdateAccountBean;
import ai.whisper.center.http.modules.base.user.mine.beans.UpdatePasswordBean;
import ai.whisper.center.http.modules.base.user.mine.beans.UpdateUserInfoBean;
import ai.whisper.center.http.modules.base.user.mine.beans.UserInfoBean;
import ai.whisper.center.http.modules.base.user.mine.beans.VerifyPhoneBean;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.HashMap;

public final class UserMineApi {

    /**
     * 填写邀请人邀请码
     *
     * @param inviteCode 邀请码
     */
    public static Single2<ApiResponse<BindInviteCodeBean>> bindInviteCode(String inviteCode) {
        // No check is made on inviteCode; a null value is stored in the map as is.
        HashMap<String, Object> map = new HashMap<>();
        map.put("inviteCode", inviteCode);
        return ApiClient2.getInstance()
                .path(BIND_INVITE_CODE_PATH)
                .params(map)
                .parseResponse(BindInviteCodeBean.class);
    }

    /**
     * 绑定手机号
     *
     * @param phone 手机号码
     * @param code  验证码
     */
    public static Single2<ApiResponse<BindPhoneBean>> bindPhone(String phone, String code) {
        // Same two keys as verifyPhone, but sent to the bind path and parsed with the ApiResponse
        // wrapper.
        HashMap<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("code", code);
        return ApiClient2.getInstance()
                .path(BIND_PHONE_PATH)
                .params(map)
                .parseResponse(BindPhoneBean.class);
    }

    /**
     * 绑定第三方
     *
     * @param thirdType 第三方类型
     * @param thirdId   第三方标识
     * @param openId    openId,可选
     */
    public static Single2<ApiResponse<BindTripartiteBean>> bindTripartite(Integer thirdType, String thirdId, @Nullable String openId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("thirdType", thirdType);
        map.put("thirdId", thirdId);
        // openId is omitted only when null; an empty string is still sent, unlike the TextUtils
        // checks in updateUserInfo.
        if (openId != null) {
            map.put("openId", openId);
        }
        return ApiClient2.getInstance()
                .path(BIND_TRIPARTITE_PATH)
                .params(map)
                .parseResponse(BindTripartiteBean.class);
    }

    /**
     * 更换手机号
     *
     * @param phone 新手机号码
     * @param code  验证码
     * @param token 校验凭证
     */
    public static Single2<ApiResponse<ChangePhoneBean>> changePhone(String phone, String code, String token) {
        // All three values are required keys; none of them is checked before sending.
        HashMap<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("code", code);
        map.put("token", token);
        return ApiClient2.getInstance()
                .path(CHANGE_PHONE_PATH)
                .params(map)
                .parseResponse(ChangePhoneBean.class);
    }

    /**
     * 随机用户名
     *
     * @param gender 性别
     */
    public static Single2<RandomNicknameBean> randomNickname(int gender) {
        // gender is a primitive int here, so it is always sent, unlike the nullable gender in
        // updateUserInfo. The reply is parsed straight into RandomNicknameBean without the
        // ApiResponse wrapper.
        HashMap<String, Object> map = new HashMap<>();
        map.put("gender", gender);
        return ApiClient2.getInstance()
                .path(RANDOM_NICKNAME_PATH)
                .params(map)
                .parse(RandomNicknameBean.class);
    }

    /**
     * 设置密码
     *
     * @param password 密码
     */
    public static Single2<ApiResponse<SetPasswordBean>> setPassword(String password) {
        // Only the new password is sent; updatePassword is the variant that also carries the old
        // one.
        HashMap<String, Object> map = new HashMap<>();
        map.put("password", password);
        return ApiClient2.getInstance()
                .path(SET_PASSWORD_PATH)
                .params(map)
                .parseResponse(SetPasswordBean.class);
    }

    /**
     * 修改账号名
     *
     * @param account 账号名
     */
    public static Single2<ApiResponse<UpdateAccountBean>> updateAccount(String account) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("account", account);
        return ApiClient2.getInstance()
                .path(UPDATE_ACCOUNT_PATH)
                .params(map)
                .parseResponse(UpdateAccountBean.class);
    }

    /**
     * 修改密码
     *
     * @param oldPassword 旧密码
     * @param newPassword 新密码
     */
    public static Single2<ApiResponse<UpdatePasswordBean>> updatePassword(String oldPassword, String newPassword) {
        // Both passwords are sent under separate keys in one request.
        HashMap<String, Object> map = new HashMap<>();
        map.put("oldPassword", oldPassword);
        map.put("newPassword", newPassword);
        return ApiClient2.getInstance()
                .path(UPDATE_PASSWORD_PATH)
                .params(map)
                .parseResponse(UpdatePasswordBean.class);
    }

    /**
     * 修改用户信息
     *
     * @param nickName 昵称,可选
     * @param portrait 用户头像，可选
     * @param gender   性别,可选
     * @param sign     个性签名,可选
     * @param region   地区,可选
     * @param birthday 用户生日,可选
     * @param job      用户工作,可选
     * @param star     用户星座,可选
     */
    public static Single2<ApiResponse<UpdateUserInfoBean>> updateUserInfo(@Nullable String nickName,
                                                                          @Nullable String portrait,
                                                                          @Nullable Integer gender,
                                                                          @Nullable String sign,
                                                                          @Nullable String region,
                                                                          @Nullable Long birthday,
                                                                          @Nullable String job,
                                                                          @Nullable Integer star) {
        // Each field is added only when present, so a call with all eight arguments null sends an
        // empty map. Example: updateUserInfo("Kai", null, 1, "", null, null, null, null) sends
        // nickName, gender and an empty sign.
        HashMap<String, Object> map = new HashMap<>();
        // nickName, portrait and region use TextUtils.isEmpty, so both null and "" are skipped.
        if (!TextUtils.isEmpty(nickName)) {
            map.put("nickName", nickName);
        }
        if (!TextUtils.isEmpty(portrait)) {
            map.put("portrait", portrait);
        }
        // gender, birthday and star are boxed numbers and are sent whenever non-null, zero
        // included.
        if (gender != null) {
            map.put("gender", gender);
        }
        // sign and job are only null-checked, so an empty string is sent as a real value.
        if (sign != null) {
            map.put("sign", sign);
        }
        if (!TextUtils.isEmpty(region)) {
            map.put("region", region);
        }
        if (birthday != null) {
            map.put("birthday", birthday);
        }

        if (job != null) {
            map.put("job", job);
        }
        if (star != null) {
            map.put("star", star);
        }
        return ApiClient2.getInstance()
                .path(UPDATE_USER_INFO_PATH)
                .params(map)
                .parseResponse(UpdateUserInfoBean.class);
    }

    /**
     * 获取用户信息
     */
    public static Single2<UserInfoBean> getUserInfo() {
        // No parameter map is built here and params is never called; only the path is set before
        // parsing.
        return ApiClient2.getInstance()
                .path(USER_INFO_PATH)
                .parse(UserInfoBean.class);
    }

    /**
     * 手机校验
     *
     * @param phone 手机号码
     * @param code  验证码
     */
    public static Single2<VerifyPhoneBean> verifyPhone(String phone, String code) {
        // Uses the same phone and code keys as bindPhone, but the reply is parsed as a plain
        // VerifyPhoneBean.
        HashMap<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("code", code);
        return ApiClient2.getInstance()
                .path(VERIFY_PHONE_PATH)
                .params(map)
                .parse(VerifyPhoneBean.class);
    }

    /**
     * 填写邀请人邀请码
     */
    public static final String BIND_INVITE_CODE_PATH = "/api/user/mine/bindInviteCode";

    /**
     * 绑定手机号
     */
    public static final String BIND_PHONE_PATH = "/api/user/mine/bindPhone";

    /**
     * 更换手机号
     */
    public static final String CHANGE_PHONE_PATH = "/api/user/mine/changePhone";

    /**
     * 修改用户信息
     */
    public static final String UPDATE_USER_INFO_PATH = "/api/user/mine/updateUserInfo";

    /**
     * 绑定第三方
     */
    public static final String BIND_TRIPARTITE_PATH = "/api/user/mine/bindTripartite";

    /**
     * 修改账号名
     */
    public static final String UPDATE_ACCOUNT_PATH = "/api/user/mine/updateAccount";

    /**
     * 设置密码
     */
    public static final String SET_PASSWORD_PATH = "/api/user/mine/setPassword";

    /**
     * 修改密码
     */
    public static final String UPDATE_PASSWORD_PATH = "/api/user/mine/updatePassword";

    /**
     * 获取用户信息
     */
    public static final String USER_INFO_PATH = "/api/user/mine/userInfo";

    /**
     * 手机校验
     */
    public static final String VERIFY_PHONE_PATH = "/api/user/mine/verifyPhone";

    /**
     * 随机用户名
     */
    public static final String RANDOM_NICKNAME_PATH = "/api/user/mine/random_nickname";

}
