/*
 * Two static calls to the withdraw endpoints; each sends an empty JSON object as the body and
 * parses the reply into its bean.
 */
package com.tormeria;

import ai.whisper.center.http.modules.business.moliao.paywithdraw.withdraw.beans.IsWithdrawBean;
import ai.whisper.center.http.modules.business.moliao.paywithdraw.withdraw.beans.StateBean;

import org.json.JSONObject;

public class WithdrawApi {

    public static final String isWithdrawPath = "/api/trans/withdraw/is_withdraw";

    public static Single2<IsWithdrawBean> isWithdraw() {
        // new JSONObject().toString() yields "{}", so the body carries no fields.
        return ApiClient2.getInstance().request(isWithdrawPath).jsonBody(new JSONObject().toString()).parse(IsWithdrawBean.class);
    }

    public static final String statePath = "/api/trans/withdraw/state";
    public static Single2<StateBean> getWithdrawState() {
        return ApiClient2.getInstance().request(statePath).jsonBody(new JSONObject().toString()).parse(StateBean.class);
    }

}
