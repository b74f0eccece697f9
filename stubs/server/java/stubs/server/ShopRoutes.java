// Stand-in for the app's backend: money — coin balances, the shops and their goods, orders (a
// recharge order stays unpaid until a test pays it through BackendStandIn.payOrder), the bag, VIP,
// sign-in and the hall config that names the shops.
package stubs.server;

import static stubs.server.Store.asLong;
import static stubs.server.Store.map;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class ShopRoutes {
    private ShopRoutes() {
    }

    // the paths of the app's CoinApi, GoodsApi, VirtualMallApi, ShopApi, PayApi, BagApi, UserVipApi,
    // SignApi, RechargeDeadlineApi and HallApi
    static final String COIN_NUM = "/api/user/account/coin/num", GOODS = "/api/shop/goods", GIFT_GOODS = "/api/shop/gift_goods",
            MALL_GOODS = "/api/virtual_mall/goods", MALL_ORDER = "/api/virtual_mall/submit_order",
            SUBMIT_ORDER = "/api/shop/submit_order", PAY_ORDER = "/api/shop/pay_order", EXCHANGE = "/api/shop/exchange",
            CHANNELS = "/api/pay/channels", NOTIFY = "/api/pay/notify", BAG = "/api/user/bags/items/num",
            VIP = "/api/user/vip/info", SIGN_INFO = "/api/user/sign/info", SIGN_IN = "/api/user/sign/sign_in",
            DEADLINE = "/api/user/account/recharge/deadline", HALL_CONFIG = "/api/hall/config";

    static void register(BackendStandIn s) {
        Store st = s.store;
        // shop 9 sells VIP for money like the coins (an unpaid order until paid outside): 1, 7 and 21 days
        for (int days : new int[]{1, 7, 21}) {
            st.goods.add(map("id", (long) st.goods.size() + 1, "shopId", 9L, "coin", 0, "price", days == 1 ? 6 : days * 4,
                    "name", days + (days == 1 ? " day VIP" : " days VIP"), "items", List.of(map("id", 201L, "num", 1, "time", days * Store.DAY)), "currency", 0));
        }
        s.on(COIN_NUM, r -> map("num", (long) r.me().balance(r.integer("coinId", 1)), "coinId", r.integer("coinId", 1)));
        s.on(GOODS, r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            List<Long> shops = r.has("shopIds") ? r.ids("shopIds") : SocialRoutes.bodyIds(r);
            for (Map<String, Object> g : st.goods) {
                if (shops.isEmpty() || shops.contains(asLong(g.get("shopId")))) {
                    out.add(g);
                }
            }
            return map("goods", out);
        });
        s.on(MALL_GOODS, r -> s.routes.get(GOODS).handle(r));
        s.on(GIFT_GOODS, r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            List<Long> ids = r.has("giftIds") ? r.ids("giftIds") : SocialRoutes.bodyIds(r);
            for (Map<String, Object> g : st.goods) {
                if (g.containsKey("giftId") && (ids.isEmpty() || ids.contains(asLong(g.get("giftId"))))) {
                    out.add(map("id", g.get("giftId"), "goods", g));
                }
            }
            return map("gifts", out);
        });
        // recharge goods make an unpaid order; other goods are paid at once with coins (or income)
        s.on(SUBMIT_ORDER, ShopRoutes::submit);
        s.on(MALL_ORDER, ShopRoutes::submit);
        s.on(PAY_ORDER, r -> {
            Map<String, Object> order = order(r);
            int channel = r.integer("channelId", 0);
            order.put("channelId", channel);
            // type 1: paid in the channel's app, which takes an order string (Alipay) or the fields of a pay request (WeChat)
            String data = channel == 2 ? new com.google.gson.Gson().toJson(map("appId", "standin", "partnerId", "standin",
                    "prepayId", String.valueOf(order.get("id")), "packageValue", "Sign=WXPay", "nonceStr", String.valueOf(order.get("id")),
                    "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", "standin"))
                    : "out_trade_no=" + order.get("id") + "&total_amount=" + order.get("price");
            return map("orderId", order.get("id"), "payInfo", map("orderId", order.get("id"), "type", 1, "data", data,
                    "amount", order.get("price"), "payUrl", st.baseUrl + "/pay/" + order.get("id")));
        });
        s.on(NOTIFY, r -> {
            Map<String, Object> order = order(r);
            return map("orderId", order.get("id"), "paid", order.get("paid"), "state", order.get("state"));
        });
        s.on(CHANNELS, r -> map("channels", List.of(map("id", 1L, "channelType", "alipay"), map("id", 2L, "channelType", "wechat"))));
        s.on(EXCHANGE, r -> {
            Map<String, Object> code = null;
            for (Map<String, Object> c : st.table("redeemCode")) {
                code = r.str("code").equals(c.get("code")) && !Boolean.TRUE.equals(c.get("used")) ? c : code;
            }
            if (code == null) {
                throw new BackendStandIn.Fail(BackendStandIn.NOT_FOUND, "no such code");
            }
            code.put("used", true);
            r.me().credit(1, ((Number) code.get("coin")).doubleValue(), "exchange");
            return map("coin", code.get("coin"));
        });
        s.on(BAG, r -> {
            List<Map<String, Object>> items = new ArrayList<>();
            List<Long> ids = r.has("ids") ? r.ids("ids") : SocialRoutes.bodyIds(r);
            for (Map.Entry<Long, Integer> e : r.me().bag.entrySet()) {
                if (ids.isEmpty() || ids.contains(e.getKey())) {
                    items.add(map("id", e.getKey(), "num", (long) e.getValue()));
                }
            }
            for (long id : ids) {
                if (!r.me().bag.containsKey(id)) {
                    items.add(map("id", id, "num", 0L));
                }
            }
            return map("items", items);
        });
        s.on(VIP, r -> {
            Store.User u = r.has("targetUserId") ? st.user(r.lng("targetUserId")) : r.me();
            long expire = asLong(u.settings.get("vipExpire"));
            return map("vip", expire > Store.now() ? u.info.get("vip") : 0, "expireTime", expire);
        });
        s.on(SIGN_INFO, r -> {
            Store.User u = r.me();
            List<Map<String, Object>> configs = new ArrayList<>();
            for (int day = 1; day <= 7; day++) {
                configs.add(map("count", day, "reward", List.of(map("id", 1L, "type", 1, "desc", day * 10 + " coins", "icon", ""))));
            }
            return map("isFuncOpen", true, "isTodaySigned", signedToday(st, u), "signCount", st.rowsOf("sign", u.id).size(), "configs", configs);
        });
        s.on(SIGN_IN, r -> {
            Store.User u = r.me();
            if (signedToday(st, u)) {
                throw new BackendStandIn.Fail(BackendStandIn.FAIL, "already signed today");
            }
            int count = st.rowsOf("sign", u.id).size() % 7 + 1;
            st.add("sign", u.id, map("count", count));
            u.credit(1, count * 10, "sign in");
            return map("signCount", st.rowsOf("sign", u.id).size(), "coin", count * 10);
        });
        // a new user may make a first recharge until three days after registering
        s.on(DEADLINE, r -> {
            Store.User u = r.me();
            long deadline = asLong(u.settings.get("registerTime")) + 3 * Store.DAY;
            return map("deadline", Boolean.TRUE.equals(u.info.get("isCharged")) ? 0 : deadline, "isCharged", Boolean.TRUE.equals(u.info.get("isCharged")));
        });
        s.on(HALL_CONFIG, r -> map("chargeShopId", 1L, "giftShopId", 2L, "interestingGiftShopId", 2L, "permanentGiftShopId", 2L,
                "publicScreenShopId", 2L, "exchangeShopId", 4L, "eggShopId", 3L, "vipShopId", 9L, "avatarFrameShopId", 5L, "bubbleShopId", 6L, "carShopId", 7L, "taillightShopId", 8L,
                "withdrawRatio", 10.0, "wechatSwitch", true, "wechat", r.token != null && st.tokens.containsKey(r.token) ? r.me().settings.get("wechat") : null, "unreadMessageCount", 0,
                "gifts", st.gifts, "columns", List.of(), "giftFemaleDiscount", 1.0f, "status", 1, "smash", true,
                "worldChatRoom", "world_square", "chatTips", "", "messageStorage", false));
    }

    private static Object submit(Req r) {
        Store st = r.store;
        Store.User me = r.me();
        Map<String, Object> goods = st.goods(r.lng("goodsId"));
        int count = r.integer("count", r.integer("num", 1));
        int currency = ((Number) goods.get("currency")).intValue();
        if (currency == 0) {
            Map<String, Object> order = st.newOrder(me, goods, count, r.params.get("attributionUserId"));
            return map("id", order.get("id"), "orderId", order.get("id"), "price", order.get("price"), "paid", false);
        }
        me.spend(currency == 2 ? 2 : 1, ((Number) goods.get("price")).doubleValue() * count, String.valueOf(goods.get("name")));
        if (goods.containsKey("coin")) {
            me.credit(1, ((Number) goods.get("coin")).doubleValue() * count, "exchange");
            st.add("exchange", me.id, map("num", ((Number) goods.get("coin")).doubleValue() * count, "transactionName", "exchange"));
        }
        for (Object item : (List<?>) goods.getOrDefault("items", List.of())) {
            st.bagAdd(me, asLong(((Map<?, ?>) item).get("id")), ((Number) ((Map<?, ?>) item).get("num")).intValue() * count);
        }
        Map<String, Object> row = st.add("purchase", me.id, map("goodsId", goods.get("id"), "count", count));
        return map("id", row.get("id"), "orderId", row.get("id"), "paid", true, "balance", me.balance(1));
    }

    private static Map<String, Object> order(Req r) {
        Map<String, Object> order = r.store.orders.get(String.valueOf(r.lng("orderId")));
        if (order == null || asLong(order.get("userId")) != r.me().id) {
            throw new BackendStandIn.Fail(BackendStandIn.NOT_FOUND, "no such order");
        }
        return order;
    }

    private static boolean signedToday(Store st, Store.User u) {
        List<Map<String, Object>> signs = st.rowsOf("sign", u.id);
        return !signs.isEmpty() && asLong(signs.get(0).get("time")) >= Store.now() - Store.now() % Store.DAY;
    }
}
