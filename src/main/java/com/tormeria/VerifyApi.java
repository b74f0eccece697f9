/*
 * Sends bizId and flag as a JSON string body to the verify path and returns the
 * ApiResponse-wrapped VerifyBean.
 */
package com.tormeria;

import ai.whisper.center.http.modules.business.moliao.user.cheating.beans.VerifyBean;

import org.json.JSONException;
import org.json.JSONObject;

public class VerifyApi {

    public static final String VERIFY_PATH = "/api/user/cheating/verify";

    public static Single2<ApiResponse<VerifyBean>> verify(String bizId, String flag) {

        JSONObject json = new JSONObject();

        try {
            json.put("bizId", bizId);
            json.put("flag", flag);
        } catch (JSONException e) {
            // A JSONException from put is returned as a failed Single2 instead of being thrown to
            // the caller.
            return Single2.error(e);
        }

        return ApiClient2.getInstance().path(VERIFY_PATH).body(json.toString()).executeResponse(VerifyBean.class);
    }

}
