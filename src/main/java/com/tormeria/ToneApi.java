/*
 * Builds POST requests to the user tone endpoints through the shared ApiClient2, one static method
 * per path, each putting its arguments into a parameter map. deleteTone and useTone return the
 * whole ApiResponse wrapper around their bean, while listTones and uploadTone return only the data
 * object.
 */
package com.tormeria;

import ai.whisper.center.http.modules.base.user.tone.bean.DeleteBean;
import ai.whisper.center.http.modules.base.user.tone.bean.ListBean;
import ai.whisper.center.http.modules.base.user.tone.bean.UploadBean;
import ai.whisper.center.http.modules.base.user.tone.bean.UseBean;

import androidx.annotation.Nullable;

import java.util.HashMap;

public class ToneApi {
    public static final String LIST_PATH = "/api/user/tone/list";
    public static final String UPLOAD_PATH = "/api/user/tone/upload";
    public static final String USE_PATH = "/api/user/tone/use";
    public static final String DELETE_PATH = "/api/user/tone/delete";

    public static Single2<ApiResponse<DeleteBean>> deleteTone(long toneId) {
        var params = new HashMap<String, Object>();
        params.put("toneId", toneId);
        return ApiClient2.getInstance().post(DELETE_PATH).withParams(params).toApiResponse(DeleteBean.class);
    }

    /**
     * lastId is left out of the request when null, so only pageSize is sent; otherwise both are
     * sent.
     */
    public static Single2<ListBean> listTones(@Nullable Long lastId, int pageSize) {
        var params = new HashMap<String, Object>();
        if (lastId != null) {
            params.put("lastId", lastId);
        }
        params.put("pageSize", pageSize);
        return ApiClient2.getInstance().post(LIST_PATH).withParams(params).toData(ListBean.class);
    }

    public static Single2<UploadBean> uploadTone(String title, int duration, String url) {
        var params = new HashMap<String, Object>();
        // The title argument goes out under the key name, while duration and url keep their own
        // names.
        params.put("name", title);
        params.put("duration", duration);
        params.put("url", url);
        return ApiClient2.getInstance().post(UPLOAD_PATH).withParams(params).toData(UploadBean.class);
    }

    public static Single2<ApiResponse<UseBean>> useTone(long toneId, boolean use) {
        var params = new HashMap<String, Object>();
        params.put("toneId", toneId);
        params.put("use", use);
        return ApiClient2.getInstance().post(USE_PATH).withParams(params).toApiResponse(UseBean.class);
    }
}
