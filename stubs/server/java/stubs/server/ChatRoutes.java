// Stand-in for the app's backend: one-to-one chat — calls (chat/call), accosts, stickers, the club
// dare game, auto greetings (user/greet) and invitations. The caller hears of the callee's answer as
// the server tells it: the call result (7001 agreed with the channel, 7002 refused), then the billing
// start (7003, to both sides) once the call has run for two seconds.
package stubs.server;

import static stubs.server.Store.asLong;
import static stubs.server.Store.map;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

final class ChatRoutes {
    private ChatRoutes() {
    }

    static void register(BackendStandIn s) {
        Store st = s.store;
        // ---- calls: apply -> agree/refuse/cancel -> end; the caller pays the callee's price a minute
        s.on("/api/chat/call/apply", r -> newCall(s, r, r.lng("userId"), r.integer("type", 1)));
        s.on("/api/chat/call/back", r -> newCall(s, r, r.lng("userId"), r.integer("type", 1)));
        s.on("/api/chat/call/apply/video", r -> {
            // a call the server recommended (notifyId); one the user declined can't be placed
            long notifyId = r.lng("notifyId");
            if (st.rel("declinedRecommend", r.me().id).contains(notifyId)) {
                throw new BackendStandIn.Fail(BackendStandIn.FAIL, "recommended call declined");
            }
            Map<String, Object> out = newCall(s, r, r.lng("userId"), 2);
            st.row("call", asLong(out.get("callId"))).put("notifyId", notifyId);
            return out;
        });
        s.on("/api/chat/call/apply/video/variable", r -> newCall(s, r, r.lng("userId"), 2));
        s.on("/api/chat/call/agree", r -> {
            Map<String, Object> call = call(r);
            if (asLong(call.get("toId")) != r.me().id || asLong(call.get("state")) != 0) {
                throw new BackendStandIn.Fail(BackendStandIn.FAIL, "call not waiting for you");
            }
            call.put("state", 1);
            call.put("startTime", Store.now());
            // the channel to join, as the JSON text the app reads for its call's kind
            String channel = "{\"channel\":\"call" + call.get("id") + "\",\"token\":\"call" + call.get("id") + "\"}";
            boolean voice = ((Number) call.get("type")).intValue() == 1;
            long caller = asLong(call.get("userId"));
            s.pushTo(caller, 7001, map("callId", call.get("id"), "userId", caller, "user", st.userJson(r.me().id),
                    voice ? "voice" : "video", channel));
            billingStart(s, call, 1, caller, asLong(call.get("toId")));
            return map("callId", call.get("id"), "voice", voice ? channel : null, "video", voice ? null : channel, "channel", "call" + call.get("id"));
        });
        s.on("/api/chat/call/refuse", r -> {
            Map<String, Object> call = call(r);
            if (asLong(call.get("toId")) == r.me().id) {
                s.pushTo(asLong(call.get("userId")), 7002, map("callId", call.get("id")));
            }
            return closeCall(r, call, 2);
        });
        s.on("/api/chat/call/cancel", r -> closeCall(r, call(r), 3));
        s.on("/api/chat/call/cancel/video", r -> {
            // declines the recommended call (notifyId), closing the call placed from it if it still waits
            long notifyId = r.lng("notifyId");
            st.rel("declinedRecommend", r.me().id).add(notifyId);
            for (Map<String, Object> c : st.rowsOf("call", r.me().id)) {
                if (asLong(c.get("state")) == 0 && asLong(c.get("notifyId")) == notifyId) {
                    closeCall(r, c, 3);
                }
            }
            return map("notifyId", notifyId);
        });
        s.on("/api/chat/call/end", r -> {
            Map<String, Object> call = call(r);
            if (asLong(call.get("state")) != 1) {
                return closeCall(r, call, 3);
            }
            long minutes = Math.max(1, (Store.now() - asLong(call.get("startTime")) + 59_999) / 60_000);
            Store.User from = st.user(asLong(call.get("userId")));
            double cost = Math.min(from.balance(1), minutes * ((Number) call.get("price")).doubleValue());
            if (cost > 0) {
                from.spend(1, cost, "call");
                st.user(asLong(call.get("toId"))).credit(2, cost, "call");
            }
            call.put("cost", cost);
            call.put("duration", (Store.now() - asLong(call.get("startTime"))) / 1000);
            return closeCall(r, call, 4);
        });
        s.on("/api/chat/call/price", r -> price(st, r.lng("userId")));
        s.on("/api/chat/call/price/now", r -> {
            Map<String, Object> call = call(r);
            return map("price", call.get("price"), "callId", call.get("id"));
        });
        s.on("/api/chat/call/intimacy", r -> map("intimacy", intimacy(st, r.me().id, r.lng("userId"))));
        s.on("/api/chat/call/detect_face", r -> {
            call(r).put("face", true);
            return map("callId", r.lng("callId"));
        });
        s.on("/api/chat/call/no_face", r -> {
            call(r).put("face", false);
            return map("callId", r.lng("callId"));
        });
        s.on("/api/chat/call/refuse_video_count", r -> {
            int n = 0;
            for (Map<String, Object> c : st.table("call")) {
                n += asLong(c.get("toId")) == r.me().id && asLong(c.get("state")) == 2 && asLong(c.get("type")) == 2
                        && asLong(c.get("time")) >= Store.now() - Store.now() % Store.DAY ? 1 : 0;
            }
            return map("count", n, "num", n);
        });
        s.on("/api/chat/call/random/video_match_user", r -> {
            Store.User me = r.me();
            List<Store.User> others = new ArrayList<>();
            for (Store.User u : st.users.values()) {
                if (u.id != me.id && !st.rel("block", me.id).contains(u.id) && !Boolean.TRUE.equals(u.info.get("robot"))) {
                    others.add(u);
                }
            }
            if (others.isEmpty()) {
                throw new BackendStandIn.Fail(BackendStandIn.NOT_FOUND, "nobody to match");
            }
            Collections.shuffle(others);
            return map("userId", others.get(0).id, "user", others.get(0).json(), "price", price(st, others.get(0).id).get("videoPrice"));
        });

        // ---- accost, stickers
        s.on("/api/chat/accost", r -> {
            Store.User me = r.me();
            List<Long> done = new ArrayList<>();
            for (long id : r.ids("userIds")) {
                if (st.users.containsKey(id) && id != me.id && st.rel("accost", me.id).add(id)) {
                    done.add(id);
                    st.rel("newRelation", me.id).add(id);
                }
            }
            return map("userIds", done, "num", done.size());
        });
        s.on("/api/chat/stickers", r -> map("packets", st.table("stickerPacket")));

        // ---- club dare: a packet of gifts that members take with a task to do
        s.on("/api/chat/club/dare/play", r -> {
            Store.User me = r.me();
            int giftNum = r.integer("giftNum", 1);
            me.spend(1, giftNum, "dare");
            Map<String, Object> packet = st.add("darePacket", me.id, map("groupId", r.str("groupId"), "giftNum", giftNum,
                    "packetNum", r.integer("packetNum", 1), "punishNum", r.integer("punishNum", 0), "taskType", r.integer("taskType", 0),
                    "taskContent", r.str("taskContent", ""), "gameType", r.integer("gameType", 0)));
            return map("packetId", packet.get("id"));
        });
        s.on("/api/chat/club/dare/task/info", r -> {
            Map<String, Object> packet = st.row("darePacket", r.lng("packetId"));
            Map<String, Object> out = new java.util.LinkedHashMap<>(packet);
            out.put("tasks", tasksOf(st, asLong(packet.get("id"))));
            return out;
        });
        s.on("/api/chat/club/dare/task/submit", r -> {
            Map<String, Object> task = UserRoutes.own(st, "dareTask", r.lng("dareId"), r.me().id);
            task.put("desc", r.str("desc", ""));
            task.put("urls", r.list("urls"));
            task.put("done", true);
            return task;
        });
        s.on("/api/chat/club/dare/task/undone", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> t : st.rowsOf("dareTask", r.me().id)) {
                if (!Boolean.TRUE.equals(t.get("done")) && r.str("groupId").equals(t.get("groupId"))) {
                    out.add(t);
                }
            }
            return map("tasks", out);
        });
        s.on("/api/chat/club/dare/task/users", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> t : tasksOf(st, r.lng("packetId"))) {
                out.add(map("user", st.userJson(asLong(t.get("userId"))), "task", t));
            }
            return map("users", out);
        });
        s.on("/api/chat/club/dare/templates", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> p : st.table("darePacket")) {
                if (asLong(p.get("gameType")) == r.integer("gameType", 0) && !"".equals(p.get("taskContent"))) {
                    out.add(map("content", p.get("taskContent"), "taskType", p.get("taskType")));
                }
            }
            return map("templates", out);
        });

        // ---- auto greetings: the user's texts, images and audios, and a running greet session
        s.on("/api/user/greet/config", r -> {
            // the app loads it with its other configs before sign-in: without a user it holds the defaults
            if (r.token == null || !st.tokens.containsKey(r.token)) {
                return map("certified", false, "realPerson", false, "newRelationshipLimit", 20, "unreadMessageCount", 0,
                        "videoRefuseCount", 0, "withdraw", false, "callNotifySwitch", "1");
            }
            Store.User me = r.me();
            int refused = 0;
            for (Map<String, Object> c : st.table("call")) {
                refused += asLong(c.get("toId")) == me.id && asLong(c.get("state")) == 2 ? 1 : 0;
            }
            return map("certified", Boolean.TRUE.equals(me.info.get("isCertified")), "realPerson", Boolean.TRUE.equals(me.info.get("isRealPerson")),
                    "newRelationshipLimit", Math.max(0, 20 - st.rel("newRelation", me.id).size()), "unreadMessageCount", 0,
                    "videoRefuseCount", refused, "withdraw", !st.rowsOf("withdraw", me.id).isEmpty(),
                    "callNotifySwitch", String.valueOf(me.settings.getOrDefault("callNotifySwitch", "1")));
        });
        s.on("/api/user/greet/start", r -> {
            Store.User me = r.me();
            if (st.rowsOf("greetText", me.id).isEmpty() && st.rowsOf("greetImage", me.id).isEmpty() && st.rowsOf("greetAudio", me.id).isEmpty()) {
                throw new BackendStandIn.Fail(BackendStandIn.FAIL, "add a greeting first");
            }
            long id = st.newId();
            me.settings.put("greetId", id);
            return map("greetId", id);
        });
        s.on("/api/user/greet/stop", r -> map("greetId", r.me().settings.remove("greetId")));
        s.on("/api/user/greet/info", r -> map("greetId", asLong(r.me().settings.get("greetId"))));
        s.on("/api/user/greet/texts", r -> map("texts", st.rowsOf("greetText", r.me().id)));
        s.on("/api/user/greet/images", r -> {
            List<Map<String, Object>> images = st.rowsOf("greetImage", r.me().id);
            return map("images", images, "empty", images.isEmpty());
        });
        s.on("/api/user/greet/audios", r -> map("audios", st.rowsOf("greetAudio", r.me().id)));
        // no reviewer here: a greeting passes review (state 2; 1 is under review) as it is added
        s.on("/api/user/greet/add_text", r -> st.add("greetText", r.me().id, map("text", r.str("text"), "state", 2)));
        s.on("/api/user/greet/add_image", r -> st.add("greetImage", r.me().id, map("url", r.str("url"),
                "width", r.integer("width", 0), "height", r.integer("height", 0), "state", 2)));
        s.on("/api/user/greet/add_audio", r -> st.add("greetAudio", r.me().id, map("url", r.str("url"), "duration", r.lng("duration", 0), "state", 2)));
        s.on("/api/user/greet/delete", r -> {
            long id = r.lng("id");
            long me = r.me().id;
            boolean removed = false;
            for (String t : new String[]{"greetText", "greetImage", "greetAudio"}) {
                removed |= st.table(t).removeIf(x -> asLong(x.get("id")) == id && asLong(x.get("userId")) == me);
            }
            if (!removed) {
                throw new BackendStandIn.Fail(BackendStandIn.NOT_FOUND, "no greeting " + id);
            }
            return map("id", id);
        });

        // ---- invitations: a user's code is their chatNo
        s.on("/api/user/invitation/bind", r -> UserRoutes.bindInvite(r, r.str("code")));
        s.on("/api/user/invitation/user_info", r -> map("code", r.me().info.get("chatNo"), "needBind", !r.me().settings.containsKey("inviter")));
        s.on("/api/user/invitation/parent", r -> {
            Object inviter = r.me().settings.get("inviter");
            return inviter == null ? null : st.userJson(asLong(inviter));
        });
        s.on("/api/user/invitation/info", r -> {
            List<String> today = new ArrayList<>(), total = new ArrayList<>();
            long dayStart = Store.now() - Store.now() % Store.DAY;
            for (long id : st.rel("invited", r.me().id)) {
                total.add(String.valueOf(id));
                if (asLong(st.user(id).settings.get("registerTime")) >= dayStart) {
                    today.add(String.valueOf(id));
                }
            }
            return map("todayUsers", today.size(), "totalUsers", total.size());
        });
        s.on("/api/user/invitation/users", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (long id : st.rel("invited", r.me().id)) {
                rows.add(map("id", id, "userId", id, "time", st.user(id).settings.get("registerTime"), "user", st.userJson(id)));
            }
            return map("users", r.page(rows));
        });
        s.on("/api/user/apply/list", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (long id : st.rel("invited", r.me().id)) {
                Map<String, Object> u = st.userJson(id);
                rows.add(map("id", id, "userId", id, "nickname", u.get("nickName"), "avatar", u.get("portrait"), "status", 1, "statusStr", "bound"));
            }
            return map("list", r.page(rows));
        });
        s.on("/api/user/invitation/income/detail", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (long id : st.rel("invited", r.me().id)) {
                rows.add(map("id", id, "userId", id, "amount", (int) invitedIncome(st, id), "user", st.userJson(id)));
            }
            return map("users", r.page(rows));
        });
        s.on("/api/user/invitation/reward/rank_list", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Store.User u : st.users.values()) {
                double amount = 0;
                for (long id : st.rel("invited", u.id)) {
                    amount += invitedIncome(st, id);
                }
                if (amount > 0) {
                    rows.add(map("id", u.id, "userId", u.id, "amount", amount, "nickname", u.info.get("nickName"), "portrait", u.info.get("portrait")));
                }
            }
            rows.sort((a, b) -> Double.compare((double) b.get("amount"), (double) a.get("amount")));
            return map("users", r.page(rows));
        });
    }

    /** An inviter's share of what an invited user recharged: a tenth. */
    private static double invitedIncome(Store st, long invited) {
        double sum = 0;
        for (Map<String, Object> o : st.orders.values()) {
            if (asLong(o.get("userId")) == invited && Boolean.TRUE.equals(o.get("paid"))) {
                sum += ((Number) o.get("coin")).doubleValue() / 10;
            }
        }
        return sum;
    }

    private static List<Map<String, Object>> tasksOf(Store st, long packetId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> t : st.table("dareTask")) {
            if (asLong(t.get("packetId")) == packetId) {
                out.add(t);
            }
        }
        return out;
    }

    private static Map<String, Object> newCall(BackendStandIn s, Req r, long to, int type) {
        Store st = r.store;
        Store.User me = r.me();
        st.user(to);
        if (to == me.id || st.rel("block", to).contains(me.id)) {
            throw new BackendStandIn.Fail(BackendStandIn.FAIL, "cannot call this user");
        }
        double price = ((Number) price(st, to).get(type == 2 ? "videoPrice" : "voicePrice")).doubleValue();
        if (me.balance(1) < price) {
            throw new BackendStandIn.Fail(BackendStandIn.NOT_ENOUGH_MONEY, "not enough money");
        }
        Map<String, Object> call = st.add("call", me.id, map("toId", to, "type", type, "price", price, "state", 0));
        st.rel("newRelation", me.id).add(to);
        // the callee's app hears of the call as a call order (7000) open for half a minute
        s.pushTo(to, 7000, map("callId", call.get("id"), "consumerUserId", me.id, "endTime", Store.now() + 30_000,
                "from", r.integer("from", 1), "type", type, "user", me.json()));
        return map("callId", call.get("id"), "id", call.get("id"), "price", price, "user", st.userJson(to));
    }

    /** Two seconds after a call (or match) was agreed, if it is still in its running state, both sides get the billing start (7003). */
    static void billingStart(BackendStandIn s, Map<String, Object> call, int running, long caller, long callee) {
        CompletableFuture.delayedExecutor(2, TimeUnit.SECONDS).execute(() -> {
            synchronized (s.store) {
                if (asLong(call.get("state")) != running) {
                    return;
                }
            }
            s.pushTo(caller, 7003, map("callId", call.get("id")));
            s.pushTo(callee, 7003, map("callId", call.get("id")));
        });
    }

    private static Map<String, Object> call(Req r) {
        Map<String, Object> call = r.store.row("call", r.lng("callId"));
        long me = r.me().id;
        if (asLong(call.get("userId")) != me && asLong(call.get("toId")) != me) {
            throw new BackendStandIn.Fail(BackendStandIn.FAIL, "not your call");
        }
        return call;
    }

    private static Map<String, Object> closeCall(Req r, Map<String, Object> call, int state) {
        call.put("state", state);
        call.put("endTime", Store.now());
        return map("callId", call.get("id"), "state", state, "cost", call.getOrDefault("cost", 0.0), "duration", call.getOrDefault("duration", 0L));
    }

    /** A user's call prices, as their chat settings keep them (free until set). */
    static Map<String, Object> price(Store st, long userId) {
        Store.User u = st.user(userId);
        return map("userId", userId, "voicePrice", u.settings.getOrDefault("voicePrice", 0.0), "videoPrice", u.settings.getOrDefault("videoPrice", 0.0),
                "price", u.settings.getOrDefault("videoPrice", 0.0), "messagePrice", u.settings.getOrDefault("messagePrice", 0.0));
    }

    /** Intimacy between two users: the value of the gifts and calls between them. */
    static double intimacy(Store st, long a, long b) {
        double sum = 0;
        for (Map<String, Object> g : st.table("giftLog")) {
            long from = asLong(g.get("senderId")), to = asLong(g.get("receiverId"));
            if ((from == a && to == b) || (from == b && to == a)) {
                sum += ((Number) g.get("price")).doubleValue();
            }
        }
        for (Map<String, Object> c : st.table("call")) {
            long from = asLong(c.get("userId")), to = asLong(c.get("toId"));
            if ((from == a && to == b) || (from == b && to == a)) {
                sum += ((Number) c.getOrDefault("cost", 0.0)).doubleValue();
            }
        }
        return sum;
    }
}
