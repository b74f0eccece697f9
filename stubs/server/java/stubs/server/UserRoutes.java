// Stand-in for the app's backend: the user's own data — profile (user/mine), settings, account and
// coin logs, certification, blocks, tones, videos, voice, medals, reputation and withdraw state.
package stubs.server;

import static stubs.server.Store.asLong;
import static stubs.server.Store.map;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

final class UserRoutes {
    private UserRoutes() {
    }

    private static final String[] PROFILE = {"nickName", "portrait", "gender", "sign", "region", "birthday", "job", "star"};

    static void register(BackendStandIn s) {
        Store st = s.store;
        // ---- profile
        s.on("/api/user/mine/userInfo", r -> self(r.me()));
        s.on("/api/user/mine/updateUserInfo", r -> {
            Store.User u = r.me();
            for (String k : PROFILE) {
                if (r.has(k)) {
                    String v = r.str(k);
                    u.info.put(k, k.equals("gender") || k.equals("star") ? (Object) r.integer(k, 0)
                            : k.equals("birthday") ? (Object) r.lng(k) : v);
                }
            }
            return self(u);
        });
        s.on("/api/user/mine/random_nickname", r -> {
            // the app's values: 1 a man, 0 a woman (SexPickListener)
            String[] first = r.integer("gender", 0) == 1 ? new String[]{"Leo", "Kai", "Max", "Ren", "Tom"} : new String[]{"Lily", "Rosa", "Mia", "Yuki", "Nina"};
            String name;
            do {
                name = first[ThreadLocalRandom.current().nextInt(first.length)] + ThreadLocalRandom.current().nextInt(1000, 10000);
            } while (nameTaken(st, name));
            return map("nickname", name, "nickName", name);
        });
        s.on("/api/user/mine/bindInviteCode", r -> bindInvite(r, r.str("inviteCode")));
        s.on("/api/user/mine/max_charge", r -> {
            double max = 0;
            for (Map<String, Object> o : st.orders.values()) {
                if (asLong(o.get("userId")) == r.me().id && Boolean.TRUE.equals(o.get("paid"))) {
                    max = Math.max(max, ((Number) o.get("price")).doubleValue());
                }
            }
            return map("max", max, "num", max, "amount", max);
        });
        s.on("/api/user/mine/rating", r -> {
            Store.User u = r.me();
            int rating = Math.min(5, u.logs.size() / 5);
            return map("rating", rating, "icon", "", "nextRatingTime", Store.now() + Store.DAY);
        });

        // ---- settings: each set path keeps its "allow", the info paths read it back
        String[][] toggles = {{"show_level", "showMyLevel"}, {"show_medal", "showMedal"}, {"position", "show"},
                {"show_guard", "showGuard"}, {"opposite_sex_recommend", "oppositeSexRecommend"}, {"content_notification", "contentNotification"}};
        for (String[] t : toggles) {
            s.on("/api/user/setting/" + t[0], r -> {
                Store.User u = r.me();
                u.settings.put(t[1], r.bool("allow", false));
                if (t[1].equals("showMyLevel")) {
                    u.info.put("isShowMyLevel", r.bool("allow", false));
                } else if (t[1].equals("showMedal")) {
                    u.info.put("showMedal", r.bool("allow", false));
                }
                return map(t[1], r.bool("allow", false));
            });
            if (t[0].startsWith("show_level") || t[0].startsWith("show_medal") || t[0].equals("position")) {
                s.on("/api/user/setting/" + t[0] + "/info", r -> map(t[1], r.me().settings.getOrDefault(t[1], true)));
            }
        }
        s.on("/api/user/setting/info", r -> {
            Store.User u = r.me();
            Map<String, Object> m = map();
            for (String[] t : toggles) {
                m.put(t[1], u.settings.getOrDefault(t[1], true));
            }
            return m;
        });

        // ---- account
        s.on("/api/user/account/logs", r -> {
            Store.User u = r.me();
            int coinId = r.integer("coinId", 1);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> l : u.logs) {
                if (asLong(l.get("coinId")) == coinId && inRange(r, l) && (!r.has("category") || asLong(l.get("category")) == r.lng("category"))) {
                    rows.add(l);
                }
            }
            return map("logs", r.page(rows));
        });
        s.on("/api/user/account/logs/sum", r -> {
            double sum = 0;
            for (Map<String, Object> l : r.me().logs) {
                if (asLong(l.get("coinId")) == r.integer("coinId", 1) && inRange(r, l)
                        && (!r.has("category") || asLong(l.get("category")) == r.lng("category"))) {
                    sum += ((Number) l.get("num")).doubleValue();
                }
            }
            return map("sum", String.valueOf(sum));
        });
        s.on("/api/user/account/today", r -> {
            double sum = 0;
            long dayStart = Store.now() - Store.now() % Store.DAY;
            for (Map<String, Object> l : r.me().logs) {
                if (asLong(l.get("coinId")) == r.integer("coinId", 2) && asLong(l.get("time")) >= dayStart && ((Number) l.get("num")).doubleValue() > 0) {
                    sum += ((Number) l.get("num")).doubleValue();
                }
            }
            return map("value", sum, "num", sum);
        });
        s.on("/api/user/account/exchange_logs", r -> map("logs", r.page(st.rowsOf("exchange", r.me().id))));
        s.on("/api/user/account/bag/logs", r -> map("logs", r.page(st.rowsOf("bagLog", r.me().id))));
        s.on("/api/user/account/wechat/buy/list", r -> map("logs", r.page(st.rowsOf("wechatBuy", r.me().id))));
        s.on("/api/user/account/free/msg/num", r -> freeMessages(r.me()));
        s.on("/api/user/account/free/msg/info", r -> map("userId", r.lng("userId", r.me().id), "free", freeMessages(r.me()),
                "price", st.user(r.lng("userId", r.me().id)).settings.getOrDefault("messagePrice", 0)));
        s.on("/api/user/account/coupon", r -> {
            List<Map<String, Object>> coupons = st.rowsOf("coupon", r.me().id);
            Map<String, Object> c = coupons.isEmpty() ? null : coupons.get(0);
            return map("isNull", c == null, "coupon", c == null ? null : c.get("coupon"), "discount", c == null ? null : c.get("discount"),
                    "title", c == null ? null : c.get("title"), "tips", c == null ? null : c.get("tips"), "vipFree", asLong(r.me().info.get("vip")) > 0 ? 1 : 0);
        });
        s.on("/api/user/account/relationship/limit", r -> st.rel("newRelation", r.me().id).size() >= 20);

        // ---- certification
        s.on("/api/user/certify/id", r -> {
            Map<String, Object> c = st.add("certify", r.me().id, map("name", r.str("name"), "number", r.str("number"), "state", 1,
                    "certifyId", "C" + st.newId()));
            return map("certifyId", c.get("certifyId"), "url", st.baseUrl + "/certify/" + c.get("certifyId"));
        });
        s.on("/api/user/certify", r -> {
            Map<String, Object> c = st.add("certify", r.me().id, map("name", r.str("name", ""), "number", r.str("number", ""),
                    "certifyType", r.integer("certifyType", 0), "state", 1, "certifyId", "C" + st.newId()));
            return map("certifyId", c.get("certifyId"), "state", 1);
        });
        // no face verification service here: a bare certifyId proves nothing
        s.on("/api/user/certify/verify", r -> {
            throw new BackendStandIn.Fail(BackendStandIn.FAIL, "face verification is not available");
        });
        s.on("/api/user/certify/state", r -> {
            List<Map<String, Object>> c = st.rowsOf("certify", r.me().id);
            return map("state", c.isEmpty() ? 0 : c.get(0).get("state"), "artificial", c.isEmpty() ? null : String.valueOf(c.get(0).get("certifyType")));
        });
        s.on("/api/user/certify/type", r -> {
            // a manual review is under way while a submitted certification waits
            boolean pending = false;
            for (Map<String, Object> c : st.rowsOf("certify", r.me().id)) {
                pending |= asLong(c.get("state")) == 1;
            }
            return map("type", r.integer("type", 0), "artificial", pending);
        });
        s.on("/api/user/cheating/verify", r -> {
            throw new BackendStandIn.Fail(BackendStandIn.FAIL, "face verification is not available");
        });

        // ---- blocks, bans, invisibility
        s.on("/api/user/block/add", r -> {
            st.rel("block", r.me().id).add(r.lng("targetUserId"));
            return map("targetUserId", r.lng("targetUserId"));
        });
        s.on("/api/user/block/remove", r -> {
            st.rel("block", r.me().id).remove(r.lng("targetUserId"));
            return map("targetUserId", r.lng("targetUserId"));
        });
        s.on("/api/user/block/list", r -> map("users", r.page(userRows(st, st.rel("block", r.me().id)))));
        s.on("/api/user/ban/list", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> b : r.page(st.table("ban"))) {
                out.add(map("id", b.get("id"), "userId", b.get("userId"), "banTime", b.get("time"), "reason", b.get("reason")));
            }
            return map("users", out);
        });
        s.on("/api/user/ban/state", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (long id : r.ids("userIds")) {
                boolean banned = false;
                for (Map<String, Object> b : st.table("ban")) {
                    banned |= asLong(b.get("userId")) == id;
                }
                out.add(map("userId", id, "ban", banned));
            }
            return map("users", out);
        });
        s.on("/api/online/edit", r -> {
            Store.User u = r.me();
            long him = r.lng("himUserId");
            if (r.integer("type", 1) == 1) {
                st.rel("invisible", u.id).add(him);
            } else {
                st.rel("invisible", u.id).remove(him);
            }
            return map("userId", u.id, "himUserId", him, "type", r.integer("type", 1));
        });
        s.on("/api/online/isYinShen", r -> st.rel("invisible", r.lng("userId", r.me().id)).contains(r.lng("himUserId")));
        s.on("/api/online/ysList", r -> map("users", r.page(userRows(st, st.rel("invisible", r.lng("userId", r.me().id))))));
        s.on("/api/user/feedback", r -> {
            Map<String, Object> f = st.add("feedback", r.me().id, map("type", r.integer("type", 0), "content", r.str("content"),
                    "images", r.list("images"), "contact", r.str("contact", "")));
            return map("id", f.get("id"));
        });
        s.on("/api/user/call/free/setting", r -> map("free", r.me().settings.getOrDefault("callFree", false),
                "num", freeMessages(r.me())));

        // ---- tones, videos, voice
        s.on("/api/user/tone/upload", r -> st.add("tone", r.me().id, map("name", r.str("name"), "duration", r.lng("duration", 0),
                "url", r.str("url"), "isInUse", false)));
        s.on("/api/user/tone/list", r -> map("tones", r.page(st.rowsOf("tone", r.me().id))));
        s.on("/api/user/tone/delete", r -> {
            Map<String, Object> t = own(st, "tone", r.lng("toneId"), r.me().id);
            st.table("tone").remove(t);
            return map("id", t.get("id"));
        });
        s.on("/api/user/tone/use", r -> {
            Map<String, Object> t = own(st, "tone", r.lng("toneId"), r.me().id);
            for (Map<String, Object> o : st.rowsOf("tone", r.me().id)) {
                o.put("isInUse", false);
            }
            t.put("isInUse", r.bool("use", true));
            return t;
        });
        s.on("/api/user/video/upload", r -> {
            Store.User u = r.me();
            st.table("video").removeIf(v -> asLong(v.get("userId")) == u.id);
            return st.add("video", u.id, map("url", r.str("url"), "duration", r.lng("duration", 0), "state", 1));
        });
        s.on("/api/user/video/del", r -> st.table("video").removeIf(v -> asLong(v.get("userId")) == r.me().id && r.str("url").equals(v.get("url"))));
        s.on("/api/user/video/my", r -> {
            List<Map<String, Object>> v = st.rowsOf("video", r.me().id);
            return v.isEmpty() ? map("success", false, "state", 0) : map("success", true, "state", v.get(0).get("state"), "video", v.get(0));
        });
        s.on("/api/user/video/info", r -> {
            List<Map<String, Object>> v = st.rowsOf("video", r.lng("userId", r.me().id));
            return v.isEmpty() ? map("users", List.of()) : map("users", v, "url", v.get(0).get("url"), "duration", v.get(0).get("duration"));
        });
        s.on("/api/user/voice/report", r -> {
            Store.User u = r.me();
            st.table("voice").removeIf(v -> asLong(v.get("userId")) == u.id);
            return st.add("voice", u.id, map("url", r.str("url"), "duration", r.integer("duration", 0)));
        });
        s.on("/api/user/voice/info", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            // one entry per asked user: the latest voice, or none (null url)
            for (long id : r.ids("userIds")) {
                List<Map<String, Object>> voices = st.rowsOf("voice", id);
                out.add(voices.isEmpty() ? map("userId", id, "url", null, "duration", 0) : voices.get(voices.size() - 1));
            }
            return map("users", out);
        });
        s.on("/api/user/voice/templates", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> t : st.table("voiceTemplate")) {
                out.add(t.get("content"));
            }
            return map("templates", out);
        });

        // ---- medals, reputation, withdraw
        s.on("/api/user/medal/config", r -> map("medals", st.table("medal")));
        s.on("/api/user/medal/owned", r -> map("medals", new ArrayList<>(st.rel("medal", r.lng("userId", r.me().id)))));
        s.on("/api/user/reputation/info", r -> map("value", r.me().balance(3), "level", (int) (r.me().balance(3) / 100)));
        s.on("/api/user/reputation/config", r -> map("levels", List.of(map("level", 1, "value", 100), map("level", 2, "value", 500))));
        s.on("/api/user/reputation/withdraw", r -> {
            Store.User u = r.me();
            int level = r.integer("level", 1);
            double need = level == 2 ? 500 : 100;
            u.spend(3, need, "reputation withdraw");
            return st.add("reputationWithdraw", u.id, map("level", level, "num", need));
        });
        s.on("/api/user/reputation/withdraw_log", r -> map("logs", r.page(st.rowsOf("reputationWithdraw", r.me().id))));
        s.on("/api/trans/withdraw/is_withdraw", r -> map("withdraw", !st.rowsOf("withdraw", r.me().id).isEmpty()));
        s.on("/api/trans/withdraw/state", r -> map("state", r.me().balance(2) > 0));
    }

    /** The self view: public fields plus phone, account and what is bound. */
    static Map<String, Object> self(Store.User u) {
        Map<String, Object> m = u.json();
        m.put("uid", u.id);
        m.put("phone", u.phone);
        m.put("account", u.account);
        m.put("passwordSet", u.password != null);
        m.put("weChatBound", u.settings.containsKey("third1"));
        m.put("qqBound", u.settings.containsKey("third2"));
        m.put("alipayBound", u.settings.containsKey("alipay"));
        return m;
    }

    static Object bindInvite(Req r, String code) {
        Store.User u = r.me();
        for (Store.User other : r.store.users.values()) {
            if (code.equals(other.info.get("chatNo")) && other.id != u.id) {
                if (u.settings.containsKey("inviter")) {
                    throw new BackendStandIn.Fail(BackendStandIn.FAIL, "already bound");
                }
                u.settings.put("inviter", other.id);
                r.store.rel("invited", other.id).add(u.id);
                return map("userId", other.id);
            }
        }
        throw new BackendStandIn.Fail(BackendStandIn.NAME_OR_ID_INVALID, "invite code invalid");
    }

    static List<Map<String, Object>> userRows(Store st, Iterable<Long> ids) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (long id : ids) {
            Map<String, Object> u = st.userJson(id);
            if (u != null) {
                out.add(map("id", id, "userId", id, "nickname", u.get("nickName"), "avatar", u.get("portrait"), "user", u));
            }
        }
        return out;
    }

    static Map<String, Object> own(Store st, String table, long id, long owner) {
        Map<String, Object> row = st.row(table, id);
        if (asLong(row.get("userId")) != owner) {
            throw new BackendStandIn.Fail(BackendStandIn.FAIL, "not yours");
        }
        return row;
    }

    /** Free messages left today: 5 a day, less the ones sent. */
    static int freeMessages(Store.User u) {
        long day = Store.now() / Store.DAY;
        return Math.max(0, 5 - (int) (asLong(u.settings.get("freeMsgDay")) == day ? asLong(u.settings.get("freeMsgUsed")) : 0));
    }

    private static boolean nameTaken(Store st, String name) {
        for (Store.User u : st.users.values()) {
            if (name.equals(u.info.get("nickName"))) {
                return true;
            }
        }
        return false;
    }

    private static boolean inRange(Req r, Map<String, Object> log) {
        long t = asLong(log.get("time"));
        return (!r.has("startTime") || t >= r.lng("startTime")) && (!r.has("endTime") || t <= r.lng("endTime"));
    }
}
