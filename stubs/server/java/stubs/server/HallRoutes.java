// Stand-in for the app's backend: the hall — user lists with their filters, one-to-one gifts,
// heartbeats, intimacy and guards, levels and ranks, WeChat contact cards, the world chat, remarks
// and reports, room managers, music, real-person checks and the small reward paths.
package stubs.server;

import static stubs.server.Store.asLong;
import static stubs.server.Store.map;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

final class HallRoutes {
    private HallRoutes() {
    }

    // the paths of the app's HallApi, VoiceHallUserApi, HeartbeatApi, IntimacyApi, UserLevelApi,
    // UserCharmLevelApi, RankApi, CharmRankApi, UserGiftWallApi, WechatApi, WorldApi, UserCommonApi,
    // ManagerApi, MatchSettingApi, MusicApi, RealPersonApi, AlipayApi, DressApi, UserDressApi,
    // VipApi, RegisterApi, RewardApi, NoviceGuideApi, DicsApi, LoginInfoApi, BaseInfoApi
    static final String HALL = "/api/hall/", HEART = "/api/hall/heartbeat/", VOICE_HALL = "/api/voicehall/user/", INTIMACY = "/api/user/intimacy/",
            LEVEL = "/api/user/level/", CHARM = "/api/user/charm_level/", GIFT_WALL = "/api/user/giftwall/info",
            WECHAT = "/api/user/wechat/", WORLD = "/api/im/world/", COMMON = "/api/user/common/",
            MANAGER = "/api/voiceroom/manager/", MATCH_SETTING = "/api/user/match_setting/", MUSIC = "/api/user/music/",
            REAL = "/api/user/realpersoncertify/", ALIPAY = "/api/user/alipay/info", DRESS = "/api/user/dress/",
            VIP_PRIVILEGES = "/api/user/vip/privileges", REGISTER = "/api/user/register/", REWARD = "/api/user/reward/claim",
            NOVICE = "/api/user/novice/gift", DICS = "/api/common/dics", LOGIN_INFO = "/api/im/info/login", TYPES = "/api/user/baseinfo/types",
            RANK = "/api/user/rank/", ANCHOR_TASK = "/api/voiceroom/anchor_task/",
            HAMMERS = "/api/recharge/hammers";

    static void register(BackendStandIn s) {
        Store st = s.store;
        // ---- user lists: other users matching the filters; newcomers are the newest
        for (String list : new String[]{"recommend", "nearby", "newcomers"}) {
            s.on(HALL + list, r -> map("users", r.page(filtered(r, list.equals("newcomers")))));
        }
        for (String list : new String[]{"active", "nearby", "newcomer", "newcomer_v2", "recommend", "recommend_v2"}) {
            s.on(VOICE_HALL + list, r -> map("users", r.page(filtered(r, list.startsWith("newcomer")))));
        }
        s.on(HALL + "fate", r -> {
            List<Object> users = new ArrayList<>();
            for (Map<String, Object> u : filtered(r, false)) {
                users.add(u.get("userId"));
            }
            Collections.shuffle(users);
            return map("users", users.subList(0, Math.min(3, users.size())));
        });
        s.on(HALL + "interaction", r -> {
            long me = r.me().id, other = r.lng("userId");
            boolean talked = st.rel("accost", me).contains(other) || st.rel("accost", other).contains(me) || ChatRoutes.intimacy(st, me, other) > 0;
            return map("userId", other, "interacted", talked, "status", talked ? 1 : 0);
        });
        s.on(HALL + "gift/shop", r -> oneToOneGift(r, false));
        s.on(HALL + "gift/bag", r -> oneToOneGift(r, true));

        // ---- heartbeats: one a day to a user, seen as status and counted
        s.on("/api/hall/heartbeat", r -> {
            long to = r.lng("userId");
            st.user(to);
            if (!st.rel("heartbeat", r.me().id).add(to)) {
                throw new BackendStandIn.Fail(BackendStandIn.FAIL, "heartbeat already sent");
            }
            return map("userId", to, "success", true, "giftId", st.gifts.get(0).get("id"), "count", st.relOf("heartbeat", to).size());
        });
        s.on(HEART + "status", r -> {
            // the given users I may still send a heartbeat: others, not blocked either way, none sent yet
            List<Long> out = new ArrayList<>();
            long me = r.me().id;
            for (long id : ids(r)) {
                if (id != me && st.users.containsKey(id) && !st.rel("heartbeat", me).contains(id)
                        && !st.rel("block", me).contains(id) && !st.rel("block", id).contains(me)) {
                    out.add(id);
                }
            }
            return map("users", out);
        });
        s.on(HEART + "batch", r -> {
            List<Long> done = new ArrayList<>();
            for (long id : ids(r)) {
                if (st.users.containsKey(id) && st.rel("heartbeat", r.me().id).add(id)) {
                    done.add(id);
                }
            }
            return map("list", done, "users", done);
        });
        s.on(HEART + "count", r -> map("count", st.relOf("heartbeat", r.lng("userId", r.me().id)).size()));
        s.on(HEART + "greeting", r -> map("greeting", r.me().settings.get("heartbeatGreeting")));
        s.on(HEART + "greeting/update", r -> {
            r.me().settings.put("heartbeatGreeting", r.str("greeting"));
            return map("greeting", r.str("greeting"));
        });
        s.on(HEART + "gift", r -> {
            Map<String, Object> log = st.sendGift(r.me(), r.lng("userId"), r.lng("giftId"), 1, "heartbeat", false);
            return map("price", log.get("price"), "userId", r.lng("userId"));
        });

        // ---- intimacy and guards: the value of gifts and calls between two users
        s.on(INTIMACY + "query", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (long id : ids(r)) {
                double v = ChatRoutes.intimacy(st, r.me().id, id);
                out.add(map("userId", id, "intimacy", v, "level", intimacyLevel(v)));
            }
            return map("users", out);
        });
        s.on(INTIMACY + "payout", r -> map("payout", (long) paid(st, r.me().id, r.lng("userId"))));
        s.on(INTIMACY + "level/config", r -> {
            List<Map<String, Object>> levels = new ArrayList<>();
            for (int i = 1; i <= 10; i++) {
                levels.add(map("level", i, "intimacy", (double) i * i * 10, "title", "Lv" + i));
            }
            return map("levels", levels);
        });
        s.on(INTIMACY + "rank/list", r -> {
            // pairs of users by the intimacy between them, highest first
            List<Map<String, Object>> pairs = new ArrayList<>();
            List<Long> ids = new ArrayList<>(st.users.keySet());
            for (int i = 0; i < ids.size(); i++) {
                for (int j = i + 1; j < ids.size(); j++) {
                    double v = ChatRoutes.intimacy(st, ids.get(i), ids.get(j));
                    if (v > 0) {
                        pairs.add(map("userId1", ids.get(i), "userId2", ids.get(j), "intimacy", v));
                    }
                }
            }
            pairs.sort((a, b) -> Double.compare((double) b.get("intimacy"), (double) a.get("intimacy")));
            return map("users", pairs);
        });
        s.on(INTIMACY + "guard/self", r -> map("users", r.page(guards(st, r.lng("userId", r.me().id)))));
        s.on(INTIMACY + "guard/others", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Store.User u : st.users.values()) {
                List<Map<String, Object>> g = guards(st, u.id);
                if (!g.isEmpty() && asLong(g.get(0).get("userId")) == r.me().id) {
                    out.add(map("userId", u.id, "user", u.json(), "payout", g.get(0).get("payout"), "days", g.get(0).get("days"), "intimacy", g.get(0).get("intimacy")));
                }
            }
            return map("users", r.page(out));
        });
        s.on(INTIMACY + "guard/show", r -> {
            List<Map<String, Object>> g = guards(st, r.lng("userId"));
            return map("showGuard", st.user(r.lng("userId")).settings.getOrDefault("showGuard", true), "guard", g.isEmpty() ? null : g.get(0));
        });

        // ---- levels, ranks, gift wall
        s.on(LEVEL + "info", r -> level(st, r.lng("userId", r.me().id), true));
        s.on(CHARM + "info", r -> level(st, r.lng("userId", r.me().id), false));
        s.on(GIFT_WALL, r -> {
            Map<Long, Double> got = new java.util.LinkedHashMap<>();
            for (Map<String, Object> g : st.table("giftLog")) {
                if (asLong(g.get("receiverId")) == r.lng("userId", r.me().id)) {
                    got.merge(asLong(g.get("giftId")), ((Number) g.get("num")).doubleValue(), Double::sum);
                }
            }
            List<Map<String, Object>> gifts = new ArrayList<>();
            got.forEach((k, v) -> gifts.add(map("id", k, "num", v)));
            return map("gifts", gifts);
        });

        // ---- WeChat cards: a user sets a WeChat id and its price; others buy the right to view it
        s.on(WECHAT + "info", r -> map("wechat", r.me().settings.get("wechat"), "price", r.me().settings.getOrDefault("wechatPrice", st.wechatPrice)));
        s.on(WECHAT + "update_setting", r -> {
            r.me().settings.put("wechat", r.str("wechat"));
            r.me().settings.put("wechatPrice", r.num("price", st.wechatPrice));
            return map("wechat", r.str("wechat"), "price", r.num("price", st.wechatPrice));
        });
        s.on(WECHAT + "have", r -> map("have", st.user(r.lng("userId")).settings.get("wechat") != null));
        s.on(WECHAT + "invite", r -> {
            st.add("wechatInvite", r.me().id, map("targetId", r.lng("userId")));
            return map("userId", r.lng("userId"));
        });
        s.on(WECHAT + "purchase", r -> {
            Store.User owner = st.user(r.lng("userId"));
            if (owner.settings.get("wechat") == null) {
                throw new BackendStandIn.Fail(BackendStandIn.NOT_FOUND, "no wechat set");
            }
            if (st.rel("wechatBought", r.me().id).add(owner.id)) {
                double price = ((Number) owner.settings.getOrDefault("wechatPrice", st.wechatPrice)).doubleValue();
                r.me().spend(1, price, "wechat");
                owner.credit(2, price, "wechat");
                st.add("wechatBuy", owner.id, map("buyerId", r.me().id, "income", (int) price, "state", 1,
                        "desc", "user [" + r.me().id + "] bought your wechat"));
            }
            return map("wechat", owner.settings.get("wechat"));
        });
        s.on(WECHAT + "view", r -> {
            Store.User owner = st.user(r.lng("userId"));
            boolean bought = st.rel("wechatBought", r.me().id).contains(owner.id) || owner.id == r.me().id;
            // status 0: not set (invite: I asked already), 1: not bought (call times between us, the price), 2: bought
            if (owner.settings.get("wechat") == null) {
                boolean invited = false;
                for (Map<String, Object> i : st.rowsOf("wechatInvite", r.me().id)) {
                    invited |= asLong(i.get("targetId")) == owner.id;
                }
                return map("status", 0, "notSet", map("invite", invited));
            }
            if (!bought) {
                long video = 0, all = 0;
                for (Map<String, Object> c : st.table("call")) {
                    long from = asLong(c.get("userId")), to = asLong(c.get("toId"));
                    if ((from == r.me().id && to == owner.id) || (from == owner.id && to == r.me().id)) {
                        all += asLong(c.get("duration"));
                        video += asLong(c.get("type")) == 2 ? asLong(c.get("duration")) : 0;
                    }
                }
                return map("status", 1, "notPurchased", map("interactionTime", all, "videoTime", video,
                        "price", (long) ((Number) owner.settings.getOrDefault("wechatPrice", st.wechatPrice)).doubleValue()));
            }
            return map("status", 2, "purchased", map("wechat", owner.settings.get("wechat"), "canComplaint", owner.id != r.me().id));
        });

        // ---- world chat
        s.on(WORLD + "join", r -> map("joined", st.rel("world", 0).add(r.me().id) || true, "num", st.rel("world", 0).size()));
        s.on(WORLD + "users", r -> {
            List<Long> out = new ArrayList<>();
            for (long id : st.rel("world", 0)) {
                if (!r.has("gender") || asLong(st.userJson(id).get("gender")) == r.lng("gender")) {
                    out.add(id);
                }
            }
            int size = r.integer("pageSize", 20), from = Math.max(0, r.integer("pageNo", 1) - 1) * size;
            return map("users", out.subList(Math.min(from, out.size()), Math.min(from + size, out.size())));
        });
        s.on(WORLD + "history", r -> map("messages", r.page(st.table("worldMessage"))));
        s.on(WORLD + "gift", r -> worldGift(r, false));
        s.on(WORLD + "bag_gift", r -> worldGift(r, true));

        // ---- remarks, reports, search, distance
        s.on(COMMON + "remark", r -> map("context", r.me().settings.get("remark:" + r.lng("targetUserId"))));
        s.on(COMMON + "remark/set", r -> {
            r.me().settings.put("remark:" + r.lng("targetUserId"), r.str("remark", ""));
            return map("remark", r.str("remark", ""));
        });
        s.on(COMMON + "report", r -> map("id", st.add("report", r.me().id, map("targetUserId", r.lng("targetUserId"),
                "title", r.str("title", ""), "content", r.str("content", ""), "images", r.list("images"))).get("id")));
        s.on(COMMON + "feedback", r -> map("id", st.add("feedback", r.me().id, map("content", r.str("content"))).get("id")));
        s.on(COMMON + "search", r -> {
            String key = r.str("keyword");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Store.User u : st.users.values()) {
                if (String.valueOf(u.info.get("nickName")).contains(key) || String.valueOf(u.id).equals(key)) {
                    out.add(u.json());
                }
            }
            return map("users", r.page(out));
        });
        s.on(COMMON + "distance", r -> {
            // users in the same city are near; others are far
            List<Map<String, Object>> out = new ArrayList<>();
            Object city = r.me().settings.get("city");
            for (long id : ids(r)) {
                Store.User u = st.users.get(id);
                out.add(map("userId", id, "distance", u != null && city != null && city.equals(u.settings.get("city")) ? 1 : 1000));
            }
            return map("users", out);
        });

        // ---- room managers
        s.on(MANAGER + "add", r -> map("changed", st.rel("roomAdmin", RoomRoutes.owned(r).id).add(r.lng("userId"))));
        s.on(MANAGER + "remove", r -> map("changed", st.rel("roomAdmin", RoomRoutes.owned(r).id).remove(r.lng("userId"))));
        s.on(MANAGER + "list", r -> map("users", RoomRoutes.users(st, st.rel("roomAdmin", RoomRoutes.room(r).id))));

        // ---- match settings
        for (String key : new String[]{"open", "video_open", "voice_open", "update"}) {
            s.on(MATCH_SETTING + key, r -> {
                Object v = r.has("open") ? (Object) r.bool("open", false) : r.params.get("value");
                r.me().settings.put("match_" + key, v);
                return map(key, v);
            });
        }

        // ---- music
        s.on(MUSIC + "upload", r -> st.add("music", r.me().id, map("name", r.str("name"), "singer", r.str("singer", ""),
                "duration", r.lng("duration", 0), "url", r.str("path", r.str("url", "")))));
        s.on(MUSIC + "list", r -> map("musics", r.page(st.rowsOf("music", r.me().id))));
        s.on(MUSIC + "delete", r -> {
            Map<String, Object> m = UserRoutes.own(st, "music", r.lng("musicId"), r.me().id);
            st.table("music").remove(m);
            return map("id", m.get("id"));
        });

        // ---- real person check, alipay, dress
        s.on(REAL + "init", r -> {
            Map<String, Object> c = st.add("realPerson", r.me().id, map("certifyId", "R" + st.newId(), "state", 1));
            return map("certifyId", c.get("certifyId"));
        });
        s.on(REAL + "id", r -> {
            r.me().settings.put("realPersonPhoto", r.str("img"));
            return map("state", 1);
        });
        // no face verification service here: a bare certifyId proves nothing
        s.on(REAL + "verify", r -> {
            throw new BackendStandIn.Fail(BackendStandIn.FAIL, "face verification is not available");
        });
        s.on(REAL + "state", r -> {
            List<Map<String, Object>> c = st.rowsOf("realPerson", r.me().id);
            return map("state", c.isEmpty() ? 0 : c.get(0).get("state"));
        });
        s.on(ALIPAY, r -> {
            Object account = r.me().settings.get("alipay");
            return map("bound", account != null, "account", account);
        });
        s.on(DRESS + "list", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> d : st.rowsOf("dress", r.me().id)) {
                if (!r.has("type") || asLong(d.get("type")) == r.lng("type")) {
                    out.add(d);
                }
            }
            return map("items", out);
        });
        s.on(DRESS + "info", r -> {
            List<Map<String, Object>> users = new ArrayList<>();
            for (long id : ids(r)) {
                List<Map<String, Object>> dresses = new ArrayList<>();
                for (Map<String, Object> d : st.rowsOf("dress", id)) {
                    if (Boolean.TRUE.equals(d.get("isInUse")) && (!r.has("type") || asLong(d.get("type")) == r.lng("type"))) {
                        dresses.add(d);
                    }
                }
                users.add(map("userId", id, "dresses", dresses));
            }
            return map("users", users);
        });

        // ---- vip, registration, rewards, dictionaries
        s.on(VIP_PRIVILEGES, r -> map("privileges", List.of("1", "2", "3", "4", "5", "6")));
        // the new user's gift bag: 20 coins, open for three days after registering, received once
        s.on(REGISTER + "info", r -> {
            Store.User u = r.me();
            return map("registerTime", u.settings.get("registerTime"), "awarded", u.settings.containsKey("registerAward"),
                    "activity", map("open", registerGiftOpen(u), "award", u.settings.containsKey("registerAward"), "image", "",
                            "rewards", List.of(REGISTER_REWARD)));
        });
        s.on(REGISTER + "award", r -> {
            Store.User u = r.me();
            if (u.settings.containsKey("registerAward")) {
                throw new BackendStandIn.Fail(BackendStandIn.FAIL, "already awarded");
            }
            if (!registerGiftOpen(u)) {
                throw new BackendStandIn.Fail(BackendStandIn.FAIL, "the gift bag is for new users");
            }
            u.settings.put("registerAward", Store.now());
            u.credit(1, 20, "register award");
            return map("coin", 20, "id", 1, "num", 20, "rewards", List.of(REGISTER_REWARD));
        });
        s.on(NOVICE, r -> {
            Store.User u = r.me();
            if (u.settings.containsKey("noviceGift")) {
                throw new BackendStandIn.Fail(BackendStandIn.FAIL, "already sent");
            }
            u.settings.put("noviceGift", Store.now());
            st.bagAdd(u, 1L, 1);
            return map("giftId", 1L, "num", 1);
        });
        s.on(REWARD, r -> {
            Map<String, Object> reward = st.row("reward", r.lng("id"));
            if (asLong(reward.get("userId")) != r.me().id || Boolean.TRUE.equals(reward.get("claimed"))) {
                throw new BackendStandIn.Fail(BackendStandIn.FAIL, "reward not available");
            }
            reward.put("claimed", true);
            r.me().credit(1, ((Number) reward.get("coin")).doubleValue(), "reward");
            return reward;
        });
        s.on(DICS, r -> map("dics", st.table("dic")));
        // the IM id the app addresses users by: the platform code of the config, "_", the user id
        s.on(LOGIN_INFO, r -> map("chatId", (r.channel != null ? r.channel : "official") + "_" + r.me().id, "password", "sig-" + r.token));
        s.on(TYPES, r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (long id : ids(r)) {
                Store.User u = st.users.get(id);
                out.add(map("userId", id, "type", u == null ? 0 : Boolean.TRUE.equals(u.info.get("robot")) ? 2 : 1));
            }
            return map("users", out);
        });
    }

    /** Ranks (RankApi, CharmRankApi), the room owner's income tasks, hammers. */
    static void registerMore(BackendStandIn s) {
        Store st = s.store;
        s.on(RANK + "wealth", r -> map("list", st.giftRank(null, true), "type", r.integer("type", 1)));
        s.on(RANK + "charm", r -> map("list", st.giftRank(null, false), "type", r.integer("type", 1)));
        // a room owner's tasks: reach an income in the room to claim coins
        s.on(ANCHOR_TASK + "logs", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> t : st.rowsOf("anchorTask", r.me().id)) {
                if (asLong(t.get("roomId")) == r.lng("roomId")) {
                    rows.add(t);
                }
            }
            return map("logs", r.page(rows));
        });
        s.on(ANCHOR_TASK + "list", r -> {
            Store.Room room = RoomRoutes.room(r);
            double income = roomIncome(st, room);
            List<Map<String, Object>> tasks = new ArrayList<>();
            for (long taskId = 1; taskId <= 2; taskId++) {
                long target = taskId == 2 ? 1000 : 100;
                boolean claimed = false;
                for (Map<String, Object> t : st.rowsOf("anchorTask", room.ownerId)) {
                    claimed |= asLong(t.get("taskId")) == taskId && asLong(t.get("roomId")) == room.id;
                }
                tasks.add(map("id", taskId, "taskId", taskId, "target", target, "value", income, "reward", taskId == 2 ? 50 : 10,
                        "state", claimed ? 2 : income >= target ? 1 : 0));
            }
            return map("tasks", tasks);
        });
        s.on(ANCHOR_TASK + "reward", r -> {
            Store.Room room = RoomRoutes.owned(r);
            long target = r.lng("taskId") == 2 ? 1000 : 100;
            double income = roomIncome(st, room);
            for (Map<String, Object> t : st.rowsOf("anchorTask", r.me().id)) {
                if (asLong(t.get("taskId")) == r.lng("taskId") && asLong(t.get("roomId")) == room.id) {
                    throw new BackendStandIn.Fail(BackendStandIn.FAIL, "already claimed");
                }
            }
            if (income < target) {
                throw new BackendStandIn.Fail(BackendStandIn.FAIL, "task not done");
            }
            int coin = target == 1000 ? 50 : 10;
            r.me().credit(1, coin, "anchor task");
            return st.add("anchorTask", r.me().id, map("roomId", room.id, "taskId", r.lng("taskId"), "num", coin));
        });
        s.on(HAMMERS, r -> {
            List<Map<String, Object>> items = new ArrayList<>();
            for (Map<String, Object> g : st.goods) {
                if (asLong(g.get("shopId")) == 3) {
                    for (Object item : (List<?>) g.get("items")) {
                        long id = asLong(((Map<?, ?>) item).get("id"));
                        items.add(map("id", id, "num", (double) st.bagCount(r.me(), id), "price", g.get("price"), "goodsId", g.get("id")));
                    }
                }
            }
            return map("items", items);
        });
    }

    /** The new user's gift bag: coins (id 1), 20 of them. */
    private static final Map<String, Object> REGISTER_REWARD = map("id", 1, "num", 20.0);

    private static boolean registerGiftOpen(Store.User u) {
        return Store.now() - asLong(u.settings.get("registerTime")) < 3 * Store.DAY;
    }

    private static double roomIncome(Store st, Store.Room room) {
        double income = 0;
        for (Map<String, Object> g : st.table("giftLog")) {
            income += ("room" + room.id).equals(g.get("where")) ? ((Number) g.get("price")).doubleValue() : 0;
        }
        return income;
    }

    private static List<Long> ids(Req r) {
        return r.has("userIds") ? r.ids("userIds") : r.has("uids") ? r.ids("uids") : SocialRoutes.bodyIds(r);
    }

    /** Other users matching gender, certification, age and place, most recent first when newest. */
    private static List<Map<String, Object>> filtered(Req r, boolean newest) {
        Store.User me = r.me();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Store.User u : r.store.users.values()) {
            Map<String, Object> j = u.json();
            boolean ok = u.id != me.id && !Boolean.TRUE.equals(u.info.get("robot")) && !r.store.rel("block", me.id).contains(u.id)
                    && (!r.has("targetGender") && !r.has("gender") || asLong(j.get("gender")) == r.lng("targetGender", r.lng("gender", -1)))
                    && (!r.bool("isCertified", false) || Boolean.TRUE.equals(j.get("isCertified")))
                    && (!r.has("minAge") || asLong(j.get("age")) >= r.lng("minAge"))
                    && (!r.has("maxAge") || asLong(j.get("age")) <= r.lng("maxAge"))
                    && (!r.has("province") || r.str("province").equals(u.settings.get("province")))
                    && (!r.has("city") || r.str("city").equals(u.settings.get("city")))
                    && (!r.bool("isRealPerson", false) || Boolean.TRUE.equals(j.get("isRealPerson")));
            if (ok) {
                out.add(map("id", u.id, "userId", u.id, "user", j));
            }
        }
        if (newest) {
            Collections.reverse(out);
        }
        return out;
    }

    private static Object oneToOneGift(Req r, boolean fromBag) {
        Map<String, Object> log = r.store.sendGift(r.me(), r.lng("userId"), r.lng("giftId"), r.integer("num", 1), "chat", fromBag);
        return map("gift", map("id", r.lng("giftId"), "price", log.get("price")), "price", log.get("price"), "lottery", 0, "receivers", List.of(map("userId", r.lng("userId"), "giftId", r.lng("giftId"), "price", log.get("price"))),
                "intimacy", ChatRoutes.intimacy(r.store, r.me().id, r.lng("userId")), "balance", r.me().balance(1));
    }

    private static Object worldGift(Req r, boolean fromBag) {
        List<Map<String, Object>> receivers = new ArrayList<>();
        for (long id : ids(r)) {
            Map<String, Object> log = r.store.sendGift(r.me(), id, r.lng("giftId"), r.integer("giftNum", 1), "world", fromBag);
            receivers.add(map("userId", id, "giftId", r.lng("giftId"), "price", log.get("price")));
            r.store.imSend(r.me().id, null, Store.WORLD_ROOM, false, map("data", "{\"type\":1000022,\"data\":{\"giftId\":" + r.lng("giftId")
                    + ",\"giftNum\":" + r.integer("giftNum", 1) + "}}"));
        }
        return map("receivers", receivers, "lottery", 0, "balance", r.me().balance(1));
    }

    /** What a spent on gifts to b. */
    private static double paid(Store st, long a, long b) {
        double sum = 0;
        for (Map<String, Object> g : st.table("giftLog")) {
            if (asLong(g.get("senderId")) == a && asLong(g.get("receiverId")) == b) {
                sum += ((Number) g.get("price")).doubleValue();
            }
        }
        return sum;
    }

    /** A user's guards: who spent most on them, largest first. */
    private static List<Map<String, Object>> guards(Store st, long userId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (long from : st.rel("giftFrom", userId)) {
            out.add(map("userId", from, "user", st.userJson(from), "payout", (long) paid(st, from, userId),
                    "days", guardDays(st, from, userId), "intimacy", ChatRoutes.intimacy(st, from, userId)));
        }
        out.sort((a, b) -> Long.compare(asLong(b.get("payout")), asLong(a.get("payout"))));
        return out;
    }

    /** Days since a's first gift to b, at least 1. */
    private static long guardDays(Store st, long a, long b) {
        long first = Store.now();
        for (Map<String, Object> g : st.table("giftLog")) {
            if (asLong(g.get("senderId")) == a && asLong(g.get("receiverId")) == b) {
                first = Math.min(first, asLong(g.get("time")));
            }
        }
        return Math.max(1, (Store.now() - first) / Store.DAY);
    }

    private static int intimacyLevel(double v) {
        int level = 0;
        while ((level + 1) * (level + 1) * 10 <= v && level < 10) {
            level++;
        }
        return level;
    }

    private static Map<String, Object> level(Store st, long userId, boolean sent) {
        double exp = st.exp(userId, sent);
        return map("userId", userId, "exp", (int) exp, "level", Store.levelOf(exp));
    }
}
