/*
 * Builds requests for two user endpoints. Each posts an empty JSON object body, "{}", to its path
 * and converts the reply into the given bean class as a Single2.
 */
package com.tormeria;

import ai.whisper.center.http.modules.business.moliao.user.mine.beans.MaxChargeBean;
import ai.whisper.center.http.modules.business.moliao.user.mine.beans.RatingBean;

import org.json.JSONObject;

/**
 * 我的相关业务
 */
public class MineApi {

    public static final String PATH_MAX_CHARGE = "/api/user/mine/max_charge";
    public static final String PATH_RATING = "/api/user/mine/rating";

    public static Single2<MaxChargeBean> fetchMaxCharge() {
        return ApiClient2.getInstance().url(PATH_MAX_CHARGE).body(
                new JSONObject().toString()
        ).toSingle(MaxChargeBean.class);
    }

    public static Single2<RatingBean> fetchRating() {
        return ApiClient2.getInstance().url(PATH_RATING).body(
                new JSONObject().toString()
        ).toSingle(RatingBean.class);
    }

}
