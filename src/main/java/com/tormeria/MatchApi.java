/*
 * Static wrappers for the voice room match and order-dispatch endpoints. Each method starts a
 * request with ApiClient2.create(), sets one of the path constants, attaches a params map when the
 * endpoint needs input, and returns a Single2 built but not subscribed here. Requests finished
 * with asResponse yield the bean wrapped in ApiResponse, while those finished with asBean yield
 * the bean itself. No state is kept between calls; only getLogs adds work after the response,
 * saving the users it contains before passing the result on.
 */
package com.tormeria;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.center.http.modules.business.voice.room.match.beans.AgreeBean;
import ai.whisper.center.http.modules.business.voice.room.match.beans.CancelBean;
import ai.whisper.center.http.modules.business.voice.room.match.beans.ConfigBean;
import ai.whisper.center.http.modules.business.voice.room.match.beans.LogsBean;
import ai.whisper.center.http.modules.business.voice.room.match.beans.OrderInfoBean;
import ai.whisper.center.http.modules.business.voice.room.match.beans.OrderStartBean;
import ai.whisper.center.http.modules.business.voice.room.match.beans.OrderStopBean;
import ai.whisper.center.http.modules.business.voice.room.match.beans.RefuseBean;
import ai.whisper.center.http.modules.business.voice.room.match.beans.StartBean;
import ai.whisper.center.http.modules.business.voice.room.match.beans.StopBean;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MatchApi {

    /**
     * Paths carry no host; each is passed unchanged to url().
     */
    public static final String startPath = "/api/voiceroom/match/start";

    public static final String cancelPath = "/api/voiceroom/match/cancel";

    public static final String agreePath = "/api/voiceroom/match/agree";

    public static final String refusePath = "/api/voiceroom/match/refuse";

    public static final String stopPath = "/api/voiceroom/match/stop";

    public static final String orderStartPath = "/api/voiceroom/match/order/start";

    public static final String orderInfoPath = "/api/voiceroom/match/order/info";

    public static final String orderStopPath = "/api/voiceroom/match/order/stop";

    public static final String logsPath = "/api/voiceroom/match/logs";

    public static final String configPath = "/api/voiceroom/match/config";

    /**
     * 开始派单
     *
     * @param acceptNewUser 是否接待新人
     * @param giftNum       礼物数量
     */
    public static Single2<ApiResponse<OrderStartBean>> startOrder(boolean acceptNewUser, int giftNum) {
        // The keys acceptNewUser and giftNum are the request field names, and both are always
        // sent.
        HashMap<String, Object> params = new HashMap<>();
        params.put("acceptNewUser", acceptNewUser);
        params.put("giftNum", giftNum);
        return ApiClient2.create()
                .url(orderStartPath)
                .params(params)
                .asResponse(OrderStartBean.class);
    }

    /**
     * 停止派单
     */
    public static Single2<ApiResponse<OrderStopBean>> stopOrder() {
        return ApiClient2.create()
                .url(orderStopPath)
                .asResponse(OrderStopBean.class);
    }

    /**
     * 开始匹配
     */
    public static Single2<ApiResponse<StartBean>> startMatch() {
        // Sends no params map, so no type field goes with the request, unlike the overload below.
        return ApiClient2.create()
                .url(startPath)
                .asResponse(StartBean.class);
    }

    /**
     * 开始匹配
     *
     * @param type 1 语音, 2 视频
     */
    public static Single2<ApiResponse<StartBean>> startMatch(int type) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", type);
        return ApiClient2.create()
                .url(startPath)
                .params(params)
                .asResponse(StartBean.class);
    }

    /**
     * 取消匹配
     */
    public static Single2<ApiResponse<CancelBean>> cancelMatch() {
        return ApiClient2.create()
                .url(cancelPath)
                .asResponse(CancelBean.class);
    }

    /**
     * 同意匹配
     *
     * @param orderId 订单id
     */
    public static Single2<ApiResponse<AgreeBean>> agreeMatch(long orderId) {
        HashMap<String, Object> params = new HashMap<>();
        // orderId is put as a boxed long under the same key refuseMatch uses.
        params.put("orderId", orderId);
        return ApiClient2.create()
                .url(agreePath)
                .params(params)
                .asResponse(AgreeBean.class);
    }

    /**
     * 拒绝匹配
     *
     * @param orderId 订单id
     */
    public static Single2<ApiResponse<RefuseBean>> refuseMatch(long orderId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        return ApiClient2.create()
                .url(refusePath)
                .params(params)
                .asResponse(RefuseBean.class);
    }

    /**
     * 停止匹配
     */
    public static Single2<StopBean> stopMatch() {
        // asBean, unlike the start, agree and refuse calls, gives the caller the StopBean without
        // the ApiResponse wrapper.
        return ApiClient2.create()
                .url(stopPath)
                .asBean(StopBean.class);
    }

    /**
     * 获取派单中的订单信息
     */
    public static Single2<OrderInfoBean> getOrderInfo() {
        return ApiClient2.create()
                .url(orderInfoPath)
                .asBean(OrderInfoBean.class);
    }

    /**
     * 获取匹配配置数据
     */
    public static Single2<ConfigBean> getConfig() {
        return ApiClient2.create()
                .url(configPath)
                .asBean(ConfigBean.class);
    }

    /**
     * 获取匹配记录
     *
     * @param lastId   选填, 上一条的日志id
     * @param pageSize 页大小
     */
    public static Single2<LogsBean> getLogs(@Nullable Long lastId, int pageSize) {
        HashMap<String, Object> params = new HashMap<>();
        // A null lastId leaves the key out entirely rather than sending null; otherwise it is the
        // id of the last log already fetched.
        if (lastId != null) {
            params.put("lastId", lastId);
        }
        params.put("pageSize", pageSize);
        return ApiClient2.create()
                .url(logsPath)
                .params(params)
                .asBean(LogsBean.class)
                .flatMap(logsBean -> {
                    // An empty page is emitted at once without calling saveUsers; getLogs() is
                    // expected to be non-null here.
                    if (logsBean.getLogs().length == 0) {
                        return Single2.just(logsBean);
                    }
                    // 先保存记录中的用户(按用户id去重), 再返回原数据
                    Map<Object, TUser> userMap = new HashMap<>();
                    for (LogsBean.LogBean logBean : logsBean.getLogs()) {
                        TUser user = logBean.getUser();
                        // Keying by user id keeps one TUser per id, and a later log overwrites an
                        // earlier one, so two logs for user 7 save only the second log's user.
                        userMap.put(user.getUserId(), user);
                    }
                    // The saved result is discarded and the original logsBean is emitted, so
                    // subscribers only get it once saveUsers has emitted.
                    return ClubManager.getInstance().saveUsers(new ArrayList<>(userMap.values())).map(usersEntity -> logsBean);
                });
    }
}
