/*
 * Builds gift-related HTTP calls through ApiClient2: each public method packs its arguments into a
 * new HashMap, sets one of the path constants and returns a Single2 for the decoded bean. The room
 * log, lottery-log and receive-max methods chain a second step that hands the users found in the
 * reply to ClubManager.fetchUsers, then emit the original bean only after that fetch emits. The
 * hall methods use asBean or asResponse instead of request, so the two hall gift calls return the
 * bean inside an ApiResponse.
 */
package com.tormeria;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.center.http.modules.business.voice.room.gift.beans.GiftBagBean;
import ai.whisper.center.http.modules.business.voice.room.gift.beans.GiftLogsBean;
import ai.whisper.center.http.modules.business.voice.room.gift.beans.GiftLotteryLogsBean;
import ai.whisper.center.http.modules.business.voice.room.gift.beans.GiftRecvMaxValueBean;
import ai.whisper.center.http.modules.business.voice.room.gift.beans.GiftShopBean;
import ai.whisper.center.http.modules.business.voice.room.gift.beans.GiftStatBean;

import androidx.annotation.Nullable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class GiftApi {
    /**
     * Paths for calls made inside a voice room; every method using them puts roomId in its
     * parameters.
     */
    public static final String BAG_PATH = "/api/voiceroom/gift/bag";
    public static final String LOGS_PATH = "/api/voiceroom/gift/logs";
    public static final String LOTTERY_LOGS_PATH = "/api/voiceroom/gift/lottery/logs";
    public static final String RECV_MAX_VALUE_PATH = "/api/voiceroom/gift/recv_max_value";
    public static final String SHOP_PATH = "/api/voiceroom/gift/shop";
    public static final String STAT_PATH = "/api/voiceroom/gift/stat";
    // Voice hall (outside a room): a gift to one user, from the bag or bought, and the notices.
    public static final String HALL_GIFT_BAG_PATH = "/api/voicehall/gift/bag";
    public static final String HALL_GIFT_SHOP_PATH = "/api/voicehall/gift/shop";
    public static final String HALL_NOTICE_LIST_PATH = "/api/voicehall/notice/list";

    /**
     * Retained only in source, so it cannot be seen through reflection at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface GiftApiMarker {
    }
    public static final int FLAG_NONE = 0;
    public static final int FLAG_SET = 1;


    /**
     * A null lastId is left out of the parameters entirely rather than sent as a null value, while
     * pageSize is always sent.
     */
    public static Single2<GiftLogsBean> getGiftLogs(long roomId, @Nullable Long lastId, int pageSize) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        if (lastId != null) {
            params.put("lastId", lastId);
        }
        params.put("pageSize", pageSize);

        return ApiClient2.getInstance()
                .path(LOGS_PATH)
                .params(params)
                .request(GiftLogsBean.class)
                .flatMap(giftLogsBean -> {
                    // An empty page skips the user fetch and is emitted as it arrived.
                    if (giftLogsBean.getLogs().length == 0) {
                        return Single2.just(giftLogsBean);
                    }
                    // Keyed by user id, so a user who appears in several logs, as sender or
                    // receiver, is passed only once, and a later entry replaces an earlier one.
                    // Example: logs A→B, A→C and B→A give three users, A, B and C, rather than
                    // six.
                    HashMap<Long, TUser> userMap = new HashMap<>();
                    for (GiftLogsBean.LogBean log : giftLogsBean.getLogs()) {
                        TUser senderInfo = log.getSenderInfo();
                        userMap.put(senderInfo.getUserId(), senderInfo);
                        TUser receiverInfo = log.getReceiverInfo();
                        userMap.put(receiverInfo.getUserId(), receiverInfo);
                    }
                    // The map that fetchUsers yields is discarded; the caller gets the same
                    // GiftLogsBean once the fetch has emitted.
                    return ClubManager.getInstance()
                            .fetchUsers(new ArrayList<>(userMap.values()))
                            .map(map -> giftLogsBean);
                });
    }

    public static Single2<GiftStatBean> getGiftStat(long roomId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        return ApiClient2.getInstance()
                .path(STAT_PATH)
                .params(params)
                .request(GiftStatBean.class);
    }

    /**
     * Parameters are identical to sendShopGift; only the path and the reply type differ. userIds
     * is placed in the map as a list value.
     */
    public static Single2<GiftBagBean> sendBagGift(long roomId, long giftId, int num, List<Long> userIds, boolean allMic) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        params.put("giftId", giftId);
        params.put("num", num);
        params.put("userIds", userIds);
        params.put("allMic", allMic);

        return ApiClient2.getInstance()
                .path(BAG_PATH)
                .params(params)
                .request(GiftBagBean.class);
    }

    /**
     * Same fields as sendBagGift, sent to SHOP_PATH and decoded as GiftShopBean.
     */
    public static Single2<GiftShopBean> sendShopGift(long roomId, long giftId, int num, List<Long> userIds, boolean allMic) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        params.put("giftId", giftId);
        params.put("num", num);
        params.put("userIds", userIds);
        params.put("allMic", allMic);

        return ApiClient2.getInstance()
                .path(SHOP_PATH)
                .params(params)
                .request(GiftShopBean.class);
    }

    /**
     * Pages like getGiftLogs: lastId is omitted when null and an empty page skips the fetch. Here
     * only each entry's single user is collected, deduplicated by id.
     */
    public static Single2<GiftLotteryLogsBean> getLotteryLogs(long roomId, int level, int timeType, @Nullable Long lastId, int pageSize) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        params.put("level", level);
        params.put("timeType", timeType);
        if (lastId != null) {
            params.put("lastId", lastId);
        }
        params.put("pageSize", pageSize);

        return ApiClient2.getInstance()
                .path(LOTTERY_LOGS_PATH)
                .params(params)
                .request(GiftLotteryLogsBean.class)
                .flatMap(bean -> {
                    if (bean.getLogs().length == 0) {
                        return Single2.just(bean);
                    }
                    HashMap<Long, TUser> userMap = new HashMap<>();
                    for (GiftLotteryLogsBean.LogBean logBean : bean.getLogs()) {
                        TUser userInfo = logBean.getUserInfo();
                        userMap.put(userInfo.getUserId(), userInfo);
                    }
                    return ClubManager.getInstance()
                            .fetchUsers(new ArrayList<>(userMap.values()))
                            .map(map -> bean);
                });
    }

    /**
     * Unlike the log methods there is no empty check: the reply's sender is always passed to
     * fetchUsers as a one-element list before the bean is emitted.
     */
    public static Single2<GiftRecvMaxValueBean> getRecvMaxValue(long roomId, long userId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        params.put("userId", userId);
        return ApiClient2.getInstance()
                .path(RECV_MAX_VALUE_PATH)
                .params(params)
                .request(GiftRecvMaxValueBean.class)
                .flatMap(bean -> {
                    return ClubManager.getInstance()
                            .fetchUsers(Collections.singletonList(bean.getSender()))
                            .map(map -> bean);
                });
    }

    /**
     * Sends no parameters and decodes through asBean rather than request.
     */
    public static Single2<ai.whisper.center.http.modules.business.voice.hall.common.beans.NoticeListBean> getNoticeList() {
        return ApiClient2.getInstance().path(HALL_NOTICE_LIST_PATH)
                .asBean(ai.whisper.center.http.modules.business.voice.hall.common.beans.NoticeListBean.class);
    }

    /**
     * The hall GiftBagBean and GiftShopBean are written with full package names because the
     * imported room beans share their simple names.
     */
    public static Single2<ApiResponse<ai.whisper.center.http.modules.business.voice.hall.common.beans.GiftBagBean>> giftBag(long userId, long giftId, int num) {
        return ApiClient2.getInstance().path(HALL_GIFT_BAG_PATH).params(hallGift(userId, giftId, num))
                .asResponse(ai.whisper.center.http.modules.business.voice.hall.common.beans.GiftBagBean.class);
    }

    public static Single2<ApiResponse<ai.whisper.center.http.modules.business.voice.hall.common.beans.GiftShopBean>> giftShop(long userId, long giftId, int num) {
        return ApiClient2.getInstance().path(HALL_GIFT_SHOP_PATH).params(hallGift(userId, giftId, num))
                .asResponse(ai.whisper.center.http.modules.business.voice.hall.common.beans.GiftShopBean.class);
    }

    /**
     * Builds a fresh map on each call, so giftBag and giftShop send the same userId, giftId and
     * num fields and differ only in path and reply type.
     */
    private static HashMap<String, Object> hallGift(long userId, long giftId, int num) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("giftId", giftId);
        params.put("num", num);
        return params;
    }
}
