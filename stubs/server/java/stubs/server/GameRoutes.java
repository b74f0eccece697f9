// Stand-in for the app's backend: the seat games of a voice room (voiceroom/play_guess and
// voiceroom/sing_first): players sit, get ready, and play rounds; likes send the cheapest gift.
package stubs.server;

import static stubs.server.Store.asLong;
import static stubs.server.Store.map;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class GameRoutes {
    private GameRoutes() {
    }

    static void register(BackendStandIn s, String kind) {
        Store st = s.store;
        String p = "/api/voiceroom/" + kind + "/";
        s.on(p + "detail", r -> detail(st, game(r, kind)));
        s.on(p + "modify_seats", r -> {
            RoomRoutes.managed(r);
            Map<String, Object> g = game(r, kind);
            int num = r.integer("num", 6);
            if (players(g).stream().anyMatch(x -> asLong(x.get("seatNo")) >= num)) {
                throw new BackendStandIn.Fail(BackendStandIn.FAIL, "seats in use");
            }
            g.put("seats", num);
            return detail(st, g);
        });
        s.on(p + "sit_down", r -> {
            Map<String, Object> g = game(r, kind);
            long me = r.me().id;
            int seat = r.integer("seatNo", 0);
            checkSeat(g, seat);
            players(g).removeIf(x -> asLong(x.get("userId")) == me);
            players(g).add(map("seatNo", seat, "userId", me, "isReady", r.bool("isReady", false)));
            RoomRoutes.room(r).members.add(me);
            return maybeStart(st, g, kind);
        });
        s.on(p + "change_seat", r -> {
            Map<String, Object> g = game(r, kind);
            checkSeat(g, r.integer("seatNo", 0));
            player(g, r.me().id).put("seatNo", r.integer("seatNo", 0));
            return detail(st, g);
        });
        s.on(p + "stand_up", r -> {
            Map<String, Object> g = game(r, kind);
            players(g).remove(player(g, r.me().id));
            return detail(st, g);
        });
        s.on(p + "kick", r -> {
            RoomRoutes.managed(r);
            Map<String, Object> g = game(r, kind);
            players(g).remove(player(g, r.lng("userId")));
            return detail(st, g);
        });
        s.on(p + "ready", r -> {
            Map<String, Object> g = game(r, kind);
            player(g, r.me().id).put("isReady", true);
            return maybeStart(st, g, kind);
        });
        s.on(p + "cancel_ready", r -> {
            Map<String, Object> g = game(r, kind);
            player(g, r.me().id).put("isReady", false);
            return detail(st, g);
        });
        s.on(p + "match", r -> {
            for (Store.Room room : st.rooms.values()) {
                Map<?, ?> g = (Map<?, ?>) room.info.get("game:" + kind);
                if (g != null && Boolean.TRUE.equals(room.info.get("isOpen")) && asLong(g.get("state")) == 0
                        && ((List<?>) g.get("players")).size() < asLong(g.get("seats"))) {
                    return map("roomId", room.id);
                }
            }
            throw new BackendStandIn.Fail(BackendStandIn.NOT_FOUND, "no game room to join");
        });
        s.on(p + "like_info", r -> map("giftId", 1L, "isFree", !likedToday(st, r.me().id, kind)));
        s.on(p + "like", r -> {
            Store.User me = r.me();
            RoomRoutes.room(r);
            boolean free = !likedToday(st, me.id, kind);
            if (free) {
                st.bagAdd(me, 1L, 1);
            }
            Map<String, Object> log = st.sendGift(me, r.lng("userId"), 1L, 1, "room" + r.lng("roomId"), free);
            st.add("gameLike", me.id, map("kind", kind, "to", r.lng("userId")));
            return map("lottery", 0, "receivers", List.of(map("userId", r.lng("userId"), "giftId", 1L, "price", log.get("price"))));
        });
        if (kind.equals("play_guess")) {
            // the player shows a topic; others answer it; a right answer or a pass moves to the next player
            s.on(p + "show", r -> {
                Map<String, Object> g = playing(r, kind);
                if (asLong(g.get("player")) != r.me().id) {
                    throw new BackendStandIn.Fail(BackendStandIn.FAIL, "not your turn");
                }
                g.put("topicId", r.integer("topicId", 0));
                g.put("topic", "topic" + r.integer("topicId", 0));
                return detail(st, g);
            });
            s.on(p + "answer", r -> {
                Map<String, Object> g = playing(r, kind);
                boolean right = asLong(g.get("topicId")) == r.lng("topicId") && asLong(g.get("player")) != r.me().id;
                if (right) {
                    g.put("answerer", r.me().id);
                    next(g);
                }
                return map("right", right, "detail", detail(st, g));
            });
            s.on(p + "pass", r -> {
                Map<String, Object> g = playing(r, kind);
                next(g);
                return detail(st, g);
            });
        } else {
            // players grab the song (req_sing); the singer reports the result, which ends the round
            s.on(p + "req_sing", r -> {
                Map<String, Object> g = playing(r, kind);
                if (asLong(g.get("singer")) != 0) {
                    throw new BackendStandIn.Fail(BackendStandIn.FAIL, "someone is singing");
                }
                g.put("singer", r.me().id);
                return detail(st, g);
            });
            s.on(p + "submit_result", r -> {
                Map<String, Object> g = playing(r, kind);
                if (asLong(g.get("singer")) != r.me().id) {
                    throw new BackendStandIn.Fail(BackendStandIn.FAIL, "not the singer");
                }
                g.put("singSuccess", String.valueOf(r.bool("success", false)));
                g.put("singer", 0L);
                next(g);
                return detail(st, g);
            });
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> game(Req r, String kind) {
        Store.Room room = RoomRoutes.room(r);
        return (Map<String, Object>) room.info.computeIfAbsent("game:" + kind, k -> map("kind", kind, "roomId", room.id, "seats", 6, "players", new ArrayList<>(),
                "state", 0, "round", 0, "totalRound", 5, "stateStartTime", 0L, "stateEndTime", 0L, "playEndTime", 0L, "singSuccess", "", "player", 0L, "singer", 0L, "answerer", 0L, "topicId", 0, "topic", "", "song", null));
    }

    private static Map<String, Object> playing(Req r, String kind) {
        Map<String, Object> g = game(r, kind);
        if (asLong(g.get("state")) != 1) {
            throw new BackendStandIn.Fail(BackendStandIn.FAIL, "game not running");
        }
        player(g, r.me().id);
        return g;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> players(Map<String, Object> g) {
        return (List<Map<String, Object>>) g.get("players");
    }

    private static Map<String, Object> player(Map<String, Object> g, long userId) {
        for (Map<String, Object> x : players(g)) {
            if (asLong(x.get("userId")) == userId) {
                return x;
            }
        }
        throw new BackendStandIn.Fail(BackendStandIn.FAIL, "not a player");
    }

    private static void checkSeat(Map<String, Object> g, int seat) {
        if (seat < 0 || seat >= asLong(g.get("seats")) || players(g).stream().anyMatch(x -> asLong(x.get("seatNo")) == seat)) {
            throw new BackendStandIn.Fail(BackendStandIn.FAIL, "seat not free");
        }
    }

    /** Starts the game once two or more players sit and all are ready. */
    private static Map<String, Object> maybeStart(Store st, Map<String, Object> g, String kind) {
        if (asLong(g.get("state")) == 0 && players(g).size() >= 2 && players(g).stream().allMatch(x -> Boolean.TRUE.equals(x.get("isReady")))) {
            g.put("state", 1);
            g.put("round", 1);
            g.put("player", kind.equals("play_guess") ? players(g).get(0).get("userId") : 0L);
            g.put("song", kind.equals("sing_first") ? song(1) : null);
            g.put("stateStartTime", Store.now());
            g.put("stateEndTime", Store.now() + 60_000);
        }
        return detail(st, g);
    }

    /** The song of a round: its name and the accompaniment's path on the file server. */
    private static Map<String, Object> song(int round) {
        return map("name", "song" + round, "sys", map("url", "/songs/song" + round + ".mp3"));
    }

    private static void next(Map<String, Object> g) {
        List<Map<String, Object>> ps = players(g);
        int i = 0;
        for (int k = 0; k < ps.size(); k++) {
            i = asLong(ps.get(k).get("userId")) == asLong(g.get("player")) ? k : i;
        }
        g.put("player", ps.isEmpty() ? 0L : ps.get((i + 1) % ps.size()).get("userId"));
        g.put("topicId", 0);
        g.put("round", ((Number) g.get("round")).intValue() + 1);
        g.put("song", song(((Number) g.get("round")).intValue()));
        g.put("stateStartTime", Store.now());
        g.put("stateEndTime", Store.now() + 60_000);
        if (((Number) g.get("round")).intValue() > ((Number) g.get("totalRound")).intValue()) {
            g.put("state", 2);
            g.put("playEndTime", Store.now());
        }
    }

    private static Map<String, Object> detail(Store st, Map<String, Object> g) {
        Map<String, Object> out = new java.util.LinkedHashMap<>(g);
        List<Map<String, Object>> ps = new ArrayList<>();
        for (Map<String, Object> x : players(g)) {
            Map<String, Object> row = new java.util.LinkedHashMap<>(x);
            row.put("user", st.userJson(asLong(x.get("userId"))));
            ps.add(row);
        }
        out.put("players", ps);
        if ("sing_first".equals(g.get("kind"))) {
            // this game's detail lists its seats rather than counting them: each the seated user's id, "" when free
            List<String> seats = new ArrayList<>();
            for (int i = 0; i < asLong(g.get("seats")); i++) {
                String seat = "";
                for (Map<String, Object> x : ps) {
                    if (asLong(x.get("seatNo")) == i) {
                        seat = String.valueOf(asLong(x.get("userId")));
                    }
                }
                seats.add(seat);
            }
            out.put("seatNum", g.get("seats"));
            out.put("seats", seats);
        }
        return out;
    }

    private static boolean likedToday(Store st, long userId, String kind) {
        for (Map<String, Object> l : st.rowsOf("gameLike", userId)) {
            if (kind.equals(l.get("kind")) && asLong(l.get("time")) >= Store.now() - Store.now() % Store.DAY) {
                return true;
            }
        }
        return false;
    }
}
