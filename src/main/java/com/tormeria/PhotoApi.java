/*
 * Builds the photo album requests on ApiClient2's shared instance and returns each as a Single2.
 * Delete and upload send a JSON body made with Gson, while move, info and list send their values
 * as params. Delete and move parse into an ApiResponse wrapper, and info, list and upload parse
 * the bean directly.
 */
package com.tormeria;

import ai.whisper.center.http.modules.business.moliao.user.photo.beans.DeleteBean;
import ai.whisper.center.http.modules.business.moliao.user.photo.beans.InfoBean;
import ai.whisper.center.http.modules.business.moliao.user.photo.beans.ListBean;
import ai.whisper.center.http.modules.business.moliao.user.photo.beans.MoveBean;
import ai.whisper.center.http.modules.business.moliao.user.photo.beans.UploadBean;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

/**
 * Static wrappers for the user's photo album.
 */
public final class PhotoApi {

    public static final String DELETE_PATH = "/api/user/photo/delete";
    public static final String MOVE_PATH = "/api/user/photo/move";
    public static final String INFO_PATH = "/api/user/photo/info";
    public static final String LIST_PATH = "/api/user/photo/list";
    public static final String UPLOAD_PATH = "/api/user/photo/upload";

    public static Single2<ApiResponse<DeleteBean>> deletePhotos(List<Long> ids) {
        HashMap<String, Object> body = new HashMap<>();
        // The ids are sent as a JSON array under "ids"; for example, ids 3 and 7 give
        // {"ids":[3,7]}.
        body.put("ids", ids);
        return ApiClient2.getInstance().request(DELETE_PATH).body(new Gson().toJson(body)).parseResponse(DeleteBean.class);
    }

    /**
     * Moves the photo to index in the album.
     */
    public static Single2<ApiResponse<MoveBean>> movePhoto(long id, int index) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("index", index);
        // Unlike delete, move sends the id and the target index as params rather than as a JSON
        // body.
        return ApiClient2.getInstance().request(MOVE_PATH).params(params).parseResponse(MoveBean.class);
    }

    public static Single2<InfoBean> fetchPhotoInfo(long id) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        // The info result is parsed as a bare InfoBean, so it has no ApiResponse wrapper around
        // it.
        return ApiClient2.getInstance().request(INFO_PATH).params(params).parse(InfoBean.class);
    }

    public static Single2<ListBean> fetchPhotoList(int pageNo, int pageSize, long userId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        // pageNo and pageSize choose the page, and userId names whose album is listed.
        params.put("userId", userId);
        return ApiClient2.getInstance().request(LIST_PATH).params(params).parse(ListBean.class);
    }

    /**
     * images are the uploaded files' paths, in album order.
     */
    public static Single2<UploadBean> uploadPhotos(List<String> images) {
        HashMap<String, Object> body = new HashMap<>();
        // The paths are serialized in list order, so the JSON array keeps the album order the
        // caller gives.
        body.put("images", images);
        return ApiClient2.getInstance().request(UPLOAD_PATH).body(new Gson().toJson(body)).parse(UploadBean.class);
    }
}
