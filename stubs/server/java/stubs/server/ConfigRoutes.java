// Stand-in for the app's backend: what the app loads before sign-in — the gateway's server config
// (pointing the app at this server), the app and local configs, level tables, banners, captchas
// and the SMS verify code.
package stubs.server;

import static stubs.server.Store.asLong;
import static stubs.server.Store.map;

import com.google.gson.Gson;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

final class ConfigRoutes {
    private ConfigRoutes() {
    }

    static void register(BackendStandIn s) {
        Store st = s.store;
        // The gateway answers its config whole; its local part travels packed (Base64 JSON), as
        // the app's ConfigCipher opens it.
        s.on("/api/gateway/config", r -> {
            String local = new Gson().toJson(local(r));
            BackendStandIn.Whole whole = new BackendStandIn.Whole();
            whole.put("data", map("apiServer", st.baseUrl, "updateHost", st.baseUrl, "updateUrl", "/api/gateway/android",
                    "privacyPolicy", st.baseUrl + "/page/privacy", "userAgreement", st.baseUrl + "/page/agreement",
                    "civilizedConvention", st.baseUrl + "/page/convention"));
            whole.put("localStr", Base64.getEncoder().encodeToString(local.getBytes(StandardCharsets.UTF_8)));
            return whole;
        });
        s.on("/api/gateway/android", r -> st.latestAndroid);
        s.on("/api/common/local_config", ConfigRoutes::local);
        // where the user's MQTT clients connect: the broker a test or the start command names
        s.on("/api/user/common/mqtt", r -> {
            Store.User u = r.me();
            return map("serverUrl", st.mqttServerUrl, "port", String.valueOf(st.mqttPort), "clientId", "u" + u.id + "-" + st.newId(),
                    "username", String.valueOf(u.id), "token", r.token, "expireTime", Store.now() + Store.DAY);
        });
        // conversationETh: hours after its last message that a conversation at or below intimacyLimit
        // is dropped (ConversationManager.splitExpiredConversations); 0 would drop it at once
        s.on("/api/common/config", r -> map("fileServerUrl", st.baseUrl + "/files/", "customerService", st.baseUrl + "/page/service",
                "defaultMaleHead", "", "defaultFemaleHead", "", "giftId", st.gifts.get(0).get("id"), "intimacyRatio", 1L,
                "showIntimacy", 1.0, "withdrawRatio", 10.0, "withdrawUrl", st.baseUrl + "/page/withdraw",
                "userRatingIntroUrl", st.baseUrl + "/page/rating", "wxLogin", "0", "platformCode", r.channel != null ? r.channel : "official",
                "serverTimeOffset", 0L, "data", map("privacyPolicy", st.baseUrl + "/page/privacy", "userAgreement", st.baseUrl + "/page/agreement",
                        "vipAgreement", st.baseUrl + "/page/vip", "intimacyLimit", 0.0, "conversationETh", 72L)));
        s.on("/api/common/verify", r -> {
            if (r.has("captchaId")) {
                Object answer = st.codes.remove("captcha:" + r.str("captchaId"));
                if (answer == null || !answer.equals(r.str("captchaCode", ""))) {
                    throw new BackendStandIn.Fail(3, "captcha error");
                }
            } else if (st.table("captchaPhone").contains(map("phone", r.str("phone", "")))) {
                throw new BackendStandIn.Fail(6, "need captcha");   // a phone the server asks a picture code of
            }
            return AuthRoutes.sendCode(r);
        });
        // a captcha: its answer kept among the codes, its picture (the digits) served under /files/captcha/
        s.on("/api/common/captcha", r -> {
            String id = "K" + st.newId();
            String code = String.valueOf(ThreadLocalRandom.current().nextInt(1000, 10000));
            st.codes.put("captcha:" + id, code);
            st.uploads.put("captcha/" + id + ".png", picture(code));
            return map("captchaId", id, "url", st.baseUrl + "/files/captcha/" + id + ".png");
        });
        s.on("/api/common/activate", r -> {
            Long id = r.token == null ? null : st.tokens.get(r.token);
            st.add("activate", id == null ? 0 : id, map("channel", r.channel));
            return map("activated", true, "channel", r.channel);
        });
        // banners by type (2 the discover tab, 3 the message tab, 4 the share page), for the viewer:
        // links (linkType 4) to the app's screens by code, the share page's to its web page
        s.on("/api/common/banners", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            Store.User me = r.token == null || !st.tokens.containsKey(r.token) ? null : r.me();
            int type = r.integer("type", 0);
            if (type == 2) {
                out.add(banner(0, 4, "29", null));                                  // the tasks
                if (me != null && asLong(me.settings.get("vipExpire")) <= Store.now()) {
                    out.add(banner(1, 4, "30", null));                              // VIP, for one who has none
                }
            } else if (type == 3) {
                out.add(banner(0, 4, "12", null));                                  // the visitors
                if (me != null && !Boolean.TRUE.equals(me.info.get("isCharged"))) {
                    out.add(banner(1, 4, "16", null));                              // recharge, before the first one
                }
            } else if (type == 4) {
                out.add(banner(0, 1, "", st.baseUrl + "/page/invite"));
            }
            for (Map<String, Object> b : st.table("banner")) {
                if (asLong(b.get("type")) == r.integer("type", 0)) {
                    out.add(b);
                }
            }
            return map("banners", out, "success", true);
        });
        s.on("/api/common/close_state", r -> {
            Long id = r.token == null ? null : st.tokens.get(r.token);
            boolean banned = false;
            for (Map<String, Object> b : st.table("ban")) {
                banned |= id != null && asLong(b.get("userId")) == id;
            }
            return map("close", banned, "state", banned ? 1 : 0);
        });
        // an upload (multipart "file", optional "dir"): kept in memory and served back under /files/
        s.on("/api/common/upload", r -> {
            byte[] file = r.files.get("file");
            if (file == null) {
                throw new BackendStandIn.Fail(BackendStandIn.PARAMS_NOT_FOUND, "missing file");
            }
            String name = r.str("file", "file").replaceAll("[^A-Za-z0-9._-]", "_");
            String key = st.newId() + "/" + name;
            st.uploads.put(key, file);
            String url = st.baseUrl + "/files/" + key;
            st.add("upload", r.me().id, map("dir", r.str("dir", ""), "url", url, "size", file.length));
            return map("url", url);
        });
        s.on("/api/common/customer_service", r -> map("url", st.baseUrl + "/page/service"));
        s.on("/api/common/sms_tz", r -> {
            Store.User u = st.users.get(r.lng("uid", r.token == null || !st.tokens.containsKey(r.token) ? 0 : st.tokens.get(r.token)));
            return map("open", u != null && u.phone != null, "phone", u == null ? null : u.phone);
        });
        s.on("/api/common/wx_price", r -> map("price", st.wechatPrice, "minPrice", 1L, "maxPrice", (long) st.wechatPrice * 100));
        s.on("/api/user/level/configs", r -> map("exps", levels(20)));
        s.on("/api/user/charm_level/configs", r -> map("exps", levels(20)));
        s.on("/api/user/privilege/configs", r -> {
            List<Map<String, Object>> levels = new ArrayList<>(), vips = new ArrayList<>();
            for (int i = 1; i <= 10; i++) {
                levels.add(map("level", i, "privileges", range(i / 2)));
            }
            for (int v = 1; v <= 3; v++) {
                vips.add(map("vip", v, "privileges", range(v * 3)));
            }
            return map("levelPrivileges", levels, "vipPrivileges", vips);
        });
    }

    private static Map<String, Object> banner(int sort, int linkType, String linkValue, String url) {
        return map("sort", sort, "image", "", "linkType", linkType, "linkValue", linkValue, "url", url);
    }

    /** A captcha's picture: its digits drawn dark on light, as a PNG. */
    private static byte[] picture(String code) {
        BufferedImage image = new BufferedImage(120, 48, BufferedImage.TYPE_INT_RGB);
        Graphics2D pen = image.createGraphics();
        pen.setColor(Color.WHITE);
        pen.fillRect(0, 0, image.getWidth(), image.getHeight());
        pen.setColor(Color.DARK_GRAY);
        pen.setFont(new Font(Font.MONOSPACED, Font.BOLD, 32));
        pen.drawString(code, 20, 36);
        pen.dispose();
        return Store.png(image);
    }

    /** The client SDK config; the channel is the one the app sent. */
    private static Map<String, Object> local(Req r) {
        return map("channelCode", r.channel != null ? r.channel : "official", "enableThirdLogin", true,
                "phoneAuth", map("appSecret", ""), "qq", map("appId", ""), "timsdk", map("appId", 0L), "weChat", map("appId", "", "appSecret", ""),
                "agora", map("appId", "standin-agora"), "trackingIO", map("enable", false), "acrCloud", map("appKey", "", "appSecret", "", "host", ""));
    }

    /** Level n needs n*n*100 experience. */
    private static List<Map<String, Object>> levels(int max) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = 0; i <= max; i++) {
            out.add(map("level", i, "exp", i * i * 100, "intimacy", (double) i * i * 10, "title", "Lv" + i, "womanTitle", "Lv" + i));
        }
        return out;
    }

    private static int[] range(int n) {
        int[] out = new int[n];
        for (int i = 0; i < n; i++) {
            out[i] = i + 1;
        }
        return out;
    }
}
