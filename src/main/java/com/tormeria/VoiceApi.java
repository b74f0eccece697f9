/*
 * Builds requests for the user voice endpoints through ApiClient2, passing arguments in a params
 * map. fetchInfo sends the id list under userIds, and reportVoice sends url and duration.
 * fetchTemplates sends no params.
 */
package com.tormeria;

import ai.whisper.center.http.modules.base.user.voice.beans.InfoBean;
import ai.whisper.center.http.modules.base.user.voice.beans.ReportBean;
import ai.whisper.center.http.modules.base.user.voice.beans.TemplatesBean;

import java.util.HashMap;
import java.util.List;

public class VoiceApi {
    public static final String INFO_PATH = "/api/user/voice/info";
    public static final String REPORT_PATH = "/api/user/voice/report";
    public static final String TEMPLATES_PATH = "/api/user/voice/templates";

    public static Single2<InfoBean> fetchInfo(List<Long> userIds) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userIds", userIds);
        return ApiClient2.newRequest().path(INFO_PATH).params(params).asBean(InfoBean.class);
    }

    public static Single2<ApiResponse<ReportBean>> reportVoice(String url, long duration) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("url", url);
        params.put("duration", duration);
        // Unlike the other calls, this uses asResponse, so the caller gets the ApiResponse wrapper
        // around ReportBean rather than the bare bean.
        return ApiClient2.newRequest().path(REPORT_PATH).params(params).asResponse(ReportBean.class);
    }

    public static Single2<TemplatesBean> fetchTemplates() {
        return ApiClient2.newRequest().path(TEMPLATES_PATH).asBean(TemplatesBean.class);
    }
}
