// Stand-in for the app's backend: what users do to each other — likes, moments with their comments
// and replies, follows, visits, greetings and invitations.
package stubs.server;

import static stubs.server.Store.asLong;
import static stubs.server.Store.map;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class SocialRoutes {
    private SocialRoutes() {
    }

    /** The server whose broker tells moment owners of likes and comments (one stand-in a process). */
    private static BackendStandIn server;

    static void register(BackendStandIn s) {
        server = s;
        Store st = s.store;
        // ---- likes of a user's photos and profile (center/like)
        s.on("/api/center/like", r -> {
            Store.User u = r.me();
            long target = r.lng("userId");
            st.user(target);
            String key = target + "|" + r.integer("type", 0) + "|" + r.str("url", "");
            boolean now = !st.table("centerLike").removeIf(l -> asLong(l.get("userId")) == u.id && key.equals(l.get("key")));
            if (now) {
                st.add("centerLike", u.id, map("key", key, "targetId", target));
            }
            return map("like", now, "likeNum", likeCount(st, key));
        });
        s.on("/api/center/like/status", r -> {
            Store.User u = r.me();
            List<Map<String, Object>> out = new ArrayList<>();
            if (r.json != null && r.json.isJsonArray()) {
                for (JsonElement e : r.json.getAsJsonArray()) {
                    Map<String, Object> p = map("id", e.getAsJsonObject().has("id") ? e.getAsJsonObject().get("id").getAsLong() : 0L,
                            "userId", e.getAsJsonObject().get("userId").getAsLong(),
                            "type", e.getAsJsonObject().has("type") ? e.getAsJsonObject().get("type").getAsInt() : 0,
                            "url", e.getAsJsonObject().has("url") && !e.getAsJsonObject().get("url").isJsonNull() ? e.getAsJsonObject().get("url").getAsString() : "");
                    String key = p.get("userId") + "|" + p.get("type") + "|" + p.get("url");
                    boolean like = false;
                    for (Map<String, Object> l : st.table("centerLike")) {
                        like |= asLong(l.get("userId")) == u.id && key.equals(l.get("key"));
                    }
                    p.put("like", like);
                    p.put("likeNum", likeCount(st, key));
                    out.add(p);
                }
            }
            return map("users", out, "results", out);
        });
        s.on("/api/center/like/count", r -> {
            long target = r.lng("userId");
            int n = 0;
            for (Map<String, Object> l : st.table("centerLike")) {
                n += asLong(l.get("targetId")) == target ? 1 : 0;
            }
            return map("count", n);
        });

        // ---- replies to comments
        s.on("/api/content/reply/create", r -> {
            Store.User u = r.me();
            Map<String, Object> comment = st.row("comment", r.lng("commentId"));
            Map<String, Object> target = r.has("replyId") && r.lng("replyId") > 0 ? st.row("reply", r.lng("replyId")) : comment;
            Map<String, Object> reply = st.add("reply", u.id, map("commentId", comment.get("id"), "replyId", r.lng("replyId", 0),
                    "content", r.str("content"), "targetUserId", target.get("userId")));
            comment.put("replyNum", ((Number) comment.getOrDefault("replyNum", 0)).intValue() + 1);
            return map("replyId", reply.get("id"), "id", reply.get("id"), "reply", replyJson(st, reply, u.id));
        });
        s.on("/api/content/reply/delete", r -> {
            Map<String, Object> reply = UserRoutes.own(st, "reply", r.lng("replyId"), r.me().id);
            st.table("reply").remove(reply);
            Map<String, Object> comment = st.row("comment", asLong(reply.get("commentId")));
            comment.put("replyNum", Math.max(0, ((Number) comment.getOrDefault("replyNum", 1)).intValue() - 1));
            return map("replyId", reply.get("id"));
        });
        s.on("/api/content/reply/like", r -> map("isLike", like(st, "replyLike", r.me().id, r.lng("replyId"), r.bool("isLike", true))));
        s.on("/api/content/reply/list", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> reply : st.table("reply")) {
                if (asLong(reply.get("commentId")) == r.lng("commentId")) {
                    rows.add(0, reply);   // oldest first
                }
            }
            Long viewer = viewer(r);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> reply : r.page(rows)) {
                out.add(replyJson(st, reply, viewer));
            }
            return map("replies", out);
        });
        s.on("/api/content/reply/find", r -> {
            Long viewer = viewer(r);
            List<Map<String, Object>> out = new ArrayList<>();
            for (long id : bodyIds(r)) {
                out.add(replyJson(st, st.row("reply", id), viewer));
            }
            return map("replies", out);
        });
    }

    // ---- moments, comments, follows: registered under the paths of the app's content, comment
    // and follow APIs

    static Object createMoment(Req r) {
        Store.User u = r.me();
        Map<String, Object> m = r.store.add("moment", u.id, map("type", r.integer("type", 0), "content", r.str("content", ""),
                "images", json(r, "images"), "video", json(r, "video"), "audio", json(r, "audio")));
        return map("contentId", m.get("id"), "id", m.get("id"));
    }

    static Object deleteMoment(Req r) {
        Map<String, Object> m = UserRoutes.own(r.store, "moment", contentId(r), r.me().id);
        r.store.table("moment").remove(m);
        r.store.table("comment").removeIf(c -> asLong(c.get("contentId")) == asLong(m.get("id")));
        return map("contentId", m.get("id"));
    }

    /** A new like of another's moment tells its owner (1019: the moment and who liked it). */
    static Object likeMoment(Req r) {
        Store.User u = r.me();
        long id = contentId(r);
        boolean fresh = r.bool("isLike", true) && !r.store.rel("momentLike", u.id).contains(id);
        like(r.store, "momentLike", u.id, id, r.bool("isLike", true));
        if (fresh) {
            tellOwner(r.store.row("moment", id), u, 1019, map("contentId", id, "user", u.json()));
        }
        return map("isLike", r.bool("isLike", true));
    }

    private static void tellOwner(Map<String, Object> moment, Store.User from, int type, Map<String, Object> data) {
        if (server != null && asLong(moment.get("userId")) != from.id) {
            server.pushTo(asLong(moment.get("userId")), type, data);
        }
    }

    /** Moments of one user (userId) or, without one, everyone's newest first. */
    static Object listMoments(Req r) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> m : r.store.table("moment")) {
            if (!r.has("userId") || asLong(m.get("userId")) == r.lng("userId")) {
                rows.add(m);
            }
        }
        Long viewer = viewer(r);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : r.page(rows)) {
            out.add(momentJson(r.store, m, viewer));
        }
        return map("contents", out, "ids", ids(out));
    }

    /** Moments by id (a JSON array body or contentIds), with their details. */
    static Object findMoments(Req r) {
        Long viewer = viewer(r);
        List<Map<String, Object>> out = new ArrayList<>();
        List<Long> ids = r.has("contentIds") ? r.ids("contentIds") : r.has("contentId") ? List.of(r.lng("contentId")) : bodyIds(r);
        for (long id : ids) {
            out.add(momentJson(r.store, r.store.row("moment", id), viewer));
        }
        return map("contents", out);
    }

    static Object createComment(Req r) {
        Store.User u = r.me();
        Map<String, Object> m = r.store.row("moment", contentId(r));
        Map<String, Object> c = r.store.add("comment", u.id, map("contentId", m.get("id"), "content", r.str("content"), "replyNum", 0));
        tellOwner(m, u, 1020, map("contentId", m.get("id"), "commentId", c.get("id"), "user", u.json()));
        return map("commentId", c.get("id"), "id", c.get("id"));
    }

    static Object deleteComment(Req r) {
        Map<String, Object> c = UserRoutes.own(r.store, "comment", r.lng("commentId"), r.me().id);
        r.store.table("comment").remove(c);
        r.store.table("reply").removeIf(x -> asLong(x.get("commentId")) == asLong(c.get("id")));
        return map("commentId", c.get("id"));
    }

    static Object likeComment(Req r) {
        return map("isLike", like(r.store, "commentLike", r.me().id, r.lng("commentId"), r.bool("isLike", true)));
    }

    static Object listComments(Req r) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> c : r.store.table("comment")) {
            if (asLong(c.get("contentId")) == contentId(r)) {
                rows.add(0, c);
            }
        }
        Long viewer = viewer(r);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : r.page(rows)) {
            out.add(commentJson(r.store, c, viewer));
        }
        return map("comments", out, "ids", ids(out));
    }

    static Object findComments(Req r) {
        Long viewer = viewer(r);
        List<Map<String, Object>> out = new ArrayList<>();
        for (long id : r.has("commentIds") ? r.ids("commentIds") : bodyIds(r)) {
            out.add(commentJson(r.store, r.store.row("comment", id), viewer));
        }
        return map("comments", out);
    }

    /** Follows or unfollows userId: status 0 follows, 1 stops following (the app's callers); else isFocus, default: flip. */
    static Object changeFocus(Req r) {
        Store.User u = r.me();
        long target = r.lng("userId");
        r.store.user(target);
        boolean focus = r.has("status") ? r.integer("status", 0) == 0 : r.bool("isFocus", !r.store.rel("follow", u.id).contains(target));
        if (focus) {
            r.store.rel("follow", u.id).add(target);
        } else {
            r.store.rel("follow", u.id).remove(target);
        }
        return focusInfo(r.store, u.id, target);
    }

    static Map<String, Object> focusInfo(Store st, long me, long target) {
        return map("userId", target, "isFocus", st.rel("follow", me).contains(target),
                "isFans", st.rel("follow", target).contains(me),
                "focusNum", st.rel("follow", target).size(), "fansNum", st.relOf("follow", target).size());
    }

    static Object focuses(Req r) {
        return map("users", r.page(UserRoutes.userRows(r.store, r.store.rel("follow", r.lng("userId", r.me().id)))));
    }

    static Object fans(Req r) {
        return map("users", r.page(UserRoutes.userRows(r.store, r.store.relOf("follow", r.lng("userId", r.me().id)))));
    }

    // ---- helpers

    static Map<String, Object> momentJson(Store st, Map<String, Object> m, Long viewer) {
        Map<String, Object> out = new java.util.LinkedHashMap<>(m);
        long id = asLong(m.get("id"));
        int likes = st.relOf("momentLike", id).size();
        int comments = 0;
        for (Map<String, Object> c : st.table("comment")) {
            comments += asLong(c.get("contentId")) == id ? 1 : 0;
        }
        out.put("user", st.userJson(asLong(m.get("userId"))));
        if (out.get("images") == null) {
            out.put("images", List.of());                // a moment without images has an empty list
        }
        out.put("likeNum", likes);
        out.put("likeMum", likes);
        out.put("commentNum", comments);
        out.put("isLike", viewer != null && st.rel("momentLike", viewer).contains(id));
        return out;
    }

    static Map<String, Object> commentJson(Store st, Map<String, Object> c, Long viewer) {
        Map<String, Object> out = new java.util.LinkedHashMap<>(c);
        long id = asLong(c.get("id"));
        out.put("user", st.userJson(asLong(c.get("userId"))));
        out.put("likeNum", st.relOf("commentLike", id).size());
        out.put("isLike", viewer != null && st.rel("commentLike", viewer).contains(id));
        return out;
    }

    static Map<String, Object> replyJson(Store st, Map<String, Object> reply, Long viewer) {
        Map<String, Object> out = new java.util.LinkedHashMap<>(reply);
        long id = asLong(reply.get("id"));
        out.put("user", st.userJson(asLong(reply.get("userId"))));
        Map<String, Object> target = st.userJson(asLong(reply.get("targetUserId")));
        out.put("target", target == null ? null : map("userId", target.get("userId"), "nickName", target.get("nickName")));
        out.put("likeMum", st.relOf("replyLike", id).size());
        out.put("likeNum", st.relOf("replyLike", id).size());
        out.put("isLike", viewer != null && st.rel("replyLike", viewer).contains(id));
        return out;
    }

    private static boolean like(Store st, String kind, long user, long id, boolean like) {
        if (like) {
            st.rel(kind, user).add(id);
        } else {
            st.rel(kind, user).remove(id);
        }
        return like;
    }

    private static int likeCount(Store st, String key) {
        int n = 0;
        for (Map<String, Object> l : st.table("centerLike")) {
            n += key.equals(l.get("key")) ? 1 : 0;
        }
        return n;
    }

    private static long contentId(Req r) {
        return r.has("contentId") ? r.lng("contentId") : r.lng("id");
    }

    private static Long viewer(Req r) {
        return r.token == null ? null : r.store.tokens.get(r.token);
    }

    private static Object json(Req r, String key) {
        return r.json != null && r.json.isJsonObject() && r.json.getAsJsonObject().has(key)
                ? new com.google.gson.GsonBuilder().setObjectToNumberStrategy(com.google.gson.ToNumberPolicy.LONG_OR_DOUBLE).create()
                .fromJson(r.json.getAsJsonObject().get(key), Object.class) : r.params.get(key);
    }

    static List<Long> bodyIds(Req r) {
        List<Long> out = new ArrayList<>();
        if (r.json != null && r.json.isJsonArray()) {
            for (JsonElement e : r.json.getAsJsonArray()) {
                out.add(e.getAsLong());
            }
        }
        return out;
    }

    static List<String> ids(List<Map<String, Object>> rows) {
        List<String> out = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            out.add(String.valueOf(row.get("id")));
        }
        return out;
    }
}
