/*
 * Each call puts its arguments in a key-value map and sends it through ApiClient2 to one music
 * path. deleteMusic and uploadMusic parse the reply into an ApiResponse wrapper around the bean,
 * while fetchMusicList parses the bean alone, so only the first two expose the response envelope.
 */
package com.tormeria;

import ai.whisper.center.http.modules.base.user.music.beans.DeleteBean;
import ai.whisper.center.http.modules.base.user.music.beans.ListBean;
import ai.whisper.center.http.modules.base.user.music.beans.UploadBean;

import androidx.annotation.Nullable;

import java.util.HashMap;

/**
 * Static wrappers for the user's music list.
 */
public final class MusicApi {

    public static final String DELETE_PATH = "/api/user/music/delete";
    public static final String UPLOAD_PATH = "/api/user/music/upload";
    public static final String LIST_PATH = "/api/user/music/list";

    public static Single2<ApiResponse<DeleteBean>> deleteMusic(long musicId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("musicId", musicId);
        return ApiClient2.getInstance().request(DELETE_PATH).params(params).parseResponse(DeleteBean.class);
    }

    /**
     * url is the uploaded file's path; a null singer is left out.
     */
    public static Single2<ApiResponse<UploadBean>> uploadMusic(String name, @Nullable String singer, int duration, String url) {
        // Every key is put in the map, singer included when it is null; leaving out a null value
        // is up to params.
        HashMap<String, Object> params = new HashMap<>();
        params.put("name", name);
        params.put("singer", singer);
        params.put("duration", duration);
        params.put("url", url);
        return ApiClient2.getInstance().request(UPLOAD_PATH).params(params).parseResponse(UploadBean.class);
    }

    /**
     * A null lastId asks for the first page.
     */
    public static Single2<ListBean> fetchMusicList(@Nullable Long lastId, int pageSize) {
        // Both keys are always put, and lastId is put even when it is null for the first page.
        HashMap<String, Object> params = new HashMap<>();
        params.put("lastId", lastId);
        params.put("pageSize", pageSize);
        return ApiClient2.getInstance().request(LIST_PATH).params(params).parse(ListBean.class);
    }
}
