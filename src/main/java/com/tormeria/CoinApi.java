/*
 * Fetches the balance of one coin type: fetchCoinNum sends coinId as the only parameter to the
 * coin-number path and parses the reply into CoinNumBean.
 */
package com.tormeria;

import ai.whisper.center.http.modules.base.user.account.beans.CoinNumBean;

import java.util.HashMap;

/**
 * Static wrapper for the coin balance endpoint.
 */
public final class CoinApi {

    public static final String COIN_NUM_PATH = "/api/user/account/coin/num";

    public static Single2<CoinNumBean> fetchCoinNum(int coinId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("coinId", coinId);
        return ApiClient2.getInstance().request(COIN_NUM_PATH).params(params).parse(CoinNumBean.class);
    }
}
