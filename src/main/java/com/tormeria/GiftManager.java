/*
 * Process-wide facade over the shop, gift, dress, recharge, voice-room and voice-template
 * endpoints, each result returned as a deferred Single2. Most shop fetches first load the hall
 * config and then request the goods of a shop id read from it. Each goods entry is joined to a
 * gift or dress config by the id of its first item, and entries with no match are dropped. Room
 * config and templates are cached in their holders: the get methods use the held copy and fetch,
 * which refills the holder, only when it is null. Config-change events from three holders, and
 * action 2008 passed to onResult, are re-posted on this manager's own event bus.
 */
package com.tormeria;

import ai.whisper.center.http.modules.base.paywithdraw.pay.beans.ChannelsBean;
import ai.whisper.center.http.modules.base.paywithdraw.pay.beans.NotifyBean;
import ai.whisper.center.http.modules.base.paywithdraw.virtualmall.beans.ExchangeBean;
import ai.whisper.center.http.modules.base.paywithdraw.virtualmall.beans.PayOrderBean;
import ai.whisper.center.http.modules.base.paywithdraw.virtualmall.beans.SubmitOrderBean;
import ai.whisper.center.http.modules.base.user.voice.beans.InfoBean;
import ai.whisper.center.http.modules.base.user.voice.beans.ReportBean;
import ai.whisper.center.http.modules.base.user.voice.beans.TemplatesBean;
import ai.whisper.center.http.modules.business.moliao.hall.common.beans.ConfigBean;
import ai.whisper.center.http.modules.business.moliao.paywithdraw.virtualmall.beans.GoodsBean;
import ai.whisper.center.http.modules.business.moliao.paywithdraw.virtualmall.beans.GoodsInfoBean;
import ai.whisper.center.http.modules.business.voice.hall.common.beans.GiftBagBean;
import ai.whisper.center.http.modules.business.voice.hall.common.beans.GiftShopBean;
import ai.whisper.center.http.modules.business.voice.hall.common.beans.NoticeListBean;
import ai.whisper.center.http.modules.business.voice.room.anchor.beans.UsersBean;
import ai.whisper.center.http.modules.business.voice.room.common.beans.ListV2Bean;
import ai.whisper.center.http.modules.business.voice.room.common.beans.OwnBean;
import ai.whisper.center.http.modules.business.voice.room.common.beans.TodayStarBean;
import ai.whisper.center.notify.GameRoomListChangedNotify;
import ai.whisper.center.repository.beans.GiftShopItemBean;
import ai.whisper.center.repository.beans.RechargeShopItemBean;

import androidx.annotation.Nullable;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 礼物管理
 */
public class GiftManager extends BaseManager implements ResultCallback {

    /**
     * Volatile so that the double-checked locking in getInstance sees a fully constructed manager.
     */
    public static volatile GiftManager instance;

    /**
     * Creates the shared manager lazily; the second null check inside the class lock keeps two
     * threads that both saw null from building two managers, each registering its own subscribers
     * and handler.
     */
    public static GiftManager getInstance() {
        if (null == instance) {
            synchronized (GiftManager.class) {
                if (null == instance) {
                    instance = new GiftManager();
                }
            }
        }
        return instance;
    }

    public GiftManager() {
        AdventureConfigHolder.getInstance().getEventBus().register(this);
        VoiceRoomConfigHolder.getInstance().getEventBus().register(this);
        VoiceConfigHolder.getInstance().getEventBus().register(this);
        UserSessionManager2.getInstance().addHandler(this);
    }

    /**
     * Submits an order with no attribution user and maps any successful order response to true; a
     * failed order arrives as an error, never as false.
     */
    public Single2<Boolean> purchaseGoods(long id, int count) {
        return ShopApi.submitOrder(id ,count, null)
                .map(bean -> true);
    }

    /**
     * Redeems the code directly through the shop API; nothing is cached.
     */
    public Single2<ExchangeBean> redeemCode(String code) {
        return ShopApi.exchange(code);
    }

    /**
     * Orders count units of the goods id held by an ExchangeGoods, such as the one built by
     * fetchExchangeGoods.
     */
    public Single2<SubmitOrderBean> submitExchangeOrder(ExchangeGoods exchange, int count) {
        return ShopApi.submitOrder(exchange.getGoodsId(), count, null);
    }


    /********************* 礼物管理Service *******************/
    @Nullable
    public ConfigBean getCachedConfig() {
        // Reads the hall config held by ApiManager; this is null when none has been loaded.
        return ApiManager.getInstance().getCachedHallConfig();
    }

    public Single2<ConfigBean> fetchConfig() {
        return ApiManager.getInstance().fetchHallConfig();
    }

    /**
     * fetchConfig goes through ApiManager.fetchHallConfig, while this method uses getHallConfig;
     * every shop and dress fetch below starts from getHallConfig, either directly or through this
     * method.
     */
    public Single2<ConfigBean> fetchShopConfig() {
        return ApiManager.getInstance().getHallConfig();
    }


    /********************* 消息管理Service *******************/
    public Single2<NoticeListBean> fetchNoticeList() {
        // Passes straight through to the gift API.
        return GiftApi.getNoticeList();
    }

    /**
     * Maps type 0 to 4 onto the avatar frame, car, bubble, taillight and public screen shop ids,
     * loads that shop's goods, and builds a DressItem from each entry's price, its first item's
     * time and the matching dress config. Example: type 2 requests the goods of getBubbleShopId().
     * Any entry whose first item id has no dress in the config is logged and left out, so the list
     * can be shorter than the goods returned.
     */
    public Single2<List<DressItem>> fetchDressItems(int type) {
        return fetchShopConfig()
                .flatMap(config -> {
                    int shopId;
                    switch (type) {
                        case 0:
                            shopId = config.getAvatarFrameShopId();
                            break;
                        case 1:
                            shopId = config.getCarShopId();
                            break;
                        case 2:
                            shopId = config.getBubbleShopId();
                            break;
                        case 3:
                            shopId = config.getTaillightShopId();
                            break;
                        case 4:
                            shopId = config.getPublicScreenShopId();
                            break;
                        default:
                            // Any other type fails the Single with ApiException code 1 and a
                            // localized message, before any goods request is made.
                            throw new ApiException(1, com.blankj.utilcode.util.Utils.getApp().getString(DatacenterIds.StringIds.datacenter_unsupported_dress_type));
                    }
                    return GoodsApi.getGoods(Collections.singletonList(shopId))
                            .map(goodsList -> {
                                List<DressItem> dressItems = new ArrayList<>();
                                for (GoodsInfoBean goodsInfo : goodsList.getGoods()) {
                                    DressItem item = new DressItem();
                                    item.setId(goodsInfo.getId());
                                    item.setPrice(goodsInfo.getPrice());
                                    // Only the first item of each goods entry is read, for both
                                    // time and dress id; an entry with an empty items array would
                                    // throw here.
                                    GoodsInfoBean.ItemBean dressItem = goodsInfo.getItems()[0];
                                    item.setTime(dressItem.getTime());
                                    // The dress comes from the same hall config that supplied the
                                    // shop id, so shop and dress data come from one config
                                    // snapshot.
                                    ai.whisper.center.http.modules.business.voice.hall.common.beans.ConfigBean.DressBean dressConfig = config.getDressById(dressItem.getId());
                                    if (null != dressConfig) {
                                        item.setDress(dressConfig);
                                        dressItems.add(item);
                                    } else {
                                        CommonUtils.logMessage(com.blankj.utilcode.util.Utils.getApp().getString(DatacenterIds.StringIds.datacenter_parse_dress_config_failed));
                                    }
                                }
                                return dressItems;
                            });
                });
    }

    /**
     * Loads the hall config, then the goods of its gift shop, and converts them with
     * toGiftShopItems against that same config.
     */
    public Single2<List<GiftShopItemBean>> fetchGiftItems() {
        return ApiManager.getInstance()
                .getHallConfig()
                .flatMap(config -> GoodsApi.getGoods(Collections.singletonList(config.getGiftShopId()))
                        .map(goodsList -> toGiftShopItems(goodsList, config)));
    }

    /**
     * Same flow as fetchGiftItems, but for the interesting-gift shop id.
     */
    public Single2<List<GiftShopItemBean>> fetchInterestingGiftItems() {
        return ApiManager.getInstance()
                .getHallConfig()
                .flatMap(config -> GoodsApi
                        .getGoods(Collections.singletonList(config.getInterestingGiftShopId()))
                        .map(goodsList -> toGiftShopItems(goodsList, config)));
    }

    /**
     * Loads the goods of the exchange shop and wraps the single entry's id and price as
     * ExchangeGoods.
     */
    public Single2<ExchangeGoods> fetchExchangeGoods() {
        return fetchShopConfig()
                .flatMap(config -> GoodsApi
                        .getGoods(Collections.singletonList(config.getExchangeShopId()))
                        .map(goodsListBean -> {
                            // The exchange shop must hold exactly one goods entry; zero or several
                            // entries fail with ApiException code 1 instead of picking one.
                            if (goodsListBean.getGoods().length != 1) {
                                throw new ApiException(1, com.blankj.utilcode.util.Utils.getApp().getString(DatacenterIds.StringIds.datacenter_goods_config_error));
                            }
                            GoodsInfoBean goods = goodsListBean.getGoods()[0];
                            ExchangeGoods exchange = new ExchangeGoods();
                            exchange.setGoodsId(goods.getId());
                            // The price is narrowed to int by a cast, so a value outside int range
                            // would not keep its value.
                            exchange.setPrice((int) goods.getPrice());
                            return exchange;
                        }));
    }

    /**
     * Same flow as fetchGiftItems, but for the permanent-gift shop id.
     */
    public Single2<List<GiftShopItemBean>> fetchPermanentGiftItems() {
        return ApiManager.getInstance()
                .getHallConfig()
                .flatMap(config -> GoodsApi
                        .getGoods(Collections.singletonList(config.getPermanentGiftShopId()))
                        .map(goodsList -> toGiftShopItems(goodsList, config)));
    }

    /**
     * Keeps only channels of type alipay or wechat, mapped to type 1 and 2 with their channel id,
     * in server order; any other channel type is skipped without error.
     */
    public Single2<List<RechargeChannel>> fetchRechargeChannels() {
        return PayApi.getChannels()
                .map(channelList -> {
                    List<RechargeChannel> fetchRechargeChannels = new ArrayList<>();
                    for (ChannelsBean.ChannelBean channel : channelList.getChannels()) {
                        // Switch on a String: a null channel type would throw NullPointerException
                        // here.
                        switch (channel.getChannelType()) {
                            case "alipay":
                                RechargeChannel alipay = new RechargeChannel();
                                alipay.setId(channel.getId());
                                alipay.setType(1);
                                fetchRechargeChannels.add(alipay);
                                break;
                            case "wechat":
                                RechargeChannel wechat = new RechargeChannel();
                                wechat.setId(channel.getId());
                                wechat.setType(2);
                                fetchRechargeChannels.add(wechat);
                                break;
                        }
                    }
                    return fetchRechargeChannels;
                });
    }

    /**
     * Loads the goods of the charge shop and converts every entry with RechargeShopItemBean.from
     * after switching to the background scheduler. Unlike the gift and dress mappings, no entry is
     * filtered out.
     */
    public Single2<List<RechargeShopItemBean>> fetchRechargeShopItems() {
        return fetchShopConfig()
                .flatMap(hallConfig -> GoodsApi
                        .getGoods(Collections.singletonList(hallConfig.getChargeShopId()))
                        .observeOn(SchedulerProvider.background())
                        .flatMap(goodsList -> {
                            List<RechargeShopItemBean> shopItems = new ArrayList<>();
                            for (GoodsInfoBean goodsInfo : goodsList.getGoods()) {
                                shopItems.add(RechargeShopItemBean.from(goodsInfo));
                            }
                            return Single.just(shopItems);
                        }));
    }

    /****************** 语音相关Service *********************/

    @Nullable
    public ai.whisper.center.http.modules.business.voice.room.common.beans.ConfigBean getCachedRoomConfig() {
        // Null when VoiceRoomConfigHolder has no config stored yet.
        return VoiceRoomConfigHolder.getInstance().getConfig();
    }

    /**
     * Fetches the room config and stores it in VoiceRoomConfigHolder before emitting it, so later
     * getRoomConfig calls are served from the holder.
     */
    public Single2<ai.whisper.center.http.modules.business.voice.room.common.beans.ConfigBean> fetchRoomConfig() {
        return VoiceRoomApi.getConfig()
                .map(cfg -> {
                    // The holder is written inside map, so it changes only on a successful
                    // response and only once the Single is subscribed.
                    VoiceRoomConfigHolder.getInstance().setConfig(cfg);
                    return cfg;
                });
    }

    /**
     * Cache-first: a held config is returned without a request, and a fetch happens only when the
     * holder is empty; a held config is not refreshed here.
     */
    public Single2<ai.whisper.center.http.modules.business.voice.room.common.beans.ConfigBean> getRoomConfig() {
        ai.whisper.center.http.modules.business.voice.room.common.beans.ConfigBean config = getCachedRoomConfig();
        return null == config ? fetchRoomConfig() : Single.just(config);
    }

    /**
     * Uses the first room-list endpoint; fetchRoomColumns uses the V2 list instead.
     */
    public Single2<ai.whisper.center.http.modules.business.voice.room.common.beans.ListBean> fetchRoomList() {
        return VoiceRoomApi.getRoomList();
    }

    /**
     * Combines the V2 room list with the room config, held or fetched, and groups rooms into
     * columns: a synthetic All column with id -1, then one column per configured column. Example:
     * with config columns 5 and 7 and rooms in columns "7", "9" and "5", All holds all three,
     * columns 5 and 7 hold one each, and the "9" room appears only in All.
     */
    public Single2<RoomColumnList> fetchRoomColumns() {
        Single2<ListV2Bean> listSingle = VoiceRoomApi.getRoomListV2();
        Single2<ai.whisper.center.http.modules.business.voice.room.common.beans.ConfigBean> configSingle = getRoomConfig();
        // zip waits for both Singles and fails if either fails; the pair is passed on as an Object
        // array and cast back by position in the next step.
        return Single.zip(listSingle, configSingle, (rooms, roomConfig) -> new Object[]{rooms, roomConfig})
                .map(objs -> {
                    final ListV2Bean list = (ListV2Bean) objs[0];
                    final ai.whisper.center.http.modules.business.voice.room.common.beans.ConfigBean config = (ai.whisper.center.http.modules.business.voice.room.common.beans.ConfigBean) objs[1];

                    final List<RoomColumnList.Column> columns = new ArrayList<>();
                    // All is added first, so it leads the column list, and every room is added to
                    // it whatever its column.
                    final RoomColumnList.Column all = new RoomColumnList.Column();
                    all.setId(-1L);
                    all.setName(com.blankj.utilcode.util.Utils.getApp().getString(DatacenterIds.StringIds.datacenter_room_column_all));
                    all.setRooms(new ArrayList<>());
                    columns.add(all);
                    // Configured columns keep the order they have in the room config.
                    for (ai.whisper.center.http.modules.business.voice.room.common.beans.ConfigBean.ColumnBean cc : config.getColumns()) {
                        RoomColumnList.Column c = new RoomColumnList.Column();
                        c.setId(cc.getId());
                        c.setName(cc.getName());
                        c.setRooms(new ArrayList<>());
                        columns.add(c);
                    }
                    for (ListV2Bean.RoomBean room : list.getRooms()) {
                        all.getRooms().add(room);
                        for (RoomColumnList.Column column : columns) {
                            // Each column id is turned into its decimal string and compared with
                            // the room's column string; a room goes only to the first match, and a
                            // null or unknown column leaves it only in All.
                            if (String.valueOf(column.getId()).equals(room.getColumn())) {
                                column.getRooms().add(room);
                                break;
                            }
                        }
                    }

                    RoomColumnList r = new RoomColumnList();
                    r.setColumns(columns);
                    return r;
                });
    }

    public Single2<TodayStarBean> fetchTodayStars() {
        return VoiceRoomApi.getTodayStar();
    }

    /**
     * Only action 2008 is handled: the message text is parsed as JSON into
     * GameRoomListChangedNotify and re-posted on this manager's bus, and other actions are
     * ignored.
     */
    @Override
    public void onResult(int action, TopicMessage msg) {
        switch (action) {
            case 2008:
                getEventBus().post(new Gson().fromJson(msg.getMessage(), GameRoomListChangedNotify.class));
                break;
        }
    }

    public Single2<OwnBean> fetchOwnRoom(long userId) {
        return VoiceRoomApi.getOwnRooms(userId);
    }

    /******************* 语音房及其它 *************************/
    public Single2<UsersBean> fetchUsers() {
        return UserApi.getUsers();
    }

    /**
     * Passes the id list unchanged to VoiceApi.fetchInfo.
     */
    public Single2<InfoBean> fetchUserInfos(List<Long> userIds) {
        return VoiceApi.fetchInfo(userIds);
    }

    /**
     * Delegates to getTemplatesOrFetch, so it is cache-first as well.
     */
    public Single2<TemplatesBean> getTemplates() {
        return getTemplatesOrFetch();
    }

    /**
     * Reads the templates held by VoiceConfigHolder; null when none are stored.
     */
    public final TemplatesBean getCachedTemplates() {
        return VoiceConfigHolder.getInstance().getConfig();
    }

    /**
     * Stores the fetched templates in VoiceConfigHolder on success before emitting them.
     */
    public final Single2<TemplatesBean> fetchTemplates() {
        return VoiceApi.fetchTemplates()
                .map(bean -> {
                    VoiceConfigHolder.getInstance().setConfig(bean);
                    return bean;
                });
    }

    /**
     * Same cache-first rule as getRoomConfig: a null cached template triggers fetchTemplates,
     * which refills VoiceConfigHolder.
     */
    public final Single2<TemplatesBean> getTemplatesOrFetch() {
        TemplatesBean result = getCachedTemplates();
        return null == result ? fetchTemplates() : Single.just(result);
    }

    /******************* 充值管理Service *********************/
    public Single2<PayOrderBean> fetchPayOrder(String packageName, long goodsId, int channelId, @Nullable Long attributionUserId) {
        // Makes two requests in order. It first submits an order for one unit of the goods,
        // optionally attributed to a user, then creates a pay order from the submitted order's id,
        // package name and channel. If submitting fails, no pay order is created.
        return ShopApi.submitOrder(goodsId, 1, attributionUserId)
                .flatMap(bean -> ShopApi.createPayOrder(packageName, bean.getId(), channelId, null)
                );
    }

    /**
     * Reports the order state to the pay API. For state 1 it also refetches the current user
     * before emitting the original response, and any failure of that refetch is swallowed so the
     * notify result still comes through.
     */
    public Single2<ApiResponse<NotifyBean>> fetchOrderNotify(long orderId, int orderState) {
        return PayApi.notifyOrder(orderId, orderState)
                .observeOn(SchedulerProvider.background())
                .flatMap(resp -> {
                    // Any state other than 1 emits the response unchanged, with no user refetch.
                    if (orderState == 1)
                        return SelfUserManager.getInstance()
                                .fetchSelfUser()
                                .map(self -> resp)
                                .onErrorReturnItem(resp);
                    else
                        return Single.just(resp);
                });
    }


    /******************** 公共方法与事件回调 ********************/

    public final List<GiftShopItemBean> toGiftShopItems(GoodsBean goodsList, ConfigBean hallConfig) {
        // Joins each goods entry to the hall config's gift by the id of its first item. Matched
        // gifts go through DateConstants.prepareGift and then take the goods price and original
        // price. Goods without a matching gift are logged and skipped, so the list keeps goods
        // order but may be shorter.
        List<GiftShopItemBean> shopItems = new ArrayList<>();
        for (GoodsInfoBean goodsInfo : goodsList.getGoods()) {
            ai.whisper.center.http.modules.business.voice.hall.common.beans.ConfigBean.GiftBean giftConfig = hallConfig.getGiftById(goodsInfo.getItems()[0].getId());
            if (null != giftConfig) {
                DateConstants.prepareGift(giftConfig);
                GiftShopItemBean item = new GiftShopItemBean();
                item.setGift(giftConfig);
                item.setPrice(goodsInfo.getPrice());
                item.setOriginalPrice(goodsInfo.getOriginalPrice());
                shopItems.add(item);
            } else {
                CommonUtils.logMessage(com.blankj.utilcode.util.Utils.getApp().getString(DatacenterIds.StringIds.datacenter_parse_gift_config_failed));
            }
        }
        return shopItems;
    }

    /**
     * Calls the gift-bag endpoint with user, gift and count unchanged; fetchGiftShop below does
     * the same for the gift-shop endpoint.
     */
    public Single2<ApiResponse<GiftBagBean>> fetchGiftBag(long userId, long giftId, int num) {
        return GiftApi.giftBag(userId, giftId, num);
    }

    /**
     * Re-posts the event received from a holder's bus onto the bus returned by getEventBus, so
     * listeners can subscribe to this manager alone; the two handlers below do the same for voice
     * and voice-room config.
     */
    @Subscribe
    public void onAdventureConfigChanged(AdventureConfigChangedEvent event) {
        getEventBus().post(event);
    }

    @Subscribe
    public void onVoiceConfigChanged(VoiceConfigChangedEvent event) {
        getEventBus().post(event);
    }

    @Subscribe
    public void onVoiceRoomConfigChanged(VoiceRoomConfigChangedEvent event) {
        getEventBus().post(event);
    }

    public Single2<ApiResponse<GiftShopBean>> fetchGiftShop(long userId, long giftId, int num) {
        return GiftApi.giftShop(userId, giftId, num);
    }

    /**
     * Uploads the media file first, then, on the background scheduler, reports the returned URL
     * with the duration; if the upload fails, no report is sent.
     */
    public Single2<ApiResponse<ReportBean>> uploadReport(MediaFileBase f, long duration) {
        return ServiceLocator.getInstance(MediaUploader.class)
                .upload(f, null)
                .observeOn(SchedulerProvider.background())
                .flatMap(url -> VoiceApi.reportVoice(url, duration));
    }

}
