// Stand-in for the app's backend: one request as the handlers read it (query, form and JSON fields
// merged into params), with the user its token stands for.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Req {
    final Store store;
    final String path;
    final Map<String, String> params;
    /** The JSON body as sent (an object or an array), or null. */
    final JsonElement json;
    final String token;
    final String channel;
    /** The file parts of a multipart body, by field name (params holds their file names). */
    final Map<String, byte[]> files;

    Req(Store store, String path, Map<String, String> params, JsonElement json, String token, String channel, Map<String, byte[]> files) {
        this.store = store;
        this.path = path;
        this.params = params;
        this.json = json;
        this.token = token;
        this.channel = channel;
        this.files = files;
    }

    /** The user the token stands for; without one the request is refused with TOKEN_NOT_EXIST. */
    Store.User me() {
        Long id = token == null ? null : store.tokens.get(token);
        if (id == null) {
            throw new BackendStandIn.Fail(BackendStandIn.TOKEN_NOT_EXIST, "token not exist");
        }
        return store.users.get(id);
    }

    boolean has(String key) {
        String v = params.get(key);
        return v != null && !v.isEmpty();
    }

    /** A required field: missing ones are refused with PARAMS_NOT_FOUND. */
    String str(String key) {
        if (!has(key)) {
            throw new BackendStandIn.Fail(BackendStandIn.PARAMS_NOT_FOUND, "missing " + key);
        }
        return params.get(key);
    }

    String str(String key, String def) {
        return has(key) ? params.get(key) : def;
    }

    long lng(String key) {
        return (long) Double.parseDouble(str(key));
    }

    long lng(String key, long def) {
        return has(key) ? lng(key) : def;
    }

    int integer(String key, int def) {
        return (int) lng(key, def);
    }

    double num(String key, double def) {
        return has(key) ? Double.parseDouble(params.get(key)) : def;
    }

    boolean bool(String key, boolean def) {
        if (!has(key)) {
            return def;
        }
        String v = params.get(key);
        return v.equals("true") || v.equals("1");
    }

    /** A list field, sent as a JSON array or as comma separated text; without the field, a JSON array body. */
    List<String> list(String key) {
        List<String> out = new ArrayList<>();
        if (!has(key)) {
            if (json != null && json.isJsonArray()) {
                for (JsonElement e : json.getAsJsonArray()) {
                    out.add(e.isJsonPrimitive() ? e.getAsString() : e.toString());
                }
            }
            return out;
        }
        String v = params.get(key).trim();
        if (v.startsWith("[")) {
            JsonArray array = JsonParser.parseString(v).getAsJsonArray();
            for (JsonElement e : array) {
                out.add(e.isJsonPrimitive() ? e.getAsString() : e.toString());
            }
        } else {
            for (String s : v.split(",")) {
                if (!s.trim().isEmpty()) {
                    out.add(s.trim());
                }
            }
        }
        return out;
    }

    List<Long> ids(String key) {
        List<Long> out = new ArrayList<>();
        for (String s : list(key)) {
            out.add((long) Double.parseDouble(s));
        }
        return out;
    }

    /** One page of rows: after lastId (rows carry "id") or by pageNo (from 1), pageSize rows (20). */
    <T extends Map<String, Object>> List<T> page(List<T> rows) {
        int size = integer("pageSize", integer("num", 20));
        int from = 0;
        String lastKey = has("lastRecordId") ? "lastRecordId" : "lastId";
        if (has(lastKey) && lng(lastKey) > 0) {
            long lastId = lng(lastKey);
            for (int i = 0; i < rows.size(); i++) {
                if (Store.asLong(rows.get(i).get("id")) == lastId) {
                    from = i + 1;
                }
            }
        } else if (has("pageNo")) {
            from = Math.max(0, integer("pageNo", 1) - 1) * size;
        }
        return new ArrayList<>(rows.subList(Math.min(from, rows.size()), Math.min(from + size, rows.size())));
    }
}
