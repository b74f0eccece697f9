/*
 * Builds the two chat requests on the shared ApiClient2 instance and hands each back as a Single2.
 * The sticker call posts an empty JSON object and decodes StickersBean directly, while the accost
 * call decodes AccostBean inside an ApiResponse.
 */
package com.tormeria;

import ai.whisper.center.http.modules.business.moliao.im.common.beans.AccostBean;
import ai.whisper.center.http.modules.business.moliao.im.common.beans.StickersBean;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class ChatApi {

    public static final String ACCOST_PATH = "/api/chat/accost";
    public static final String STICKERS_PATH = "/api/chat/stickers";


    public static Single2<StickersBean> fetchStickers() {
        return ApiClient2.getInstance().path(STICKERS_PATH)
                .jsonBody(new JSONObject().toString())
                .asObject(StickersBean.class);
    }


    public static Single2<ApiResponse<AccostBean>> fetchAccost(List<Long> uids) {
        HashMap<String, Object> request = new HashMap<>();
        // The whole id list goes in as one map entry under userIds.
        request.put("userIds", uids);
        return ApiClient2.getInstance().path(ACCOST_PATH)
                .mapBody(request)
                .asResponse(AccostBean.class);
    }
}
