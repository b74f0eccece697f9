/*
 * Builds requests for the account endpoints named by the path constants below and returns each
 * reply as a Single2 parsed into a bean or boxed value. Each static method fills a parameter map
 * or a JSON body, points the shared ApiClient2 instance at one path and picks the response class.
 * The methods hold no state and need no call order. Optional values such as lastId or category are
 * left out of the request when they are null. Date strings lose their dashes before sending.
 */
package com.tormeria;

import ai.whisper.center.http.modules.business.moliao.user.account.beans.CoinLogsSum;
import ai.whisper.center.http.modules.business.moliao.user.account.beans.CouponInfo;
import ai.whisper.center.http.modules.business.moliao.user.account.beans.ExchangeLogsBean;
import ai.whisper.center.http.modules.business.moliao.user.account.beans.LogsBean;
import ai.whisper.center.http.modules.business.moliao.user.account.beans.MyChatPrice;
import ai.whisper.center.http.modules.business.moliao.user.account.beans.TodayItemInfo;
import ai.whisper.center.http.modules.business.moliao.user.account.beans.WeChatBuLog;

import androidx.annotation.Nullable;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountApi {

    public static final String LOGS_SUM_PATH = "/api/user/account/logs/sum";
    public static final String EXCHANGE_LOGS_PATH = "/api/user/account/exchange_logs";
    public static final String LOGS_PATH = "/api/user/account/logs";
    public static final String TODAY_PATH = "/api/user/account/today";
    public static final String COUPON_PATH = "/api/user/account/coupon";
    public static final String FREE_MSG_NUM_PATH = "/api/user/account/free/msg/num";
    public static final String FREE_MSG_INFO_PATH = "/api/user/account/free/msg/info";
    public static final String WECHAT_BUY_LIST_PATH = "/api/user/account/wechat/buy/list";
    public static final String BAG_LOGS_PATH = "/api/user/account/bag/logs";
    public static final String RELATIONSHIP_LIMIT_PATH = "/api/user/account/relationship/limit";

    /**
     * Sends coinId as the only parameter and parses the reply as a TodayItemInfo.
     */
    public static Single2<TodayItemInfo> fetchTodayItem(int coinId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("coinId", coinId);
        return ApiClient2.instance().url(TODAY_PATH).params(params).asSingle(TodayItemInfo.class);
    }

    /**
     * Unlike the map-based methods, this one sends its fields as a serialized JSON string through
     * body(); lastId is left out when null, and pageSize is always set.
     */
    public static Single2<ExchangeLogsBean> fetchExchangeLogs(@Nullable Long lastId, int pageSize) {
        JSONObject json = new JSONObject();
        try {
            if (lastId != null) {
                json.put("lastId", lastId);
            }

            json.put("pageSize", pageSize);
        } catch (JSONException e) {
            // A JSONException from building the body is returned as an error Single2 rather than
            // thrown to the caller.
            return Single2.error(e);
        }
        return ApiClient2.instance().url(EXCHANGE_LOGS_PATH).body(json.toString()).asSingle(ExchangeLogsBean.class);
    }

    /**
     * With a null lastId the map stays empty, so the request carries no parameters at all.
     */
    public static Single2<LogsBean> fetchBagLogs(@Nullable Long lastId) {
        HashMap<String, Object> params = new HashMap<>();
        if (lastId != null) {
            params.put("lastId", lastId);
        }

        return ApiClient2.instance().url(BAG_LOGS_PATH).params(params).asSingle(LogsBean.class);
    }

    /**
     * Passes null for category and both time bounds, so only coinId, lastId and num reach the
     * request.
     */
    public static Single2<LogsBean> fetchCoinLogs(int coinId, @Nullable Long lastId, Integer num) {
        return fetchCoinLogsFiltered(coinId, null, null, null, lastId, num);
    }

    /**
     * coinId and num are always put; lastId and category are added only when non-null, and each
     * time bound only when StringUtils5.isEmpty says it is not empty.
     */
    public static Single2<LogsBean> fetchCoinLogsFiltered(int coinId, String category, String startTime, String endTime, @Nullable Long lastId, Integer num) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("coinId", coinId);
        if (lastId != null) {
            params.put("lastId", lastId);
        }

        if (category != null) {
            params.put("category", category);
        }

        if (!StringUtils5.isEmpty(startTime)) {
            // Dashes are stripped, so a yyyy-MM-dd string is sent as yyyyMMdd.
            params.put("startTime", startTime.replace("-", ""));
        }

        if (!StringUtils5.isEmpty(endTime)) {
            params.put("endTime", endTime.replace("-",""));
        }
        // num is put even when it is null, unlike lastId and category, which are skipped when
        // null.
        params.put("num", num);
        return ApiClient2.instance().url(LOGS_PATH).params(params).asSingle(LogsBean.class);
    }

    public static Single2<MyChatPrice> fetchFreeMsgInfo(Long userId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        return ApiClient2.instance().url(FREE_MSG_INFO_PATH).params(params).asSingle(MyChatPrice.class);
    }

    public static Single2<CouponInfo> fetchCoupon(@Nullable Long userId) {
        HashMap<String, Object> params = new HashMap<>();
        // The id goes under the key "uid", not "userId", and is put even when null.
        params.put("uid", userId);
        return ApiClient2.instance().url(COUPON_PATH).params(params).asSingle(CouponInfo.class);
    }

    public static Single2<Integer> fetchFreeMsgNum() {
        // No parameters are needed; an empty map is still handed to params().
        HashMap<String, Object> params = new HashMap<>();
        return ApiClient2.instance().url(FREE_MSG_NUM_PATH).params(params).asSingle(Integer.class);
    }

    /**
     * Applies the same category and date filtering as fetchCoinLogsFiltered, but without lastId or
     * num, and parses a CoinLogsSum.
     */
    public static Single2<CoinLogsSum> fetchLogsSum(int coinId, String category, String startTime, String endTime) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("coinId", coinId);
        if (category != null) {
            params.put("category", category);
        }

        if (!StringUtils5.isEmpty(startTime)) {
            params.put("startTime", startTime.replace("-", ""));
        }

        if (!StringUtils5.isEmpty(endTime)) {
            params.put("endTime", endTime.replace("-", ""));
        }
        return ApiClient2.instance().url(LOGS_SUM_PATH).params(params).asSingle(CoinLogsSum.class);
    }

    /**
     * lastId is optional here too; when it is null the first request carries an empty map.
     */
    public static Single2<WeChatBuLog> fetchWeChatBuyList(Long lastId) {
        HashMap<String, Object> params = new HashMap<>();
        if (lastId != null) {
            params.put("lastId", lastId);
        }
        return ApiClient2.instance().url(WECHAT_BUY_LIST_PATH).params(params).asSingle(WeChatBuLog.class);
    }

    public static Single2<Boolean> fetchRelationshipLimit() {
        // The body is an empty JSON object, which serializes to "{}".
        JSONObject json = new JSONObject();
        return ApiClient2.instance().url(RELATIONSHIP_LIMIT_PATH).body(json.toString()).asSingle(Boolean.class);
    }
}
