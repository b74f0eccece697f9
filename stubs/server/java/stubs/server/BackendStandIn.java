// Stand-in for the app's backend: a loopback HTTP server answering the /api/... paths of the app's
// *Api classes in the envelope of ai.whisper.center.http.HttpResponseBaseBean {code, message, data},
// each answer computed from the request and the in-memory Store.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendStandIn {

    // envelope codes, as HttpResponseBaseBean defines them
    public static final int OK = 0, FAIL = 1, PARAMS_ERROR = 2, AUTH_CODE_ERROR = 4, NOT_ENOUGH_MONEY = 9,
            NEED_SEX = -100, ROOM_NEED_PASSWORD = 7, PARAMS_NOT_FOUND = 400, NOT_FOUND = 404,
            TOKEN_NOT_EXIST = 701, PHONE_NUMBER_WRONG = 1002, PHONE_NUMBER_IN_USE = 1003,
            PHONE_NUMBER_NOT_EXIST = 1004, NAME_OR_ID_INVALID = 1007, ROOM_NO_PERMISSION = 1008,
            ROOM_WRONG_PASSWORD = 1009;

    /** One path's answer: the envelope's data, or a {@link Fail}. */
    public interface Handler {
        Object handle(Req req);
    }

    /** A refused request: its envelope code and message. */
    public static final class Fail extends RuntimeException {
        public final int code;

        public Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** An answer whose fields stand at the top of the envelope, beside code and message, not under data. */
    static final class Whole extends LinkedHashMap<String, Object> {
    }

    final Store store = new Store();
    final Map<String, Handler> routes = new LinkedHashMap<>();
    final List<String> requestLog = Collections.synchronizedList(new ArrayList<>());
    private final List<String> failing = Collections.synchronizedList(new ArrayList<>());
    private final Gson gson = new Gson();
    private final MqttBroker broker = new MqttBroker();
    private HttpServer server;
    private ExecutorService executor;
    private String baseUrl;

    public BackendStandIn() {
        ConfigRoutes.register(this);
        AuthRoutes.register(this);
        UserRoutes.register(this);
        SocialRoutes.register(this);
        ChatRoutes.register(this);
        RoomRoutes.register(this);
        TaskRoutes.register(this);
        ShopRoutes.register(this);
        ProfileRoutes.register(this);
        HallRoutes.register(this);
        HallRoutes.registerMore(this);
        ImRoutes.register(this);
    }

    void on(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** Starts on an ephemeral loopback port and returns the base URL, e.g. http://127.0.0.1:40123 */
    public synchronized String start() {
        if (server != null) {
            return baseUrl;
        }
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.createContext("/", this::serve);
        server.start();
        store.baseUrl = baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        store.giftIcons();
        store.medalIcons();
        // the app's MQTT clients connect to ssl://<serverUrl>:<port>
        setMqttBroker("127.0.0.1", broker.start());
        return baseUrl;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            broker.stop();
            server = null;
        }
    }

    public String baseUrl() {
        return baseUrl;
    }

    // ---- hooks for tests

    /** The last verify code sent to the phone, or null. */
    public String lastCode(String phone) {
        synchronized (store) {
            return store.codes.get(phone);
        }
    }

    /**
     * The server asks a picture code of the phone: /api/common/verify answers code 6 (need captcha) unless a
     * captcha's id and its right answer come with the phone.
     */
    public void demandCaptcha(String phone) {
        synchronized (store) {
            store.table("captchaPhone").add(Store.map("phone", phone));
        }
    }

    /** Pays an open order: its coins reach the buyer. False when there is no such unpaid order. */
    public boolean payOrder(String orderId) {
        synchronized (store) {
            return store.payOrder(orderId);
        }
    }

    public boolean payOrder(long orderId) {
        return payOrder(String.valueOf(orderId));
    }

    /** Names the MQTT broker that the MQTT config path hands to the app. */
    public void setMqttBroker(String serverUrl, int port) {
        synchronized (store) {
            store.mqttServerUrl = serverUrl;
            store.mqttPort = port;
        }
    }

    /**
     * Pushes a notice to the user signed in with the phone: {"type", "time", "data"} as JSON on the user's own
     * topic "user/<id>" at QoS 1. Returns how many connected clients it reached (0 while none subscribes).
     */
    public int push(String phone, int type, Map<String, Object> data) {
        Long userId;
        synchronized (store) {
            userId = store.logins.get("phone:" + phone);
        }
        if (userId == null) {
            throw new IllegalArgumentException("no user signed in with " + phone);
        }
        return pushTo(userId, type, data);
    }

    /** Pushes a notice to a user by id, as {@link #push(String, int, Map)} does; routes push with it too. */
    public int pushTo(long userId, int type, Map<String, Object> data) {
        Map<String, Object> notice = Store.map("type", type, "time", Store.now(), "data", data);
        return broker.publish("user/" + userId, gson.toJson(notice).getBytes(StandardCharsets.UTF_8), 1);
    }

    /**
     * The server grants a medal of its catalogue to a user: the user owns it (user/medal/owned) and gets the
     * medal-gotten notice (type 1001006, {"id"}). Returns how many connected clients the notice reached.
     */
    public int grantMedal(long userId, long medalId) {
        synchronized (store) {
            store.rel("medal", userId).add(medalId);
        }
        return pushTo(userId, 1001006, Store.map("id", medalId));
    }

    /**
     * Another user's IM client sends a text (custom false) or a custom message's data to a user, through the
     * relay as /im/relay/send does; it reaches the receiver's signed-in app.
     */
    public void sendIm(long fromUserId, long toUserId, String content, boolean custom) {
        synchronized (store) {
            store.imSend(fromUserId, store.imId(toUserId), null, false, Store.map(custom ? "data" : "text", content));
        }
    }

    /** Publishes an Android release: the app's update check reads it from /api/gateway/android. */
    public void publishAndroid(int versionCode, String versionName, boolean must, String content) {
        synchronized (store) {
            store.latestAndroid.putAll(Store.map("versionCode", versionCode, "versionName", versionName, "must", must,
                    "content", content));
        }
    }

    /** The order ids made so far, oldest first. */
    public List<String> orderIds() {
        synchronized (store) {
            return new ArrayList<>(store.orders.keySet());
        }
    }

    /** The user id the token stands for, or null. */
    public Long userOf(String token) {
        synchronized (store) {
            return store.tokens.get(token);
        }
    }

    /** A user's balance of a coin kind (1 = coins, 2 = income). */
    public double balance(long userId, int coinId) {
        synchronized (store) {
            Store.User user = store.users.get(userId);
            return user == null ? 0 : user.balance(coinId);
        }
    }

    /** The next request to the path fails: it is answered with the FAIL code, as a server that could not serve it. */
    public void failNext(String path) {
        failing.add(path);
    }

    /** Each request seen, as "path token" (token "-" when none was sent). */
    public List<String> requests() {
        synchronized (requestLog) {
            return new ArrayList<>(requestLog);
        }
    }

    // ---- serving

    private void serve(HttpExchange exchange) throws IOException {
        Map<String, Object> envelope = new LinkedHashMap<>();
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                serveFile(exchange, path);
                return;
            }
            Map<String, String> params = new LinkedHashMap<>();
            readForm(exchange.getRequestURI().getRawQuery(), params);
            byte[] raw = exchange.getRequestBody().readAllBytes();
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            Map<String, byte[]> files = new LinkedHashMap<>();
            boolean multipart = type != null && type.startsWith("multipart/form-data") && type.contains("boundary=");
            if (multipart) {
                readMultipart(raw, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), params, files);
            }
            String body = multipart ? "" : new String(raw, StandardCharsets.UTF_8).trim();
            JsonElement json = null;
            if (body.startsWith("{") || body.startsWith("[")) {
                json = JsonParser.parseString(body);
            }
            if (json != null && json.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                    JsonElement v = e.getValue();
                    if (!v.isJsonNull()) {
                        params.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                    }
                }
            } else if (json == null) {
                readForm(body, params);
            }
            String token = exchange.getRequestHeaders().getFirst("token");
            if (!path.equals(ImRoutes.PULL)) {   // an IM client fetches all the time
                requestLog.add(path + " " + (token == null || token.isEmpty() ? "-" : token));
            }
            if (failing.remove(path)) {
                throw new Fail(FAIL, "server busy");
            }
            Handler handler = routes.get(path);
            if (handler == null) {
                throw new Fail(NOT_FOUND, "unknown path " + path);
            }
            Object data;
            synchronized (store) {
                data = handler.handle(new Req(store, path, params, json, token, exchange.getRequestHeaders().getFirst("channel"), files));
            }
            if (data instanceof byte[]) {   // an image (the share sheet's QR), sent as it is
                exchange.getResponseHeaders().set("Content-Type", "image/png");
                exchange.sendResponseHeaders(200, ((byte[]) data).length);
                try (OutputStream os = exchange.getResponseBody()) {
                    os.write((byte[]) data);
                }
                return;
            }
            envelope.put("code", OK);
            envelope.put("message", "success");
            if (data instanceof Whole) {
                envelope.putAll((Whole) data);
            } else {
                envelope.put("data", data);
            }
        } catch (Fail f) {
            envelope.put("code", f.code);
            envelope.put("message", f.getMessage());
        } catch (RuntimeException e) {
            envelope.put("code", PARAMS_ERROR);
            envelope.put("message", String.valueOf(e));
        }
        byte[] out = gson.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** An uploaded file (see ConfigRoutes' upload path), or 404. */
    private void serveFile(HttpExchange exchange, String path) throws IOException {
        requestLog.add(path + " -");
        byte[] out;
        synchronized (store) {
            out = store.uploads.get(path.substring("/files/".length()));
        }
        if (out == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** A multipart/form-data body: text parts go to params, file parts to files (their file name to params). */
    private static void readMultipart(byte[] raw, String boundary, Map<String, String> params, Map<String, byte[]> files) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(raw, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            if (start + 1 < raw.length && raw[start] == '-' && raw[start + 1] == '-') {
                break;
            }
            int next = indexOf(raw, delimiter, start);
            int headersEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || headersEnd < 0 || headersEnd > next) {
                break;
            }
            String headers = new String(raw, start, headersEnd - start, StandardCharsets.UTF_8);
            int contentEnd = next - 2;   // the CRLF before the next delimiter
            byte[] content = java.util.Arrays.copyOfRange(raw, headersEnd + 4, Math.max(headersEnd + 4, contentEnd));
            String name = headerParam(headers, "name");
            String fileName = headerParam(headers, "filename");
            if (name != null) {
                if (fileName != null) {
                    files.put(name, content);
                    params.put(name, fileName);
                } else {
                    params.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            at = next;
        }
    }

    private static String headerParam(String headers, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[;\\s]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = from; i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static void readForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }
}
