package com.tormeria;

import androidx.annotation.Nullable;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

/**
 * Static wrappers for editing the user's profile: hometown, attributes and tags.
 */
public final class ProfileApi {

    public static final String HOMETOWN_PATH = "/api/user/profile/hometown";
    public static final String TAGS_PATH = "/api/user/profile/tags";

    /**
     * A null hometown or attributes list is left as it is on the server.
     */
    public static Single2<Object> updateHometown(@Nullable String hometown, @Nullable List<Long> attributes) {
        HashMap<String, Object> body = new HashMap<>();
        if (hometown != null) {
            body.put("hometown", hometown);
        }
        if (attributes != null) {
            body.put("attributes", attributes);
        }
        return ApiClient2.getInstance().request(HOMETOWN_PATH).body(new Gson().toJson(body)).parse(Object.class);
    }

    public static Single2<Object> updateTags(List<String> tags) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("tags", tags);
        return ApiClient2.getInstance().request(TAGS_PATH).body(new Gson().toJson(body)).parse(Object.class);
    }
}
