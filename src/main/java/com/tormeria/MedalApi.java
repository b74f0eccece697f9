/*
 * Builds requests for the medal endpoints and maps the replies into beans through ApiClient2.
 * fetchConfig posts an empty JSON object; fetchOwned posts an object holding userId.
 */
package com.tormeria;

import ai.whisper.center.http.modules.business.moliao.user.medal.beans.ConfigBean;
import ai.whisper.center.http.modules.business.moliao.user.medal.beans.OwnedBean;

import org.json.JSONException;
import org.json.JSONObject;

public class MedalApi {
    public static final String CONFIG_PATH = "/api/user/medal/config";
    public static final String OWNED_PATH = "/api/user/medal/owned";

    public static Single2<ConfigBean> fetchConfig() {
        return ApiClient2.newRequest().path(CONFIG_PATH).body(new JSONObject().toString()).asBean(ConfigBean.class);
    }

    public static Single2<OwnedBean> fetchOwned(long userId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", userId);
        } catch (JSONException e) {
            // A JSONException is returned as an error Single instead of being thrown to the
            // caller.
            return Single2.error(e);
        }

        return ApiClient2.newRequest().path(OWNED_PATH).body(jsonObject.toString()).asBean(OwnedBean.class);
    }
}
