// Stand-in for the app's backend: voice rooms (voiceroom/*) — rooms and their seats, members,
// black/ban lists, counters, timers and PK — with their gifts, boxes, eggs, matching and the
// guess and sing-first games.
package stubs.server;

import static stubs.server.Store.asLong;
import static stubs.server.Store.map;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ThreadLocalRandom;

final class RoomRoutes {
    /** How many of its gift a box holds. */
    static final int BOX_GIFTS = 10;

    private RoomRoutes() {
    }

    static void register(BackendStandIn s) {
        Store st = s.store;
        // ---- rooms
        s.on("/api/voiceroom/open", r -> {
            Store.User me = r.me();
            Store.Room room = r.has("roomId") && st.rooms.containsKey(r.lng("roomId")) ? room(r) : null;
            if (room == null) {
                room = new Store.Room(st.newId(), me.id);
                room.info.putAll(map("name", "Room " + room.id, "topic", "", "desc", "", "notice", "", "cover", me.info.get("portrait"),
                        "bgImg", "", "micUseType", 0, "password", "", "type", 0));
                st.rooms.put(room.id, room);
            } else if (room.ownerId != me.id) {
                throw new BackendStandIn.Fail(BackendStandIn.ROOM_NO_PERMISSION, "not your room");
            }
            room.info.put("isOpen", true);
            room.info.put("mode", r.integer("mode", 0));
            room.info.put("gameId", r.integer("gameId", 0));
            return map("roomId", room.id, "id", room.id);
        });
        s.on("/api/voiceroom/detail", r -> {
            Store.User me = r.me();
            Store.Room room = room(r);
            if (room.ownerId != me.id) {
                if (!Boolean.TRUE.equals(room.info.get("isOpen"))) {
                    throw new BackendStandIn.Fail(1015, "room not open");
                }
                if (room.black.contains(me.id)) {
                    throw new BackendStandIn.Fail(BackendStandIn.ROOM_NO_PERMISSION, "blacklisted");
                }
                String password = String.valueOf(room.info.get("password"));
                if (!password.isEmpty() && !room.members.contains(me.id)) {
                    if (!r.has("password")) {
                        throw new BackendStandIn.Fail(BackendStandIn.ROOM_NEED_PASSWORD, "room needs password");
                    }
                    if (!password.equals(r.str("password"))) {
                        throw new BackendStandIn.Fail(BackendStandIn.ROOM_WRONG_PASSWORD, "wrong password");
                    }
                }
            }
            for (Store.Room other : st.rooms.values()) {
                if (other != room) {
                    leave(other, me.id);
                }
            }
            room.members.add(me.id);
            return detail(st, room, me.id);
        });
        s.on("/api/voiceroom/info", r -> detail(st, room(r), r.me().id));
        s.on("/api/voiceroom/brief", r -> {
            Map<String, Object> brief = roomJson(room(r));
            brief.put("seats", detail(st, room(r), r.me().id).get("seats"));
            return brief;
        });
        s.on("/api/voiceroom/base_info", r -> {
            Store.User me = r.me();
            List<Map<String, Object>> own = ownRooms(st, me.id);
            Long in = null;
            for (Store.Room room : st.rooms.values()) {
                in = room.members.contains(me.id) ? (Long) room.id : in;
            }
            return map("rooms", own, "roomId", own.isEmpty() ? null : own.get(0).get("id"), "inRoomId", in);
        });
        s.on("/api/voiceroom/exit", r -> {
            Store.Room room = room(r);
            leave(room, r.me().id);
            return map("roomId", room.id);
        });
        s.on("/api/voiceroom/close", r -> {
            Store.Room room = owned(r);
            room.info.put("isOpen", false);
            room.members.clear();
            java.util.Arrays.fill(room.seats, null);
            room.info.put("endTime", Store.now());
            return map("roomId", room.id);
        });
        s.on("/api/voiceroom/update", r -> {
            Store.Room room = managed(r);
            for (String k : new String[]{"name", "topicId", "desc", "notice", "cover", "bgImg", "micUseType", "password"}) {
                if (r.params.containsKey(k)) {
                    room.info.put(k, k.equals("micUseType") || k.equals("topicId") ? (Object) r.integer(k, 0) : r.params.get(k));
                }
            }
            if (r.has("topicId")) {
                room.info.put("topic", "topic" + r.str("topicId"));
            }
            return roomJson(room);
        });
        s.on("/api/voiceroom/change_mode", r -> {
            Store.Room room = managed(r);
            room.info.put("mode", r.integer("mode", 0));
            room.info.put("gameId", r.integer("gameId", 0));
            room.info.remove("game");
            return map("roomId", room.id, "mode", room.info.get("mode"));
        });
        s.on("/api/voiceroom/own", r -> map("rooms", ownRooms(st, r.lng("userId", r.me().id))));
        s.on("/api/voiceroom/list", r -> {
            Map<Object, List<Map<String, Object>>> byTopic = new LinkedHashMap<>();
            for (Map<String, Object> room : openRooms(st)) {
                byTopic.computeIfAbsent(room.get("topicId") == null ? 0 : room.get("topicId"), k -> new ArrayList<>()).add(room);
            }
            List<Map<String, Object>> groups = new ArrayList<>();
            byTopic.forEach((k, v) -> groups.add(map("id", k, "name", v.get(0).get("topic"), "rooms", v)));
            return map("groups", groups);
        });
        s.on("/api/voiceroom/list/v2", r -> map("rooms", r.page(openRooms(st))));
        s.on("/api/voiceroom/list/v3", r -> map("rooms", r.page(openRooms(st))));
        s.on("/api/voiceroom/recommend", r -> map("rooms", openRooms(st)));
        s.on("/api/voiceroom/search", r -> {
            String key = r.str("keyword");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> room : openRooms(st)) {
                if (String.valueOf(room.get("name")).contains(key) || String.valueOf(room.get("id")).equals(key)) {
                    out.add(room);
                }
            }
            return map("rooms", r.page(out));
        });
        s.on("/api/voiceroom/config", r -> {
            List<Map<String, Object>> columns = new ArrayList<>();
            for (Map<String, Object> room : openRooms(st)) {
                Object topicId = room.get("topicId");
                if (topicId != null && columns.stream().noneMatch(c -> c.get("id").equals(topicId))) {
                    columns.add(map("id", topicId, "name", room.get("topic")));
                }
            }
            return map("columns", columns, "hammers", hammers());
        });
        s.on("/api/voiceroom/user/online/list", r -> map("users", r.page(users(st, room(r).members))));
        s.on("/api/voiceroom/user/roomId", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (long id : r.ids("userIds")) {
                for (Store.Room room : st.rooms.values()) {
                    if (room.members.contains(id)) {
                        out.add(map("userId", id, "roomId", room.id));
                    }
                }
            }
            return map("users", out);
        });
        s.on("/api/voiceroom/user/info", r -> {
            Store.Room room = room(r);
            List<Map<String, Object>> out = new ArrayList<>();
            for (long id : r.ids("userIds")) {
                out.add(map("userId", id, "user", st.userJson(id), "role", role(st, room, id), "seatNo", room.seatOf(id),
                        "isBlack", room.black.contains(id), "isChatBan", room.chatBan.contains(id), "isMicBan", room.micBan.contains(id)));
            }
            return map("users", out);
        });
        s.on("/api/voiceroom/user/recommend", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Store.Room room : st.rooms.values()) {
                for (long id : room.members) {
                    if (id != r.me().id) {
                        out.add(map("user", st.userJson(id), "roomId", room.id));
                    }
                }
            }
            return map("users", out);
        });
        s.on("/api/voiceroom/todayStar", r -> map("users", st.giftRank(null, false)));
        s.on("/api/voiceroom/rankList", r -> map("list", st.giftRank(null, r.integer("type", 1) == 1)));
        s.on("/api/voiceroom/wealth/list", r -> map("list", st.giftRank("room" + r.lng("roomId"), true)));
        s.on("/api/voiceroom/charm/list", r -> map("list", st.giftRank("room" + r.lng("roomId"), false)));
        s.on("/api/voiceroom/income/stat", r -> {
            double sum = 0;
            int count = 0;
            for (Map<String, Object> g : st.table("giftLog")) {
                if (("room" + r.lng("roomId")).equals(g.get("where"))) {
                    sum += ((Number) g.get("price")).doubleValue();
                    count++;
                }
            }
            return map("income", sum, "count", count);
        });
        s.on("/api/voiceroom/game/notices", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Store.Room room : st.rooms.values()) {
                if (Boolean.TRUE.equals(room.info.get("isOpen")) && asLong(room.info.get("gameId")) != 0) {
                    out.add(map("roomId", room.id, "gameId", room.info.get("gameId"), "name", room.info.get("name")));
                }
            }
            return map("notices", out);
        });
        s.on("/api/voiceroom/collect", r -> {
            st.rel("roomCollect", r.me().id).add(room(r).id);
            return map("roomId", r.lng("roomId"));
        });
        s.on("/api/voiceroom/collect/cancel", r -> {
            st.rel("roomCollect", r.me().id).remove(r.lng("roomId"));
            return map("roomId", r.lng("roomId"));
        });
        s.on("/api/voiceroom/collect/list", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (long id : st.rel("roomCollect", r.me().id)) {
                out.add(roomJson(st.rooms.get(id)));
            }
            return map("rooms", r.page(out));
        });

        // ---- room settings: each flag call turns its flag over
        s.on("/api/voiceroom/admin_mode", r -> flip(managed(r), "adminMode"));
        s.on("/api/voiceroom/lock", r -> flip(managed(r), "isLock"));
        s.on("/api/voiceroom/seat", r -> flip(managed(r), "seatFlag"));
        s.on("/api/voiceroom/game", r -> flip(managed(r), "gameFlag"));
        s.on("/api/voiceroom/password", r -> flip(managed(r), "passwordFlag"));
        s.on("/api/voiceroom/notice/type", r -> flip(managed(r), "noticeTypeFlag"));
        s.on("/api/voiceroom/notice", r -> flipIn(managed(r), "noticeUsers", r.lng("userId")));
        s.on("/api/voiceroom/seat/timer", r -> flipIn(managed(r), "timerSeats", r.integer("seatNo", 0)));
        s.on("/api/voiceroom/seat/counter", r -> flipIn(managed(r), "counterSeats", r.integer("seatNo", 0)));
        s.on("/api/voiceroom/mute_time", r -> {
            managed(r).info.put("muteTime", r.integer("time", 0));
            return map("muteTime", r.integer("time", 0));
        });
        s.on("/api/voiceroom/kick_time", r -> {
            managed(r).info.put("kickTime", r.integer("time", 0));
            return map("kickTime", r.integer("time", 0));
        });
        // A text said in the room reaches everyone in it as notice 3015.
        s.on("/api/voiceroom/message/send", r -> {
            Store.User me = r.me();
            Store.Room room = room(r);
            if (!room.members.contains(me.id) || room.chatBan.contains(me.id)) {
                throw new BackendStandIn.Fail(BackendStandIn.ROOM_NO_PERMISSION, "may not chat in this room");
            }
            String content = r.str("content", "");
            if (content.trim().isEmpty()) {
                throw new BackendStandIn.Fail(BackendStandIn.PARAMS_ERROR, "empty content");
            }
            for (long id : new ArrayList<>(room.members)) {
                s.pushTo(id, 3015, map("roomId", room.id, "sender", me.json(), "content", content));
            }
            return map("roomId", room.id, "content", content);
        });

        // ---- people in the room
        s.on("/api/voiceroom/kick", r -> {
            Store.Room room = managed(r);
            leave(room, r.lng("userId"));
            return map("userId", r.lng("userId"));
        });
        s.on("/api/voiceroom/black/add", r -> {
            Store.Room room = managed(r);
            room.black.add(r.lng("userId"));
            leave(room, r.lng("userId"));
            return map("userId", r.lng("userId"));
        });
        s.on("/api/voiceroom/black/remove", r -> map("userId", r.lng("userId"), "removed", managed(r).black.remove(r.lng("userId"))));
        s.on("/api/voiceroom/black/list", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (long id : room(r).black) {
                rows.add(map("id", id, "user", st.userJson(id)));
            }
            return map("blacks", r.page(rows));
        });
        s.on("/api/voiceroom/black/clear", r -> {
            Store.Room room = managed(r);
            int n = room.black.size();
            room.black.clear();
            return map("removed", n);
        });
        s.on("/api/voiceroom/manager/clear", r -> {
            Set<Long> admins = st.rel("roomAdmin", owned(r).id);
            int n = admins.size();
            admins.clear();
            return map("removed", n);
        });
        s.on("/api/voiceroom/chat/ban", r -> map("userId", r.lng("userId"), "changed", managed(r).chatBan.add(r.lng("userId"))));
        s.on("/api/voiceroom/chat/unban", r -> map("userId", r.lng("userId"), "changed", managed(r).chatBan.remove(r.lng("userId"))));

        // ---- seats
        s.on("/api/voiceroom/mic/use", r -> sit(r, room(r), r.me().id, r.integer("seatNo", 0), false));
        s.on("/api/voiceroom/mic/change", r -> sit(r, room(r), r.me().id, r.integer("seatNo", 0), false));
        s.on("/api/voiceroom/mic/hold", r -> sit(r, managed(r), r.lng("userId"), r.integer("seatNo", firstFree(room(r))), true));
        s.on("/api/voiceroom/mic/leave", r -> {
            Store.Room room = room(r);
            int seat = room.seatOf(r.me().id);
            if (seat >= 0) {
                room.seats[seat] = null;
            }
            return map("seatNo", seat);
        });
        s.on("/api/voiceroom/mic/kick", r -> {
            Store.Room room = managed(r);
            int seat = room.seatOf(r.lng("userId"));
            if (seat >= 0) {
                room.seats[seat] = null;
            }
            return map("seatNo", seat);
        });
        s.on("/api/voiceroom/mic/lock", r -> map("seatNo", r.integer("seatNo", 0), "changed", managed(r).locked.add(r.integer("seatNo", 0))));
        s.on("/api/voiceroom/mic/unlock", r -> map("seatNo", r.integer("seatNo", 0), "changed", managed(r).locked.remove(r.integer("seatNo", 0))));
        s.on("/api/voiceroom/mic/on", r -> map("isMicOff", !room(r).micOff.remove(r.me().id) && false));
        s.on("/api/voiceroom/mic/off", r -> map("isMicOff", room(r).micOff.add(r.me().id) || true));
        s.on("/api/voiceroom/mic/ban", r -> map("userId", r.lng("userId"), "changed", managed(r).micBan.add(r.lng("userId"))));
        s.on("/api/voiceroom/mic/unban", r -> map("userId", r.lng("userId"), "changed", managed(r).micBan.remove(r.lng("userId"))));
        s.on("/api/voiceroom/mic/all/ban", r -> {
            managed(r).info.put("isMicBan", true);
            return map("isMicBan", true);
        });
        s.on("/api/voiceroom/mic/all/unban", r -> {
            managed(r).info.put("isMicBan", false);
            return map("isMicBan", false);
        });
        s.on("/api/voiceroom/mic/boss", r -> {
            managed(r).bossSeat = r.integer("seatNo", 0);
            return map("seatNo", r.integer("seatNo", 0));
        });
        s.on("/api/voiceroom/mic/boss/cancel", r -> {
            managed(r).bossSeat = null;
            return map("seatNo", r.integer("seatNo", 0));
        });
        s.on("/api/voiceroom/mic/apply", r -> {
            Store.Room room = room(r);
            if (!room.micApply.contains(r.me().id)) {
                room.micApply.add(r.me().id);
            }
            return map("position", room.micApply.indexOf(r.me().id) + 1);
        });
        s.on("/api/voiceroom/mic/apply/cancel", r -> map("changed", room(r).micApply.remove(r.me().id)));
        s.on("/api/voiceroom/mic/apply/clear", r -> {
            managed(r).micApply.clear();
            return map("roomId", r.lng("roomId"));
        });
        s.on("/api/voiceroom/mic/apply/list", r -> map("users", users(st, room(r).micApply)));
        s.on("/api/voiceroom/mic/apply/refuse", r -> map("changed", managed(r).micApply.remove(r.lng("userId"))));
        s.on("/api/voiceroom/mic/apply/agree", r -> {
            Store.Room room = managed(r);
            if (!room.micApply.remove(r.lng("userId"))) {
                throw new BackendStandIn.Fail(BackendStandIn.NOT_FOUND, "no such apply");
            }
            return sit(r, room, r.lng("userId"), firstFree(room), true);
        });
        // An invitation offers the first free seat to someone in the room; the seat stays free until taken.
        s.on("/api/voiceroom/mic/invite", r -> {
            Store.Room room = managed(r);
            long id = r.lng("userId");
            if (!room.members.contains(id)) {
                throw new BackendStandIn.Fail(BackendStandIn.NOT_FOUND, "not in the room");
            }
            return map("userId", id, "seatNo", firstFree(room));
        });
        s.on("/api/voiceroom/mic/clear", r -> {
            Store.Room room = managed(r);
            java.util.Arrays.fill(room.seats, null);
            return map("roomId", room.id);
        });

        // ---- screen, counter, timer, pk
        s.on("/api/voiceroom/screen/open", r -> {
            managed(r).info.put("isScreenOpen", true);
            return map("isScreenOpen", true);
        });
        s.on("/api/voiceroom/screen/close", r -> {
            managed(r).info.put("isScreenOpen", false);
            return map("isScreenOpen", false);
        });
        s.on("/api/voiceroom/counter/start", r -> {
            managed(r).info.put("isCounterOpen", true);
            return map("isCounterOpen", true);
        });
        s.on("/api/voiceroom/counter/reset", r -> {
            managed(r).counter.clear();
            return map("isCounterOpen", room(r).info.getOrDefault("isCounterOpen", false));
        });
        s.on("/api/voiceroom/counter/close", r -> {
            Store.Room room = managed(r);
            room.info.put("isCounterOpen", false);
            room.counter.clear();
            return map("isCounterOpen", false);
        });
        s.on("/api/voiceroom/timer/start", r -> {
            managed(r).info.put("timerEndTime", Store.now() + r.lng("time", 0) * 1000);
            return map("timerEndTime", room(r).info.get("timerEndTime"));
        });
        s.on("/api/voiceroom/timer/delay", r -> {
            Store.Room room = managed(r);
            room.info.put("timerEndTime", Math.max(Store.now(), asLong(room.info.get("timerEndTime"))) + r.lng("time", 0) * 1000);
            return map("timerEndTime", room.info.get("timerEndTime"));
        });
        s.on("/api/voiceroom/timer/close", r -> {
            managed(r).info.put("timerEndTime", 0L);
            return map("timerEndTime", 0L);
        });
        s.on("/api/voiceroom/pk/ready/start", r -> pk(managed(r), 1));
        s.on("/api/voiceroom/pk/ready/cancel", r -> pk(managed(r), 0));
        s.on("/api/voiceroom/pk/start", r -> {
            Map<String, Object> pk = pk(managed(r), 2);
            pk.put("startTime", Store.now());
            pk.put("endTime", Store.now() + 300_000);
            pk.put("redNum", 0L);
            pk.put("blueNum", 0L);
            return pk;
        });
        s.on("/api/voiceroom/pk/punish/content", r -> {
            Map<String, Object> pk = pk(managed(r), -1);
            pk.put("punish", r.str("content", ""));
            return pk;
        });
        s.on("/api/voiceroom/pk/close", r -> {
            Map<String, Object> pk = pk(managed(r), 0);
            long red = asLong(pk.get("redNum")), blue = asLong(pk.get("blueNum"));
            pk.put("result", red == blue ? 0 : red > blue ? 1 : 2);
            return pk;
        });

        // ---- gifts in rooms
        s.on("/api/voiceroom/gift/shop", r -> sendGifts(s, r, false));
        s.on("/api/voiceroom/gift/bag", r -> sendGifts(s, r, true));
        s.on("/api/voiceroom/gift/logs", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> g : st.table("giftLog")) {
                if (("room" + r.lng("roomId")).equals(g.get("where"))) {
                    rows.add(g);
                }
            }
            return map("logs", r.page(rows));
        });
        s.on("/api/voiceroom/gift/stat", r -> {
            Map<Long, Integer> counts = new LinkedHashMap<>();
            for (Map<String, Object> g : st.table("giftLog")) {
                if (("room" + r.lng("roomId")).equals(g.get("where"))) {
                    counts.merge(asLong(g.get("giftId")), ((Number) g.get("num")).intValue(), Integer::sum);
                }
            }
            List<Map<String, Object>> out = new ArrayList<>();
            counts.forEach((k, v) -> out.add(map("giftId", k, "num", v)));
            return map("gifts", out);
        });
        s.on("/api/voiceroom/gift/lottery/logs", r -> map("logs", r.page(st.table("lottery"))));
        s.on("/api/voiceroom/gift/recv_max_value", r -> {
            double max = 0;
            Object sender = null;
            for (Map<String, Object> g : st.table("giftLog")) {
                if (("room" + r.lng("roomId")).equals(g.get("where")) && asLong(g.get("receiverId")) == r.lng("userId")
                        && ((Number) g.get("price")).doubleValue() > max) {
                    max = ((Number) g.get("price")).doubleValue();
                    sender = g.get("senderId");
                }
            }
            return map("value", max, "userId", r.lng("userId"), "sender", sender == null ? null : st.userJson(asLong(sender)));
        });

        // ---- boxes: a user packs BOX_GIFTS of a gift into a box, paying their price; others try to open it, each try
        // costing one gift's price, and the try that wins (one in three) takes the whole box into the bag
        s.on("/api/voiceroom/box/gift", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> g : st.gifts) {
                out.add(map("id", g.get("id"), "num", BOX_GIFTS));
            }
            return map("gifts", out);
        });
        s.on("/api/voiceroom/box/create", r -> {
            Store.User me = r.me();
            Map<String, Object> gift = st.gift(r.lng("giftId"));
            me.spend(1, ((Number) gift.get("price")).doubleValue() * BOX_GIFTS, "box");
            Map<String, Object> box = st.add("box", me.id, map("roomId", r.lng("roomId", 0), "giftId", gift.get("id"), "giftNum", BOX_GIFTS,
                    "openUsers", 0, "state", 0, "user", me.json()));
            return map("boxId", box.get("id"), "id", box.get("id"));
        });
        s.on("/api/voiceroom/box/all", r -> map("boxes", r.page(st.table("box"))));
        s.on("/api/voiceroom/box/my/created", r -> map("boxes", r.page(st.rowsOf("box", r.me().id))));
        s.on("/api/voiceroom/box/openable", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> b : st.table("box")) {
                if (openable(b, r.me().id)) {
                    rows.add(b);
                }
            }
            return map("boxes", r.page(rows));
        });
        s.on("/api/voiceroom/box/my/opened", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> o : st.rowsOf("boxOpen", r.me().id)) {
                rows.add(map("id", o.get("id"), "box", st.row("box", asLong(o.get("boxId")))));
            }
            return map("boxes", r.page(rows));
        });
        s.on("/api/voiceroom/box/open", r -> {
            Store.User me = r.me();
            Map<String, Object> box = st.row("box", r.lng("boxId"));
            if (!openable(box, me.id)) {
                throw new BackendStandIn.Fail(BackendStandIn.FAIL, "box cannot be opened");
            }
            me.spend(1, ((Number) st.gift(asLong(box.get("giftId"))).get("price")).doubleValue(), "box open");
            Map<String, Object> tries = null;
            for (Map<String, Object> o : st.rowsOf("boxOpen", me.id)) {
                tries = asLong(o.get("boxId")) == asLong(box.get("id")) ? o : tries;
            }
            if (tries == null) {
                tries = st.add("boxOpen", me.id, map("boxId", box.get("id"), "count", 0, "success", false, "user", me.json()));
                box.put("openUsers", asLong(box.get("openUsers")) + 1);
            }
            tries.put("count", asLong(tries.get("count")) + 1);
            boolean win = ThreadLocalRandom.current().nextInt(3) == 0;
            if (win) {
                tries.put("success", true);
                box.put("state", 1);
                box.put("winner", me.json());
                st.bagAdd(me, asLong(box.get("giftId")), ((Number) box.get("giftNum")).intValue());
            }
            return map("giftId", box.get("giftId"), "giftNum", win ? box.get("giftNum") : 0);
        });
        s.on("/api/voiceroom/box/open/logs", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> o : st.table("boxOpen")) {
                if (asLong(o.get("boxId")) == r.lng("boxId")) {
                    rows.add(o);
                }
            }
            return map("logs", rows);
        });

        // ---- eggs: hammers bought in the egg shop sit in the bag; each smash takes one of its kind and may win a gift into the bag
        s.on("/api/voiceroom/egg/config", r -> map("gifts", eggGifts(st, r.integer("type", 0))));
        s.on("/api/voiceroom/egg/smash", r -> {
            Store.User me = r.me();
            int num = r.integer("num", 1), type = r.integer("type", 0);
            st.bagTake(me, hammerId(type), num);
            List<Long> pool = eggGifts(st, type);
            List<Map<String, Object>> eggs = new ArrayList<>();
            for (int i = 0; i < num; i++) {
                boolean win = ThreadLocalRandom.current().nextInt(3) == 0;
                long giftId = pool.get(ThreadLocalRandom.current().nextInt(pool.size()));
                if (win) {
                    st.bagAdd(me, giftId, 1);
                    st.add("eggLog", me.id, map("roomId", r.lng("roomId", 0), "type", type, "giftId", giftId, "giftNum", 1, "user", me.json()));
                }
                eggs.add(map("isWin", win, "gift", win ? map("id", giftId, "num", 1) : null));
            }
            return map("eggs", eggs, "balance", me.balance(1));
        });
        // ---- gift sale (the egg page's exchange): bag gifts the shop sells are sold back for their price in coins
        s.on("/api/activity/gift_sale/info", r -> {
            boolean any = false;
            for (Map.Entry<Long, Integer> e : r.me().bag.entrySet()) {
                any |= e.getValue() > 0 && giftPrice(st, e.getKey()) != null;
            }
            return map("state", any ? 2 : 0, "url", "");
        });
        s.on("/api/activity/gift_sale/buy", r -> {
            Store.User me = r.me();
            double coins = 0;
            for (com.google.gson.JsonElement e : r.json.getAsJsonObject().getAsJsonArray("gifts")) {
                long giftId = e.getAsJsonObject().get("id").getAsLong();
                int num = e.getAsJsonObject().get("num").getAsInt();
                if (num <= 0 || giftPrice(st, giftId) == null || st.bagCount(me, giftId) < num) {
                    throw new BackendStandIn.Fail(BackendStandIn.PARAMS_ERROR, "cannot sell gift " + giftId);
                }
                coins += giftPrice(st, giftId) * num;
            }
            for (com.google.gson.JsonElement e : r.json.getAsJsonObject().getAsJsonArray("gifts")) {
                st.bagTake(me, e.getAsJsonObject().get("id").getAsLong(), e.getAsJsonObject().get("num").getAsInt());
            }
            me.credit(1, coins, "gift sale");
            return map("coin", coins, "balance", me.balance(1));
        });
        s.on("/api/voiceroom/egg/logs", r -> map("logs", r.page(st.rowsOf("eggLog", r.me().id))));
        s.on("/api/voiceroom/egg/all/logs", r -> map("logs", r.page(st.table("eggLog"))));

        // ---- matching: hosts take orders (order/start), others ask for a match (start)
        s.on("/api/voiceroom/match/order/start", r -> {
            Store.User me = r.me();
            me.settings.put("matchOrder", map("isReceiving", true, "acceptNewUser", r.str("acceptNewUser", "1"),
                    "giftNum", r.integer("giftNum", 1), "giftId", 1L, "range", "all"));
            return me.settings.get("matchOrder");
        });
        s.on("/api/voiceroom/match/order/stop", r -> {
            Map<String, Object> order = matchOrder(r.me());
            order.put("isReceiving", false);
            return order;
        });
        s.on("/api/voiceroom/match/order/info", r -> matchOrder(r.me()));
        s.on("/api/voiceroom/match/config", r -> map("gifts", st.gifts, "giftNums", List.of(1, 5, 10)));
        s.on("/api/voiceroom/match/start", r -> {
            Store.User me = r.me();
            st.table("match").removeIf(m -> asLong(m.get("userId")) == me.id && asLong(m.get("state")) == 0);
            Long host = null;
            for (Store.User u : st.users.values()) {
                if (u.id != me.id && Boolean.TRUE.equals(matchOrder(u).get("isReceiving"))) {
                    host = u.id;
                }
            }
            Map<String, Object> m = st.add("match", me.id, map("hostId", host, "state", host == null ? 0 : 1, "type", r.integer("type", 1)));
            return map("orderId", m.get("id"), "matched", host != null, "user", host == null ? null : st.userJson(host));
        });
        s.on("/api/voiceroom/match/cancel", r -> stopMatches(st, r.me().id));
        s.on("/api/voiceroom/match/stop", r -> stopMatches(st, r.me().id));
        s.on("/api/voiceroom/match/agree", r -> {
            Map<String, Object> m = st.row("match", r.lng("orderId"));
            Store.User host = r.me();
            if (asLong(m.get("hostId")) != host.id || asLong(m.get("state")) != 1) {
                throw new BackendStandIn.Fail(BackendStandIn.FAIL, "order not offered to you");
            }
            Map<String, Object> order = matchOrder(host);
            Map<String, Object> log = st.sendGift(st.user(asLong(m.get("userId"))), host.id, asLong(order.get("giftId")),
                    ((Number) order.get("giftNum")).intValue(), "match", false);
            m.put("state", 2);
            m.put("startTime", Store.now());
            m.put("num", log.get("price"));
            // the matched user is told, and joins the voice or video channel of the match; both sides then get the billing start
            long caller = asLong(m.get("userId"));
            String channel = "{\"channel\":\"match" + m.get("id") + "\",\"token\":\"match" + m.get("id") + "\"}";
            s.pushTo(caller, 7001, map("callId", m.get("id"), "userId", caller, "user", st.userJson(host.id),
                    asLong(m.get("type")) == 2 ? "video" : "voice", channel));
            ChatRoutes.billingStart(s, m, 2, caller, host.id);
            return map("orderId", m.get("id"), "user", st.userJson(caller));
        });
        s.on("/api/voiceroom/match/refuse", r -> {
            Map<String, Object> m = st.row("match", r.lng("orderId"));
            if (asLong(m.get("hostId")) != r.me().id) {
                throw new BackendStandIn.Fail(BackendStandIn.FAIL, "order not offered to you");
            }
            m.put("state", 3);
            return map("orderId", m.get("id"));
        });
        s.on("/api/voiceroom/match/logs", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> m : st.table("match")) {
                if (asLong(m.get("state")) == 2 && (asLong(m.get("userId")) == r.me().id || asLong(m.get("hostId")) == r.me().id)) {
                    long other = asLong(m.get("userId")) == r.me().id ? asLong(m.get("hostId")) : asLong(m.get("userId"));
                    Map<String, Object> row = new LinkedHashMap<>(m);
                    row.put("user", st.userJson(other));
                    rows.add(row);
                }
            }
            return map("logs", r.page(rows));
        });

        GameRoutes.register(s, "play_guess");
        GameRoutes.register(s, "sing_first");
    }

    // ---- helpers

    static Store.Room room(Req r) {
        Store.Room room = r.store.rooms.get(r.lng("roomId"));
        if (room == null) {
            throw new BackendStandIn.Fail(BackendStandIn.NOT_FOUND, "no room " + r.params.get("roomId"));
        }
        return room;
    }

    static Store.Room owned(Req r) {
        Store.Room room = room(r);
        if (room.ownerId != r.me().id) {
            throw new BackendStandIn.Fail(BackendStandIn.ROOM_NO_PERMISSION, "not your room");
        }
        return room;
    }

    /** The room, when the caller owns it or manages it. */
    static Store.Room managed(Req r) {
        Store.Room room = room(r);
        if (role(r.store, room, r.me().id) == 0) {
            throw new BackendStandIn.Fail(BackendStandIn.ROOM_NO_PERMISSION, "no permission");
        }
        return room;
    }

    /** 2 owner, 1 manager, 0 member. */
    static int role(Store st, Store.Room room, long userId) {
        return room.ownerId == userId ? 2 : st.rel("roomAdmin", room.id).contains(userId) ? 1 : 0;
    }

    static void leave(Store.Room room, long userId) {
        room.members.remove(userId);
        room.micApply.remove(userId);
        int seat = room.seatOf(userId);
        if (seat >= 0) {
            room.seats[seat] = null;
        }
    }

    private static Map<String, Object> sit(Req r, Store.Room room, long userId, int seatNo, boolean byManager) {
        if (seatNo < 0 || seatNo >= room.seats.length) {
            throw new BackendStandIn.Fail(BackendStandIn.PARAMS_ERROR, "no seat " + seatNo);
        }
        if (room.seats[seatNo] != null && room.seats[seatNo] != userId) {
            throw new BackendStandIn.Fail(BackendStandIn.FAIL, "seat taken");
        }
        if (!byManager && (room.locked.contains(seatNo) || room.micBan.contains(userId))) {
            throw new BackendStandIn.Fail(BackendStandIn.ROOM_NO_PERMISSION, "seat locked");
        }
        int old = room.seatOf(userId);
        if (old >= 0) {
            room.seats[old] = null;
        }
        room.seats[seatNo] = userId;
        room.members.add(userId);
        return map("seatNo", seatNo, "userId", userId);
    }

    /** Turns a room flag over; answers its new value. */
    private static Map<String, Object> flip(Store.Room room, String key) {
        boolean on = !Boolean.TRUE.equals(room.info.get(key));
        room.info.put(key, on);
        return map(key, on);
    }

    /** Adds the value to the room's list under key, or takes it out when it is there; answers the list. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> flipIn(Store.Room room, String key, Object value) {
        List<Object> list = (List<Object>) room.info.computeIfAbsent(key, k -> new ArrayList<>());
        boolean on = !list.remove(value) && list.add(value);
        return map(key, list, "on", on);
    }

    private static int firstFree(Store.Room room) {
        for (int i = 1; i < room.seats.length; i++) {
            if (room.seats[i] == null && !room.locked.contains(i)) {
                return i;
            }
        }
        throw new BackendStandIn.Fail(BackendStandIn.FAIL, "no free seat");
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> pk(Store.Room room, int phase) {
        Map<String, Object> pk = (Map<String, Object>) room.info.computeIfAbsent("pk", k -> map("phase", 0, "redNum", 0L, "blueNum", 0L));
        if (phase >= 0) {
            pk.put("phase", phase);
        }
        return pk;
    }

    /**
     * Sends a gift to each receiver (userIds, or everyone seated with allMic): the room's counter and PK follow, and
     * each receiver is told (notice 4000).
     */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> sendGifts(BackendStandIn s, Req r, boolean fromBag) {
        Store st = r.store;
        Store.User me = r.me();
        Store.Room room = room(r);
        List<Long> to = new ArrayList<>();
        if (r.bool("allMic", false)) {
            for (Long id : room.seats) {
                if (id != null && id != me.id) {
                    to.add(id);
                }
            }
        } else {
            to.addAll(r.ids("userIds"));
        }
        if (to.isEmpty()) {
            throw new BackendStandIn.Fail(BackendStandIn.PARAMS_NOT_FOUND, "no receiver");
        }
        long giftId = r.lng("giftId");
        int num = r.integer("num", 1);
        double one = ((Number) st.gift(giftId).get("price")).doubleValue() * num;
        if (fromBag ? st.bagCount(me, giftId) < num * to.size() : me.balance(1) < one * to.size()) {
            throw new BackendStandIn.Fail(fromBag ? BackendStandIn.FAIL : BackendStandIn.NOT_ENOUGH_MONEY, "not enough");
        }
        List<Map<String, Object>> receivers = new ArrayList<>();
        for (long id : to) {
            Map<String, Object> log = st.sendGift(me, id, giftId, num, "room" + room.id, fromBag);
            receivers.add(map("userId", id, "giftId", giftId, "price", log.get("price")));
            s.pushTo(id, 4000, map("roomId", room.id, "sender", me.json(), "receiver", st.userJson(id), "gift", map("id", giftId),
                    "amount", num, "price", log.get("price"), "lottery", 0));
            if (Boolean.TRUE.equals(room.info.get("isCounterOpen"))) {
                room.counter.merge(id, (long) one, Long::sum);
            }
            Map<String, Object> pk = (Map<String, Object>) room.info.get("pk");
            int seat = room.seatOf(id);
            if (pk != null && asLong(pk.get("phase")) == 2 && seat > 0) {
                String side = seat <= 4 ? "redNum" : "blueNum";
                pk.put(side, asLong(pk.get(side)) + (long) one);
            }
            room.info.put("hot", asLong(room.info.get("hot")) + (long) one);
        }
        return map("price", one * to.size(), "lottery", 0, "receivers", receivers, "balance", me.balance(1));
    }

    /** A box still closed, tried by someone other than its maker. */
    private static boolean openable(Map<String, Object> box, long userId) {
        return asLong(box.get("userId")) != userId && asLong(box.get("state")) == 0;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> matchOrder(Store.User u) {
        return (Map<String, Object>) u.settings.computeIfAbsent("matchOrder", k -> map("isReceiving", false, "acceptNewUser", "1",
                "giftNum", 1, "giftId", 1L, "range", "all"));
    }

    private static Map<String, Object> stopMatches(Store st, long userId) {
        int n = 0;
        for (Map<String, Object> m : st.rowsOf("match", userId)) {
            if (asLong(m.get("state")) < 2) {
                m.put("state", 4);
                n++;
            }
        }
        return map("stopped", n);
    }

    /** The hammer kinds (0 golden, 1 silver, 2 copper) and the bag item each one is. */
    private static List<Map<String, Object>> hammers() {
        return List.of(map("id", hammerId(0), "type", 0), map("id", hammerId(1), "type", 1), map("id", hammerId(2), "type", 2));
    }

    /** What the gift shop sells a gift for, or null when it does not sell it. */
    private static Double giftPrice(Store st, long giftId) {
        for (Map<String, Object> g : st.goods) {
            if (g.containsKey("giftId") && asLong(g.get("giftId")) == giftId) {
                return ((Number) g.get("price")).doubleValue();
            }
        }
        return null;
    }

    private static long hammerId(int type) {
        return 101L + type;
    }

    /** The gifts an egg of the kind can hold: the golden egg all of them, the lower kinds the cheaper ones. */
    private static List<Long> eggGifts(Store st, int type) {
        List<Long> ids = new ArrayList<>();
        for (Map<String, Object> g : st.gifts.subList(0, Math.max(2, st.gifts.size() - 2 * type))) {
            ids.add(asLong(g.get("id")));
        }
        return ids;
    }

    static List<Map<String, Object>> users(Store st, Iterable<Long> ids) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (long id : ids) {
            Map<String, Object> u = st.userJson(id);
            if (u != null) {
                u.put("id", id);
                out.add(u);
            }
        }
        return out;
    }

    private static List<Map<String, Object>> ownRooms(Store st, long userId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Store.Room room : st.rooms.values()) {
            if (room.ownerId == userId) {
                out.add(roomJson(room));
            }
        }
        return out;
    }

    private static List<Map<String, Object>> openRooms(Store st) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Store.Room room : st.rooms.values()) {
            if (Boolean.TRUE.equals(room.info.get("isOpen"))) {
                out.add(roomJson(room));
            }
        }
        out.sort((a, b) -> Long.compare(asLong(b.get("hot")), asLong(a.get("hot"))));
        return out;
    }

    static Map<String, Object> roomJson(Store.Room room) {
        Map<String, Object> m = new LinkedHashMap<>(room.info);
        m.remove("password");
        m.keySet().removeIf(k -> k.startsWith("game:"));
        m.put("id", room.id);
        m.put("roomId", room.id);
        m.put("ownerId", room.ownerId);
        m.put("hasPassword", !String.valueOf(room.info.getOrDefault("password", "")).isEmpty());
        m.put("onlineNum", room.members.size());
        m.put("seat", room.seats.length);
        m.put("hot", asLong(room.info.get("hot")));
        m.put("isPk", room.info.get("pk") != null && asLong(((Map<?, ?>) room.info.get("pk")).get("phase")) == 2);
        return m;
    }

    static Map<String, Object> detail(Store st, Store.Room room, long viewer) {
        List<Map<String, Object>> seats = new ArrayList<>();
        for (int i = 0; i < room.seats.length; i++) {
            Long id = room.seats[i];
            seats.add(map("seatNo", i, "user", id == null ? null : st.userJson(id), "isLock", room.locked.contains(i),
                    "isBoss", room.bossSeat != null && room.bossSeat == i, "isMicOff", id != null && room.micOff.contains(id),
                    "isMicBan", id != null && room.micBan.contains(id), "count", id == null ? 0L : room.counter.getOrDefault(id, 0L)));
        }
        List<Map<String, Object>> wealths = new ArrayList<>();
        for (Map<String, Object> w : st.giftRank("room" + room.id, true)) {
            if (wealths.size() < 3) {
                wealths.add((Map<String, Object>) w.get("user"));
            }
        }
        return map("room", roomJson(room), "owner", st.userJson(room.ownerId), "mode", room.info.getOrDefault("mode", 0),
                "game", map("id", room.info.getOrDefault("gameId", 0)), "seats", seats, "wealths", wealths,
                "pk", room.info.get("pk"), "sysNotice", room.info.get("notice"), "ponds", List.of(),
                "mqtt", map("serverUrl", st.mqttServerUrl, "port", String.valueOf(st.mqttPort), "clientId", "r" + room.id + "-" + viewer,
                        "username", String.valueOf(viewer), "token", "room" + room.id, "expireTime", Store.now() + Store.DAY),
                "agora", map("channel", "room" + room.id, "token", "room" + room.id + "-" + viewer),
                "my", map("role", role(st, room, viewer), "isBlack", room.black.contains(viewer), "isChatBan", room.chatBan.contains(viewer),
                        "isCollect", st.rel("roomCollect", viewer).contains(room.id)));
    }
}
