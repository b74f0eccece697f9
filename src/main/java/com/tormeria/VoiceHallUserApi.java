/*
 * Six voice-hall user-list requests through ApiClient2. The four plain lists send only gender,
 * built by gender(). The two v2 lists send gender plus paging, built by page(), which extends a
 * gender map. Each call builds a new map, so no two requests share parameters.
 */
package com.tormeria;

import ai.whisper.center.http.modules.business.voice.hall.common.beans.UserActiveBean;
import ai.whisper.center.http.modules.business.voice.hall.common.beans.UserNearbyBean;
import ai.whisper.center.http.modules.business.voice.hall.common.beans.UserNewComerBean;
import ai.whisper.center.http.modules.business.voice.hall.common.beans.UserNewComerV2Bean;
import ai.whisper.center.http.modules.business.voice.hall.common.beans.UserRecommendBean;
import ai.whisper.center.http.modules.business.voice.hall.common.beans.UserRecommendV2Bean;

import java.util.HashMap;

/**
 * Static wrappers for the voice hall's user lists, filtered by gender.
 */
public final class VoiceHallUserApi {

    public static final String ACTIVE_PATH = "/api/voicehall/user/active";
    public static final String NEARBY_PATH = "/api/voicehall/user/nearby";
    public static final String NEWCOMER_PATH = "/api/voicehall/user/newcomer";
    public static final String NEWCOMER_V2_PATH = "/api/voicehall/user/newcomer_v2";
    public static final String RECOMMEND_PATH = "/api/voicehall/user/recommend";
    public static final String RECOMMEND_V2_PATH = "/api/voicehall/user/recommend_v2";

    /**
     * gender is passed through unchecked.
     */
    public static Single2<UserActiveBean> getActiveUsers(int gender) {
        return ApiClient2.getInstance().request(ACTIVE_PATH).params(gender(gender)).parse(UserActiveBean.class);
    }

    public static Single2<UserNearbyBean> getNearbyUsers(int gender) {
        return ApiClient2.getInstance().request(NEARBY_PATH).params(gender(gender)).parse(UserNearbyBean.class);
    }

    public static Single2<UserNewComerBean> getNewComers(int gender) {
        return ApiClient2.getInstance().request(NEWCOMER_PATH).params(gender(gender)).parse(UserNewComerBean.class);
    }

    /**
     * For example, getNewComersV2(2, 1, 20) sends gender 2, pageNo 1 and pageSize 20.
     */
    public static Single2<UserNewComerV2Bean> getNewComersV2(int gender, int pageNo, int pageSize) {
        return ApiClient2.getInstance().request(NEWCOMER_V2_PATH).params(page(gender, pageNo, pageSize)).parse(UserNewComerV2Bean.class);
    }

    public static Single2<UserRecommendBean> getRecommendUsers(int gender) {
        return ApiClient2.getInstance().request(RECOMMEND_PATH).params(gender(gender)).parse(UserRecommendBean.class);
    }

    /**
     * Same parameters as getNewComersV2, sent to the recommend v2 path.
     */
    public static Single2<UserRecommendV2Bean> getRecommendUsersV2(int gender, int pageNo, int pageSize) {
        return ApiClient2.getInstance().request(RECOMMEND_V2_PATH).params(page(gender, pageNo, pageSize)).parse(UserRecommendV2Bean.class);
    }

    /**
     * Returns a new mutable map each time, which lets page() add to it.
     */
    private static HashMap<String, Object> gender(int gender) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("gender", gender);
        return params;
    }

    private static HashMap<String, Object> page(int gender, int pageNo, int pageSize) {
        // Starting from gender() puts all three keys in one map.
        HashMap<String, Object> params = gender(gender);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        return params;
    }
}
