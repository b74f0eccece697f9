// Stand-in for the app's backend: other users as the app reads them — base and extended infos,
// follows, the moments feed with comments, visitors, photos, hometown and tags, chat settings, the share
// sheet's code image.
package stubs.server;

import static stubs.server.Store.asLong;
import static stubs.server.Store.map;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class ProfileRoutes {
    private ProfileRoutes() {
    }

    // the paths of the app's UserBaseInfoApi, UserExtendApi, FollowApi, UserFollowApi, ContentApi,
    // CommentApi, HomeApi, VisitorApi, PhotoApi, ProfileApi, ChatSettingApi and UserApi3
    static final String USERS = "/api/user/baseinfo/users", USERS_BY_NAMES = "/api/user/baseinfo/usersByNames", BASEINFO = "/api/user/baseinfo/",
            EXTEND = "/api/user/baseinfo/extend", FOCUS = "/api/user/follow/change", IS_FOCUS = "/api/user/follow/isFocus",
            FANS = "/api/user/follow/fans", FOCUSES = "/api/user/follow/focuses", FOCUS_INFO = "/api/user/follow/info",
            CONTENT = "/api/content/", COMMENT = "/api/content/comment/", HOME = "/api/content/home/",
            VISIT = "/api/user/visit/visit", VISITORS = "/api/user/visit/list", VISIT_INFO = "/api/user/visit/info",
            VISIT_RESET = "/api/user/visit/reset_new", VISIT_TIME = "/api/user/visit/time", USER_PHOTOS = "/api/user/photo/user_list", PHOTOS = "/api/user/photo/list", PHOTO_UPLOAD = "/api/user/photo/upload",
            PHOTO_DELETE = "/api/user/photo/delete", PHOTO_MOVE = "/api/user/photo/move", PHOTO_INFO = "/api/user/photo/info", HOMETOWN = "/api/user/profile/hometown",
            TAGS = "/api/user/profile/tags", CHAT_SETTING = "/api/chat/setting/", HEARTBEAT_STATUS = "/api/user/heartbeat/status",
            SHARE_CODE = "/app/v1/mine/sharecode";

    static void register(BackendStandIn s) {
        Store st = s.store;
        s.on(USERS, r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (long id : r.has("userIds") ? r.ids("userIds") : SocialRoutes.bodyIds(r)) {
                Map<String, Object> u = st.userJson(id);
                out.add(u == null ? map("userId", id, "code", 1) : withCode(u));   // per-user code 1: no such user
            }
            return map("users", out);
        });
        s.on(USERS_BY_NAMES, r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (String name : r.list("usernames")) {
                for (Store.User u : st.users.values()) {
                    if (name.equals(u.info.get("chatNo")) || name.equals(u.info.get("nickName")) || name.equals(String.valueOf(u.id))) {
                        out.add(withCode(u.json()));
                    }
                }
            }
            return map("users", out);
        });
        s.on(EXTEND, r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (long id : r.has("userIds") ? r.ids("userIds") : SocialRoutes.bodyIds(r)) {
                Store.User u = st.users.get(id);
                if (u != null) {
                    out.add(map("userId", id, "hometown", u.settings.get("hometown"), "attributes", u.settings.get("attributes"), "province", u.settings.get("province"),
                            "city", u.settings.get("city"), "tags", u.settings.getOrDefault("tags", List.of())));
                }
            }
            return map("users", out);
        });
        s.on(HOMETOWN, r -> {
            Store.User u = r.me();
            for (String k : new String[]{"hometown", "province", "city", "attributes"}) {
                if (r.has(k)) {
                    u.settings.put(k, k.equals("attributes") ? r.ids(k) : r.str(k));
                }
            }
            return map("hometown", u.settings.get("hometown"), "province", u.settings.get("province"), "city", u.settings.get("city"));
        });
        s.on(TAGS, r -> {
            r.me().settings.put("tags", r.list("tags"));
            return map("tags", r.list("tags"));
        });

        s.on(BASEINFO + "request", r -> st.add("baseinfoRequest", r.me().id, map("request", r.json == null ? r.params : r.json.toString())).get("id"));
        s.on(BASEINFO + "empty", r -> map());
        s.on(BASEINFO + "config", r -> map("genders", List.of(0, 1), "stars", 12, "minAge", 18, "maxAge", 80));
        s.on(BASEINFO + "aid", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> a : st.table("activate")) {
                if (r.str("aid").equals(a.get("channel"))) {
                    rows.add(a);
                }
            }
            return map("aid", r.str("aid"), "activations", rows.size());
        });

        // ---- follows
        s.on(FOCUS, SocialRoutes::changeFocus);
        s.on(IS_FOCUS, r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (long id : r.has("userIds") ? r.ids("userIds") : SocialRoutes.bodyIds(r)) {
                out.add(map("userId", id, "isFocus", st.rel("follow", r.me().id).contains(id)));
            }
            return map("focuses", out);
        });
        s.on(FANS, r -> map("fans", SocialRoutes.ids(r.page(UserRoutes.userRows(st, st.relOf("follow", r.lng("targetUserId", r.me().id)))))));
        s.on(FOCUSES, r -> map("focuses", SocialRoutes.ids(r.page(UserRoutes.userRows(st, st.rel("follow", r.lng("targetUserId", r.me().id)))))));
        s.on(FOCUS_INFO, r -> SocialRoutes.focusInfo(st, r.me().id, r.lng("targetUserId", r.me().id)));

        // ---- moments and comments
        s.on(CONTENT + "create", SocialRoutes::createMoment);
        s.on(CONTENT + "delete", SocialRoutes::deleteMoment);
        s.on(CONTENT + "like", SocialRoutes::likeMoment);
        s.on(CONTENT + "find", SocialRoutes::findMoments);
        s.on(CONTENT + "list", SocialRoutes::listMoments);
        s.on(CONTENT + "recommend", SocialRoutes::listMoments);
        s.on(COMMENT + "create", SocialRoutes::createComment);
        s.on(COMMENT + "delete", SocialRoutes::deleteComment);
        s.on(COMMENT + "like", SocialRoutes::likeComment);
        s.on(COMMENT + "list", SocialRoutes::listComments);
        s.on(COMMENT + "find", SocialRoutes::findComments);
        s.on(HOME + "focus", r -> {
            // moments of the users one follows, newest first
            Long viewer = r.me().id;
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> m : st.table("moment")) {
                if (st.rel("follow", viewer).contains(asLong(m.get("userId")))) {
                    rows.add(SocialRoutes.momentJson(st, m, viewer));
                }
            }
            return map("contents", r.page(rows));
        });
        s.on(HOME + "likes", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (long id : st.relOf("momentLike", r.lng("contentId"))) {
                rows.add(map("id", id, "userId", id, "time", Store.now()));
            }
            return map("users", r.page(rows));
        });
        s.on(HOME + "count", r -> {
            long userId = r.lng("userId", r.me().id);
            int likes = 0;
            for (Map<String, Object> m : st.rowsOf("moment", userId)) {
                likes += st.relOf("momentLike", asLong(m.get("id"))).size();
            }
            return map("count", st.rowsOf("moment", userId).size(), "contentNum", st.rowsOf("moment", userId).size(), "likeNum", likes);
        });
        s.on(HOME + "home", r -> {
            long userId = r.lng("userId", r.me().id);
            List<Map<String, Object>> moments = st.rowsOf("moment", userId);
            // the pictures and videos of the user's moments, newest first, for the profile's grid
            List<Map<String, Object>> medias = new ArrayList<>();
            for (Map<String, Object> m : moments) {
                Object images = m.get("images"), video = m.get("video");
                if (images instanceof List) {
                    for (Object image : (List<?>) images) {
                        medias.add(map("type", 0, "image", image));
                    }
                }
                if (video instanceof Map) {
                    medias.add(map("type", 1, "video", video));
                }
            }
            return map("user", st.userJson(userId), "contentNum", moments.size(), "medias", medias,
                    "content", moments.isEmpty() ? null : SocialRoutes.momentJson(st, moments.get(0), r.me().id));
        });
        s.on(HEARTBEAT_STATUS, r -> {
            List<Long> out = new ArrayList<>();
            for (long id : r.has("userIds") ? r.ids("userIds") : SocialRoutes.bodyIds(r)) {
                if (id != r.me().id && !st.rel("block", id).contains(r.me().id)) {
                    out.add(id);
                }
            }
            return map("users", out);
        });

        // ---- visitors
        s.on(VISIT, r -> {
            long target = r.lng("userId");
            st.user(target);
            st.table("visit").removeIf(v -> asLong(v.get("userId")) == r.me().id && asLong(v.get("targetId")) == target);
            return st.add("visit", r.me().id, map("targetId", target, "isNew", true));
        });
        s.on(VISITORS, r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> v : st.table("visit")) {
                if (asLong(v.get("targetId")) == r.me().id) {
                    Map<String, Object> row = new java.util.LinkedHashMap<>(v);
                    row.put("user", st.userJson(asLong(v.get("userId"))));
                    rows.add(row);
                }
            }
            return map("users", r.page(rows));
        });
        s.on(VISIT_INFO, r -> {
            int total = 0, fresh = 0;
            for (Map<String, Object> v : st.table("visit")) {
                if (asLong(v.get("targetId")) == r.me().id) {
                    total++;
                    fresh += Boolean.TRUE.equals(v.get("isNew")) ? 1 : 0;
                }
            }
            // the new visitors as the app's InfoBean reads them (users), most recent first
            List<Map<String, Object>> users = new ArrayList<>();
            for (Map<String, Object> v : st.table("visit")) {
                if (asLong(v.get("targetId")) == r.me().id && Boolean.TRUE.equals(v.get("isNew"))) {
                    users.add(0, st.userJson(asLong(v.get("userId"))));
                }
            }
            return map("visitedCount", total, "users", users, "newNum", fresh);
        });
        s.on(VISIT_RESET, r -> {
            for (Map<String, Object> v : st.table("visit")) {
                if (asLong(v.get("targetId")) == r.me().id) {
                    v.put("isNew", false);
                }
            }
            return map("newNum", 0);
        });

        // ---- the share sheet's QR image, asked by the user's id (no token): the user's invite link drawn
        s.on(SHARE_CODE, r -> linkImage(st.baseUrl + "/share?code=" + st.user(r.lng("userId")).info.get("chatNo")));

        // ---- photos
        s.on(PHOTO_UPLOAD, r -> {
            List<Map<String, Object>> added = new ArrayList<>();
            for (String image : r.list("images")) {
                String url = image.startsWith("{") ? String.valueOf(com.google.gson.JsonParser.parseString(image).getAsJsonObject().get("url").getAsString()) : image;
                added.add(st.add("photo", r.me().id, map("url", url, "sort", st.rowsOf("photo", r.me().id).size())));
            }
            return map("photos", added);
        });
        s.on(USER_PHOTOS, r -> s.routes.get(PHOTOS).handle(r));
        s.on(VISIT_TIME, r -> {
            // how long the visitor stayed on the profile
            for (Map<String, Object> v : st.rowsOf("visit", r.me().id)) {
                if (asLong(v.get("targetId")) == r.lng("userId")) {
                    v.put("duration", r.lng("time", 0));
                    return v;
                }
            }
            throw new BackendStandIn.Fail(BackendStandIn.NOT_FOUND, "no visit");
        });
        s.on(PHOTOS, r -> {
            List<Map<String, Object>> rows = st.rowsOf("photo", r.lng("userId", r.me().id));
            rows.sort((a, b) -> Long.compare(asLong(a.get("sort")), asLong(b.get("sort"))));
            return map("photos", rows);
        });
        s.on(PHOTO_DELETE, r -> {
            List<Long> ids = r.has("ids") ? r.ids("ids") : SocialRoutes.bodyIds(r);
            long me = r.me().id;
            st.table("photo").removeIf(p -> asLong(p.get("userId")) == me && ids.contains(asLong(p.get("id"))));
            return map("ids", ids);
        });
        s.on(PHOTO_MOVE, r -> {
            // the photo moves to index, its cell in the album grid, where cell 0 is the add button
            // (UserAlbumEditActivity's drag sends the target cell): index 1 is the first photo; the
            // others keep their order around it
            Map<String, Object> photo = UserRoutes.own(st, "photo", r.lng("id"), r.me().id);
            List<Map<String, Object>> album = st.rowsOf("photo", r.me().id);
            album.sort((a, b) -> Long.compare(asLong(a.get("sort")), asLong(b.get("sort"))));
            album.remove(photo);
            album.add(Math.max(0, Math.min(album.size(), r.integer("index", 1) - 1)), photo);
            for (int i = 0; i < album.size(); i++) {
                album.get(i).put("sort", i);
            }
            return photo;
        });
        // the album's info of a user (id = the user's id): how many photos it holds
        s.on(PHOTO_INFO, r -> map("count", st.rowsOf("photo", r.lng("id")).size()));

        // ---- chat settings: prices and match switches kept per user
        String[][] prices = {{"general_price", "messagePrice"}, {"video_price", "videoPrice"}, {"voice_price", "voicePrice"}};
        for (String[] p : prices) {
            s.on(CHAT_SETTING + p[0], r -> {
                if (r.num("price", 0) < 0) {
                    throw new BackendStandIn.Fail(BackendStandIn.PARAMS_ERROR, "price below zero");
                }
                r.me().settings.put(p[1], r.num("price", 0));
                return map(p[1], r.num("price", 0));
            });
        }
        String[][] switches = {{"match", "matchOpen"}, {"random_match", "randomMatchOpen"}};
        for (String[] p : switches) {
            s.on(CHAT_SETTING + p[0], r -> {
                r.me().settings.put(p[1], r.bool("open", false));
                return map(p[1], r.bool("open", false));
            });
        }
        s.on(CHAT_SETTING + "info", r -> chatSettings(st, r.me().id));
        s.on(CHAT_SETTING + "info_new", r -> chatSettings(st, r.me().id));
        s.on(CHAT_SETTING + "user_info", r -> chatSettings(st, r.lng("userId")));
        s.on(CHAT_SETTING + "match_state", r -> map("open", r.me().settings.getOrDefault("matchOpen", false),
                "matchOpen", r.me().settings.getOrDefault("matchOpen", false),
                "randomMatchOpen", r.me().settings.getOrDefault("randomMatchOpen", false)));
        // the prices a user may choose: higher levels unlock higher prices
        s.on(CHAT_SETTING + "config", r -> priceConfig(st, r.me().id));
        s.on(CHAT_SETTING + "reset_price_config", r -> priceConfig(st, r.lng("userId", r.me().id)));
    }

    private static Map<String, Object> chatSettings(Store st, long userId) {
        Store.User u = st.user(userId);
        Map<String, Object> out = ChatRoutes.price(st, userId);
        out.put("generalPrice", out.get("messagePrice"));
        List<Long> allowed = allowedPrices(st, userId);
        String min = String.valueOf(allowed.get(0)), max = String.valueOf(allowed.get(allowed.size() - 1));
        for (String k : new String[]{"general", "video", "voice"}) {
            out.put(k, map("min", min, "max", max));
        }
        out.put("matchOpen", u.settings.getOrDefault("matchOpen", false));
        out.put("randomMatchOpen", u.settings.getOrDefault("randomMatchOpen", false));
        return out;
    }

    private static Map<String, Object> priceConfig(Store st, long userId) {
        List<Map<String, Object>> levels = new ArrayList<>();
        for (int level = 0; level <= 5; level++) {
            List<Long> allowed = pricesFor(level);
            levels.add(map("level", level, "general", allowed, "voice", allowed, "video", allowed));
        }
        return map("prices", levels, "tactics", 0);
    }

    /** The prices a charm level may ask: 0 to 10 more for each level. */
    private static List<Long> pricesFor(int level) {
        List<Long> allowed = new ArrayList<>();
        for (long p = 0; p <= 10 + level * 10L; p += 10) {
            allowed.add(p);
        }
        return allowed;
    }

    private static List<Long> allowedPrices(Store st, long userId) {
        return pricesFor(Math.min(5, Store.levelOf(st.exp(userId, false))));
    }

    /**
     * A PNG of the link: its bits, row by row, as dark (1) and light (0) 8-px cells in a square with a light
     * border of two cells (a plain code image, not a scannable QR code).
     */
    static byte[] linkImage(String link) {
        byte[] bytes = link.getBytes(StandardCharsets.UTF_8);
        int bits = bytes.length * 8, side = (int) Math.ceil(Math.sqrt(bits)), cell = 8;
        BufferedImage image = new BufferedImage((side + 4) * cell, (side + 4) * cell, BufferedImage.TYPE_INT_RGB);
        Graphics2D pen = image.createGraphics();
        pen.setColor(Color.WHITE);
        pen.fillRect(0, 0, image.getWidth(), image.getHeight());
        pen.setColor(Color.BLACK);
        for (int i = 0; i < bits; i++) {
            if ((bytes[i / 8] >> (7 - i % 8) & 1) == 1) {
                pen.fillRect((2 + i % side) * cell, (2 + i / side) * cell, cell, cell);
            }
        }
        pen.dispose();
        return Store.png(image);
    }

    private static Map<String, Object> withCode(Map<String, Object> user) {
        user.put("code", 0);
        user.put("status", 0);
        return user;
    }
}
