// Stand-in for the Tencent IM SDK (V2TIM API): its link to the IM server, which here is the
// backend stand-in's relay (/im/relay/...). The server is the app's own server setting: the
// preference "custom_server_url" of "album_settings", else the system property "album.server.url".
// Text and custom messages go out through it; a thread fetches those waiting for the signed-in user.
package com.tencent.imsdk.v2;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

final class ImRelay {
    static Context context;
    private static volatile Thread fetcher;

    private ImRelay() {
    }

    private static String server() {
        String url = context == null ? null
                : context.getSharedPreferences("album_settings", Context.MODE_PRIVATE).getString("custom_server_url", null);
        return url == null || url.isEmpty() ? System.getProperty("album.server.url") : url;
    }

    /** Posts a form to the relay; the answer's data, or null when there is no server or it refused. */
    private static JSONObject post(String path, String form) {
        String server = server();
        if (server == null) return null;
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setReadTimeout(30000);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                JSONObject answer = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                return answer.optInt("code", -1) == 0 ? answer.optJSONObject("data") : null;
            }
        } catch (Exception e) {
            return null;
        }
    }

    private static String field(String key, String value) {
        return "&" + key + "=" + URLEncoder.encode(value, StandardCharsets.UTF_8);
    }

    /** Sends a text or custom message the signed-in user sent to receiver or groupID, off the caller's thread. */
    static void send(String userID, String userSig, V2TIMMessage msg, String receiver, String groupID) {
        String body;
        if (msg.elem instanceof V2TIMTextElem) {
            body = field("text", ((V2TIMTextElem) msg.elem).getText());
        } else if (msg.elem instanceof V2TIMCustomElem) {
            body = field("data", new String(((V2TIMCustomElem) msg.elem).getData(), StandardCharsets.UTF_8));
        } else {
            return;   // files stay on this device
        }
        String form = field("userID", userID) + field("userSig", userSig) + body
                + (groupID != null ? field("groupID", groupID) : field("receiver", receiver));
        new Thread(() -> post("/im/relay/send", form), "im-relay-send").start();
    }

    /** Fetches what waits for the user until the user signs out or another signs in. */
    static synchronized void start(String userID, String userSig) {
        Thread thread = new Thread(() -> {
            while (fetcher == Thread.currentThread()) {
                JSONObject data = post("/im/relay/pull", field("userID", userID) + field("userSig", userSig));
                JSONArray messages = data == null ? null : data.optJSONArray("messages");
                if (messages == null) {
                    try {
                        Thread.sleep(1000);   // no server, or it refused: try again later
                    } catch (InterruptedException e) {
                        return;
                    }
                    continue;
                }
                for (int i = 0; i < messages.length() && fetcher == Thread.currentThread(); i++) {
                    V2TIMManager.getMessageManager().receive(message(messages.optJSONObject(i)));
                }
            }
        }, "im-relay-fetch");
        thread.setDaemon(true);
        fetcher = thread;
        thread.start();
    }

    static synchronized void stop() {
        fetcher = null;
    }

    private static V2TIMMessage message(JSONObject m) {
        V2TIMMessage msg = m.has("text") ? V2TIMManager.getMessageManager().createTextMessage(m.optString("text"))
                : V2TIMManager.getMessageManager().createCustomMessage(m.optString("data").getBytes(StandardCharsets.UTF_8));
        msg.msgID = m.optString("msgID", msg.msgID);
        msg.sender = m.optString("sender");
        msg.userID = m.optString("userID", null);
        msg.groupID = m.optString("groupID", null);
        msg.timestamp = m.optLong("time");
        msg.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
        return msg;
    }
}
