package com.tormeria;

import ai.whisper.center.http.modules.business.moliao.paywithdraw.recharge.beans.HammerBean;

/**
 * Static wrapper for the hammers sold for smashing eggs.
 */
public class RechargeApi {

    public static final String HAMMERS_PATH = "/api/recharge/hammers";

    public static Single<HammerBean> getHammers() {
        return ApiClient2.instance().url(HAMMERS_PATH).asSingle(HammerBean.class);
    }
}
