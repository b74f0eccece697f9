/*
 * Static request builders for user remarks, reports, search, feedback and distance. Each call
 * builds a fresh request for one fixed path on ApiClient2. Lookups by a single user send a params
 * map, list inputs and reports go as a Gson-serialized JSON body, and feedback goes as a form.
 * reportUser and submitFeedback parse into an ApiResponse envelope, while the rest parse straight
 * into their beans.
 */
package com.tormeria;

import ai.whisper.center.http.modules.base.user.common.beans.DistanceBean;
import ai.whisper.center.http.modules.base.user.common.beans.FeedbackBean;
import ai.whisper.center.http.modules.base.user.common.beans.ReportUserBean;
import ai.whisper.center.http.modules.base.user.common.beans.SearchBean;
import ai.whisper.center.http.modules.business.voice.hall.common.beans.UserRemarkBean;

import androidx.annotation.Nullable;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

/**
 * Static wrappers for the common user requests: remarks, reports, search, feedback and distance.
 */
public final class UserCommonApi {

    public static final String REMARK_PATH = "/api/user/common/remark";
    public static final String SET_REMARK_PATH = "/api/user/common/remark/set";
    public static final String REPORT_PATH = "/api/user/common/report";
    public static final String SEARCH_PATH = "/api/user/common/search";
    public static final String FEEDBACK_PATH = "/api/user/common/feedback";
    public static final String DISTANCE_PATH = "/api/user/common/distance";

    public static Single2<UserRemarkBean> getRemark(long targetUserId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("targetUserId", targetUserId);
        return ApiClient2.getInstance().request(REMARK_PATH).params(params).parse(UserRemarkBean.class);
    }

    public static Single2<HashMap> setRemark(long targetUserId, String remark) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("targetUserId", targetUserId);
        params.put("remark", remark);
        // The answer is parsed as an untyped HashMap.
        return ApiClient2.getInstance().request(SET_REMARK_PATH).params(params).parse(HashMap.class);
    }

    /** images are the uploaded pictures' paths; null sends none. */
    public static Single2<ApiResponse<ReportUserBean>> reportUser(long targetUserId, String title, String content, @Nullable List<String> images) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("targetUserId", targetUserId);
        body.put("title", title);
        body.put("content", content);
        // When images is null the key is not added at all, so the body holds only targetUserId,
        // title and content.
        if (images != null) {
            body.put("images", images);
        }
        return ApiClient2.getInstance().request(REPORT_PATH).body(new Gson().toJson(body)).parseResponse(ReportUserBean.class);
    }

    /** preTag and postTag wrap the matched text in the results; null leaves it plain. */
    public static Single2<SearchBean> searchUsers(String keyword, int pageNo, int pageSize, @Nullable String preTag, @Nullable String postTag) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("keyword", keyword);
        // pageNo and pageSize are passed through as given; no range is checked here.
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        // The tags are put even when null, unlike images in reportUser.
        params.put("preTag", preTag);
        params.put("postTag", postTag);
        return ApiClient2.getInstance().request(SEARCH_PATH).params(params).parse(SearchBean.class);
    }

    public static Single2<ApiResponse<FeedbackBean>> submitFeedback(String content) {
        HashMap<String, Object> form = new HashMap<>();
        form.put("content", content);
        // Sent with form rather than params or a body; it is the only call in this class that does
        // so.
        return ApiClient2.getInstance().request(FEEDBACK_PATH).form(form).parseResponse(FeedbackBean.class);
    }

    public static Single2<DistanceBean> getDistance(List<Long> userIds) {
        HashMap<String, Object> body = new HashMap<>();
        // Same wrapper shape as the other list calls: {"userIds":[...]} as a JSON body.
        body.put("userIds", userIds);
        return ApiClient2.getInstance().request(DISTANCE_PATH).body(new Gson().toJson(body)).parse(DistanceBean.class);
    }
}
