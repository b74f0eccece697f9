/*
 * Builds chat-setting requests through the shared ApiClient2 instance: each method picks a path
 * constant, may add a parameter map, and parses the reply. The getters use parse and yield only
 * the bean. The setters use parseResponse and yield the ApiResponse wrapper, so callers can read
 * the response status along with the bean. The private price and open helpers build the one-entry
 * maps that the setters send.
 */
package com.tormeria;

import ai.whisper.center.http.modules.business.moliao.im.setting.beans.ConfigBean;
import ai.whisper.center.http.modules.business.moliao.im.setting.beans.GeneralPriceBean;
import ai.whisper.center.http.modules.business.moliao.im.setting.beans.InfoBean;
import ai.whisper.center.http.modules.business.moliao.im.setting.beans.InfoBeanNew;
import ai.whisper.center.http.modules.business.moliao.im.setting.beans.MatchBean;
import ai.whisper.center.http.modules.business.moliao.im.setting.beans.ResetPriceConfigBean;
import ai.whisper.center.http.modules.business.moliao.im.setting.beans.VideoPriceBean;
import ai.whisper.center.http.modules.business.moliao.im.setting.beans.VoicePriceBean;

import java.util.HashMap;

/**
 * Static wrappers for the chat settings: the price config, the user's message, voice and video
 * prices, and whether matching is open. Reads give the data, setters the ApiResponse wrapper.
 */
public final class ChatSettingApi {

    public static final String CONFIG_PATH = "/api/chat/setting/config";
    public static final String INFO_PATH = "/api/chat/setting/info";
    /**
     * info and info_new are separate endpoints and parse into different beans, InfoBean and
     * InfoBeanNew.
     */
    public static final String INFO_NEW_PATH = "/api/chat/setting/info_new";
    public static final String USER_INFO_PATH = "/api/chat/setting/user_info";
    public static final String RESET_PRICE_CONFIG_PATH = "/api/chat/setting/reset_price_config";
    public static final String GENERAL_PRICE_PATH = "/api/chat/setting/general_price";
    public static final String VIDEO_PRICE_PATH = "/api/chat/setting/video_price";
    public static final String VOICE_PRICE_PATH = "/api/chat/setting/voice_price";
    public static final String MATCH_PATH = "/api/chat/setting/match";
    public static final String MATCH_STATE_PATH = "/api/chat/setting/match_state";
    public static final String RANDOM_MATCH_PATH = "/api/chat/setting/random_match";

    public static Single2<ConfigBean> getConfig() {
        return ApiClient2.getInstance().request(CONFIG_PATH).parse(ConfigBean.class);
    }

    public static Single2<InfoBean> getInfo() {
        return ApiClient2.getInstance().request(INFO_PATH).parse(InfoBean.class);
    }

    public static Single2<InfoBeanNew> getInfoNew() {
        return ApiClient2.getInstance().request(INFO_NEW_PATH).parse(InfoBeanNew.class);
    }

    /**
     * The id is a boxed Long here, unlike getResetPriceConfig, and a null id is stored in the map
     * as is because HashMap accepts null values.
     */
    public static Single2<InfoBean> getUserInfo(Long userId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        return ApiClient2.getInstance().request(USER_INFO_PATH).params(params).parse(InfoBean.class);
    }

    public static Single2<ResetPriceConfigBean> getResetPriceConfig(long userId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        return ApiClient2.getInstance().request(RESET_PRICE_CONFIG_PATH).params(params).parse(ResetPriceConfigBean.class);
    }

    /**
     * Example: setGeneralPrice(30) sends {"price": 30} to the general price path and yields
     * ApiResponse wrapping a GeneralPriceBean. The video and voice setters differ only in path and
     * bean type.
     */
    public static Single2<ApiResponse<GeneralPriceBean>> setGeneralPrice(long price) {
        return ApiClient2.getInstance().request(GENERAL_PRICE_PATH).params(price(price)).parseResponse(GeneralPriceBean.class);
    }

    public static Single2<ApiResponse<VideoPriceBean>> setVideoPrice(long price) {
        return ApiClient2.getInstance().request(VIDEO_PRICE_PATH).params(price(price)).parseResponse(VideoPriceBean.class);
    }

    public static Single2<ApiResponse<VoicePriceBean>> setVoicePrice(long price) {
        return ApiClient2.getInstance().request(VOICE_PRICE_PATH).params(price(price)).parseResponse(VoicePriceBean.class);
    }

    /**
     * setMatchOpen and setRandomMatchOpen send the same {"open": flag} map to different paths, and
     * both parse the reply into MatchBean.
     */
    public static Single2<ApiResponse<MatchBean>> setMatchOpen(boolean open) {
        return ApiClient2.getInstance().request(MATCH_PATH).params(open(open)).parseResponse(MatchBean.class);
    }

    public static Single2<ApiResponse<MatchBean>> setRandomMatchOpen(boolean open) {
        return ApiClient2.getInstance().request(RANDOM_MATCH_PATH).params(open(open)).parseResponse(MatchBean.class);
    }

    /**
     * The state as the server sends it; "open" tells whether matching is on.
     */
    public static Single2<HashMap> getMatchState() {
        // Parsed as a raw HashMap, so callers must cast the value under "open" themselves, and its
        // runtime type is whatever ApiClient2's parser produces.
        return ApiClient2.getInstance().request(MATCH_STATE_PATH).parse(HashMap.class);
    }

    /**
     * A fresh map is built on every call, so requests never share or change one another's
     * parameters.
     */
    private static HashMap<String, Object> price(long price) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("price", price);
        return params;
    }

    private static HashMap<String, Object> open(boolean open) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("open", open);
        return params;
    }
}
