/*
 * Wraps four video calls on the shared ApiClient2, each posting a JSON body and returning a
 * Single2. Upload sends url and duration in an object, delete serializes a map with
 * DateConstants.toJson, info sends the ids as a bare JSON array, and the own-videos call sends an
 * empty object.
 */
package com.tormeria;

import ai.whisper.center.http.modules.business.moliao.user.video.beans.InfoBean;
import ai.whisper.center.http.modules.business.moliao.user.video.beans.MyBean;
import ai.whisper.center.http.modules.business.moliao.user.video.beans.UploadBean;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoApi {

    public static final String UPLOAD_PATH = "/api/user/video/upload";
    public static final String INFO_PATH = "/api/user/video/info";
    public static final String MY_PATH = "/api/user/video/my";
    public static String DELETE_PATH = "/api/user/video/del";

    public static Single2<ApiResponse<UploadBean>> uploadVideo(String url, long duration) {
        JSONObject request = new JSONObject();
        try {
            request.put("url", url);
            request.put("duration", duration);
        } catch (JSONException e) {
            // A JSONException becomes an error Single2 instead of being thrown to the caller.
            return Single2.error(e);
        }

        return ApiClient2.getInstance().path(UPLOAD_PATH)
                .jsonBody(request.toString())
                .asResponse(UploadBean.class);
    }

    public static Single2<Boolean> deleteVideo(String url) {
        HashMap request = new HashMap<>();
        request.put("url", url);
        return ApiClient2.getInstance().path(DELETE_PATH)
                .jsonBody(DateConstants.toJson(request))
                .asObject(Boolean.class);
    }

    public static Single2<InfoBean> fetchVideoInfo(List<Long> uids) {
        JSONArray array = new JSONArray();
        // Ids keep the list's order in the array.
        for (Long uid : uids) {
            array.put(uid);
        }
        return ApiClient2.getInstance().path(INFO_PATH)
                .jsonBody(array.toString())
                .asObject(InfoBean.class);
    }

    /**
     * Decodes MyBean directly, without the ApiResponse wrapper used by upload.
     */
    public static Single2<MyBean> fetchMyVideos() {
        return ApiClient2.getInstance().path(MY_PATH)
                .jsonBody(new JSONObject().toString())
                .asObject(MyBean.class);
    }
}
