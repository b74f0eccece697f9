package com.tormeria;

import ai.whisper.center.http.modules.business.moliao.paywithdraw.virtualmall.beans.GiftGoodsBean;
import ai.whisper.center.http.modules.business.moliao.paywithdraw.virtualmall.beans.GoodsBean;
import ai.whisper.center.http.modules.business.moliao.user.mine.beans.MaxChargeBean;
import ai.whisper.center.http.modules.business.voice.hall.common.beans.ConfigBean;
import ai.whisper.center.repository.beans.GiftShopItemBean;
import ai.whisper.center.repository.beans.RechargeShopItemBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The user's goods: gifts sold by id, VIP goods, the discounted recharge goods and the
 * first-recharge (limited-time) offers, and the user's largest recharge so far.
 */
public final class UserRepository {

    public static volatile UserRepository instance;

    public static UserRepository getInstance() {
        if (instance == null) {
            synchronized (UserRepository.class) {
                if (instance == null) {
                    instance = new UserRepository();
                }
            }
        }
        return instance;
    }

    /**
     * The shop items selling the given gifts, in the order the server answers. Gifts without goods
     * or without a config in the hall config are left out.
     */
    public Single2<List<GiftShopItemBean>> getGiftsByIds(List<Long> giftIds) {
        return ShopManager.getInstance().fetchShopConfig()
                .flatMap(config -> GoodsApi.getGiftGoods(giftIds).map(goods -> toGiftShopItems(goods, config)));
    }

    /** The goods of the VIP shop named by the hall config. */
    public Single2<GoodsBean> loadVipGoods() {
        return ShopManager.getInstance().fetchShopConfig()
                .flatMap(config -> GoodsApi.getGoods(Collections.singletonList(config.getVipShopId())));
    }

    public Single2<MaxChargeBean> getMaxCharge() {
        return MineApi.fetchMaxCharge();
    }

    /** The recharge goods sold below their original price. */
    public Single2<List<DiscountGoodsBean>> getDiscountGoods() {
        return getDiscountedRechargeItems().map(items -> {
            List<DiscountGoodsBean> goods = new ArrayList<>();
            for (RechargeShopItemBean item : items) {
                DiscountGoodsBean bean = new DiscountGoodsBean();
                bean.setId(item.id);
                bean.setName(item.name);
                bean.setPrice(item.getPrice());
                bean.setOriginPrice(item.originalPrice);
                goods.add(bean);
            }
            return goods;
        });
    }

    /**
     * The discounted recharge goods while the first-recharge offer lasts (its deadline, refreshed
     * here, is later than the server time); an empty list once it has ended.
     */
    public Single2<List<RechargeShopItemBean>> getLimitedTimeOffers() {
        return SelfUserManager.getInstance().refreshDeadline().flatMap(deadline -> deadline > AppConfigHolder.getInstance().getServerTime()
                ? getDiscountedRechargeItems()
                : Single2.just(new ArrayList<>()));
    }

    private Single2<List<RechargeShopItemBean>> getDiscountedRechargeItems() {
        return ShopManager.getInstance().getRechargeItems().map(items -> {
            List<RechargeShopItemBean> discounted = new ArrayList<>();
            for (RechargeShopItemBean item : items) {
                if (item.originalPrice != null && item.originalPrice > item.getPrice()) {
                    discounted.add(item);
                }
            }
            return discounted;
        });
    }

    private static List<GiftShopItemBean> toGiftShopItems(GiftGoodsBean goods, ConfigBean config) {
        List<GiftShopItemBean> items = new ArrayList<>();
        for (GiftGoodsBean.GiftBean gift : goods.getGifts()) {
            ConfigBean.GiftBean giftConfig = config.getGiftById(gift.getId());
            if (gift.getGoods() != null && giftConfig != null) {
                GiftShopItemBean item = new GiftShopItemBean();
                item.setGift(giftConfig);
                item.setPrice(gift.getGoods().getPrice());
                item.setOriginalPrice(gift.getGoods().getOriginalPrice());
                items.add(item);
            }
        }
        return items;
    }
}
