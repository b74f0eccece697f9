/*
 * Builds the two requests of the new user's register award, the info and the award, each from a
 * fixed path on the shared ApiClient2 instance, parsing the answer into its bean class.
 */
package com.tormeria;

import ai.whisper.center.http.modules.business.moliao.hall.dailyactivity.beans.RegisterAwardBean;
import ai.whisper.center.http.modules.business.moliao.hall.dailyactivity.beans.RegisterInfoV2Bean;

/**
 * Static wrappers for the new user's register award.
 */
public class RegisterApi {

    public static final String INFO_PATH = "/api/user/register/info";
    public static final String AWARD_PATH = "/api/user/register/award";

    public static Single<RegisterInfoV2Bean> fetchRegisterInfo() {
        return ApiClient2.instance().url(INFO_PATH).asSingle(RegisterInfoV2Bean.class);
    }

    public static Single<RegisterAwardBean> fetchRegisterAward() {
        return ApiClient2.instance().url(AWARD_PATH).asSingle(RegisterAwardBean.class);
    }
}
