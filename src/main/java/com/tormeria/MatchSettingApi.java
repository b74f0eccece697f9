/*
 * Builds requests that switch matching on or off through ApiClient2, each answered with a
 * MatchBean inside an ApiResponse. The three open calls differ only in their path and all go
 * through switchTo, which sends a single "open" flag. updateSetting sends its flag to its own
 * path.
 */
package com.tormeria;

import ai.whisper.center.http.modules.business.moliao.im.setting.beans.MatchBean;

import java.util.HashMap;

/**
 * Static wrappers for the match switches: matching as a whole, voice and video matching, and the
 * general match setting.
 */
public class MatchSettingApi {

    public static final String OPEN_PATH = "/api/user/match_setting/open";
    public static final String VOICE_OPEN_PATH = "/api/user/match_setting/voice_open";
    public static final String VIDEO_OPEN_PATH = "/api/user/match_setting/video_open";
    public static final String UPDATE_PATH = "/api/user/match_setting/update";

    public static Single<ApiResponse<MatchBean>> setOpen(boolean open) {
        return switchTo(OPEN_PATH, open);
    }

    public static Single<ApiResponse<MatchBean>> setVoiceOpen(boolean open) {
        return switchTo(VOICE_OPEN_PATH, open);
    }

    public static Single<ApiResponse<MatchBean>> setVideoOpen(boolean open) {
        return switchTo(VIDEO_OPEN_PATH, open);
    }

    /**
     * Unlike the switches, the flag goes under the key "value"; for example, updateSetting(true)
     * sends value=true.
     */
    public static Single<ApiResponse<MatchBean>> updateSetting(boolean value) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("value", value);
        return ApiClient2.instance().url(UPDATE_PATH).params(params).asResponse(MatchBean.class);
    }

    /**
     * Shared by the three switch calls; each call gets a fresh map holding only the flag, so
     * setVoiceOpen(false) sends open=false to VOICE_OPEN_PATH.
     */
    private static Single<ApiResponse<MatchBean>> switchTo(String path, boolean open) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("open", open);
        return ApiClient2.instance().url(path).params(params).asResponse(MatchBean.class);
    }
}
