/*
 * A client for the invitation endpoints. Most methods build an org.json JSONObject and send its
 * text through jsonBody, returning a JSONException as Single2.error rather than throwing it.
 * getApplyList instead sends a HashMap through params. Each returns a Single2 of a bean, or of an
 * ApiResponse-wrapped bean, from a new ApiClient2 request.
 */
package com.tormeria;

import ai.whisper.center.http.modules.business.moliao.user.invitation.beans.BindBean;
import ai.whisper.center.http.modules.business.moliao.user.invitation.beans.BindCodeListBean;
import ai.whisper.center.http.modules.business.moliao.user.invitation.beans.IncomeDetailBean;
import ai.whisper.center.http.modules.business.moliao.user.invitation.beans.InfoBean;
import ai.whisper.center.http.modules.business.moliao.user.invitation.beans.RewardRankListBean;
import ai.whisper.center.http.modules.business.moliao.user.invitation.beans.UserInfoBean;
import ai.whisper.center.http.modules.business.moliao.user.invitation.beans.UsersBean;

import androidx.annotation.Nullable;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class InvitationApi {

    public static final String USER_INFO_PATH = "/api/user/invitation/user_info";
    public static final String USER_INFO_PATH_ALT = "/api/user/invitation/user_info";
    public static final String INCOME_DETAIL_PATH = "/api/user/invitation/income/detail";
    public static final String USERS_PATH = "/api/user/invitation/users";
    public static final String REWARD_RANK_LIST_PATH = "/api/user/invitation/reward/rank_list";
    public static final String INFO_PATH = "/api/user/invitation/info";
    public static final String BIND_PATH = "/api/user/invitation/bind";
    public static final String PARENT_PATH = "/api/user/invitation/parent";
    public static final String APPLY_LIST_PATH = "/api/user/apply/list";

    /**
     * code is always put first, and a JSONException there ends the call as Single2.error before
     * any request is built.
     */
    public static Single2<ApiResponse<BindBean>> bind(Integer bindType, String code, String pic) {
        JSONObject body = new JSONObject();
        try {
            body.put("code", code);
        } catch (JSONException e) {
            return Single2.error(e);
        }

        // bindType and pic are added only for a non-null bindType. An exception from these puts is
        // printed and the request still goes out with whatever fields were set.
        if (bindType != null) {
            try {
                body.put("bindType", bindType);
                body.put("pic", pic);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ApiClient2.create()
                .url(BIND_PATH)
                .jsonBody(body.toString())
                .asResponse(BindBean.class);
    }

    /**
     * Passes bindType 0, not null, so bindType is sent. pic is null, and JSONObject.put with a
     * null value drops the key, so the body holds code and bindType only.
     */
    public static Single2<ApiResponse<BindBean>> bindWithCode(String code) {
        return bind(0, code, null);
    }

    /**
     * The only paged call here that sends a HashMap through params instead of JSON text through
     * jsonBody.
     */
    public static Single2<BindCodeListBean> getApplyList(int pageNo, int pageSize) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("pageNo", pageNo);
        body.put("pageSize", pageSize);
        return ApiClient2.create()
                .url(APPLY_LIST_PATH)
                .params(body)
                .asBean(BindCodeListBean.class);
    }

    /**
     * JSONObject.put declares JSONException, so a failure is returned as Single2.error and no
     * request is made.
     */
    public static Single2<IncomeDetailBean> getIncomeDetail(int pageNo, int pageSize) {
        JSONObject body = new JSONObject();
        try {
            body.put("pageNo", pageNo);
            body.put("pageSize", pageSize);
        } catch (JSONException e) {
            return Single2.error(e);
        }

        return ApiClient2.create()
                .url(INCOME_DETAIL_PATH)
                .jsonBody(body.toString())
                .asBean(IncomeDetailBean.class);
    }

    /**
     * Sends the text of an empty JSONObject, {}, as the body.
     */
    public static Single2<InfoBean> getInfo() {
        return ApiClient2.create()
                .url(INFO_PATH)
                .jsonBody(new JSONObject().toString())
                .asBean(InfoBean.class);
    }

    /**
     * Sends an empty string as the body, not {} as getInfo and getUserInfo do.
     */
    public static Single2<ParentInfo> getParent() {
        return ApiClient2.create()
                .url(PARENT_PATH)
                .jsonBody("")
                .asBean(ParentInfo.class);
    }

    /**
     * Same body shape and error handling as getIncomeDetail, sent to the reward rank list path.
     */
    public static Single2<RewardRankListBean> getRewardRankList(int pageNo, int pageSize) {
        JSONObject body = new JSONObject();
        try {
            body.put("pageNo", pageNo);
            body.put("pageSize", pageSize);
        } catch (JSONException e) {
            return Single2.error(e);
        }

        return ApiClient2.create()
                .url(REWARD_RANK_LIST_PATH)
                .jsonBody(body.toString())
                .asBean(RewardRankListBean.class);
    }

    public static Single2<UserInfoBean> getUserInfo() {
        return ApiClient2.create()
                .url(USER_INFO_PATH)
                .jsonBody(new JSONObject().toString())
                .asBean(UserInfoBean.class);
    }

    /**
     * A null lastId leaves the key out, so getUsers(null, 20) sends only pageSize 20.
     */
    public static Single2<UsersBean> getUsers(@Nullable Long lastId, int pageSize) {
        JSONObject body = new JSONObject();
        try {
            if (lastId != null) {
                body.put("lastId", lastId);
            }
            body.put("pageSize", pageSize);
        } catch (JSONException e) {
            return Single2.error(e);
        }

        return ApiClient2.create()
                .url(USERS_PATH)
                .jsonBody(body.toString())
                .asBean(UsersBean.class);
    }
}
