/*
 * Builds the hall's server requests. Each method sends one path through the shared ApiClient2
 * instance with request(path), attaches a parameter map when it has inputs, and parses the reply
 * into that path's bean class. It returns the pending Single2 without running it. Two private
 * helpers build the maps: gift for both gift sends and filter for the three list queries, so the
 * methods in each group differ only in path and bean type.
 */
package com.tormeria;

import ai.whisper.center.http.modules.business.moliao.hall.common.beans.ConfigBean;
import ai.whisper.center.http.modules.business.moliao.hall.common.beans.GiftBagBean;
import ai.whisper.center.http.modules.business.moliao.hall.common.beans.GiftShopBean;
import ai.whisper.center.http.modules.business.moliao.hall.common.beans.NearbyBean;
import ai.whisper.center.http.modules.business.moliao.hall.common.beans.NewComerBean;
import ai.whisper.center.http.modules.business.moliao.hall.common.beans.RecommendBean;

import androidx.annotation.Nullable;

import java.util.HashMap;

/**
 * Static wrappers for the hall: its config, the user lists (nearby, newcomers, recommended, fate),
 * whether two users have talked, and gifts sent from the hall.
 */
public final class HallApi {

    /**
     * The path constants are public, so other code can refer to the same endpoint strings.
     */
    public static final String CONFIG_PATH = "/api/hall/config";
    public static final String FATE_PATH = "/api/hall/fate";
    public static final String INTERACTION_PATH = "/api/hall/interaction";
    public static final String GIFT_BAG_PATH = "/api/hall/gift/bag";
    public static final String GIFT_SHOP_PATH = "/api/hall/gift/shop";
    public static final String NEARBY_PATH = "/api/hall/nearby";
    public static final String NEWCOMERS_PATH = "/api/hall/newcomers";
    public static final String RECOMMEND_PATH = "/api/hall/recommend";

    public static Single2<ConfigBean> getConfig() {
        return ApiClient2.getInstance().request(CONFIG_PATH).parse(ConfigBean.class);
    }

    /**
     * Like getConfig, this sends no parameters; the reply is parsed into a UserIdListBean.
     */
    public static Single2<UserIdListBean> getFate() {
        return ApiClient2.getInstance().request(FATE_PATH).parse(UserIdListBean.class);
    }

    /**
     * userId is the only parameter, under the key "userId", the same key the gift requests use for
     * the receiving user.
     */
    public static Single2<InteractionStatusBean> getInteractionStatus(long userId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        return ApiClient2.getInstance().request(INTERACTION_PATH).params(params).parse(InteractionStatusBean.class);
    }

    /** Sends num of the gift from the bag to userId. */
    public static Single2<GiftBagBean> sendGiftBag(long userId, long giftId, int num, int type) {
        return ApiClient2.getInstance().request(GIFT_BAG_PATH).params(gift(userId, giftId, num, type)).parse(GiftBagBean.class);
    }

    /** Buys num of the gift and sends it to userId. */
    public static Single2<GiftShopBean> sendGiftShop(long userId, long giftId, int num, int type) {
        return ApiClient2.getInstance().request(GIFT_SHOP_PATH).params(gift(userId, giftId, num, type)).parse(GiftShopBean.class);
    }

    /**
     * pageNo and pageSize are passed through unchanged; the caller picks the page, so loading more
     * means calling again with the next pageNo.
     */
    public static Single2<NearbyBean> getNearby(int gender, @Nullable Boolean isCertified, @Nullable Integer minAge, @Nullable Integer maxAge,
                                                @Nullable String province, @Nullable String city, int pageNo, int pageSize, @Nullable Boolean isRealPerson) {
        return ApiClient2.getInstance().request(NEARBY_PATH)
                .params(filter(gender, isCertified, minAge, maxAge, province, city, pageNo, pageSize, isRealPerson)).parse(NearbyBean.class);
    }

    public static Single2<NewComerBean> getNewcomers(int gender, @Nullable Boolean isCertified, @Nullable Integer minAge, @Nullable Integer maxAge,
                                                     @Nullable String province, @Nullable String city, int pageNo, int pageSize, @Nullable Boolean isRealPerson) {
        return ApiClient2.getInstance().request(NEWCOMERS_PATH)
                .params(filter(gender, isCertified, minAge, maxAge, province, city, pageNo, pageSize, isRealPerson)).parse(NewComerBean.class);
    }

    public static Single2<RecommendBean> getRecommend(int gender, @Nullable Boolean isCertified, @Nullable Integer minAge, @Nullable Integer maxAge,
                                                      @Nullable String province, @Nullable String city, int pageNo, int pageSize, @Nullable Boolean isRealPerson) {
        return ApiClient2.getInstance().request(RECOMMEND_PATH)
                .params(filter(gender, isCertified, minAge, maxAge, province, city, pageNo, pageSize, isRealPerson)).parse(RecommendBean.class);
    }

    /**
     * A new map per call, holding exactly the four keys userId, giftId, num and type with the
     * arguments as given; num and type are not range-checked here.
     */
    private static HashMap<String, Object> gift(long userId, long giftId, int num, int type) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("giftId", giftId);
        params.put("num", num);
        params.put("type", type);
        return params;
    }

    /** Null filters are left out. */
    private static HashMap<String, Object> filter(int gender, @Nullable Boolean isCertified, @Nullable Integer minAge, @Nullable Integer maxAge,
                                                  @Nullable String province, @Nullable String city, int pageNo, int pageSize, @Nullable Boolean isRealPerson) {
        // A new map per call. gender, pageNo and pageSize are primitives and so always carry a
        // value, while the other six come from nullable arguments.
        HashMap<String, Object> params = new HashMap<>();
        params.put("gender", gender);
        params.put("isCertified", isCertified);
        params.put("minAge", minAge);
        params.put("maxAge", maxAge);
        params.put("province", province);
        params.put("city", city);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        params.put("isRealPerson", isRealPerson);
        return params;
    }
}
