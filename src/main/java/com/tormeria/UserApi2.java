/*
 * Static builders for four user endpoints. Each one packs its arguments into a HashMap under the
 * field names the server expects, sends them through ApiClient2 to a fixed path, and returns the
 * response as a Single of untyped Object.
 */
package com.tormeria;

import java.util.HashMap;

public class UserApi2 {
    public static final String ADD_BLOCK_PATH = "/api/user/block/add";
    public static final String REMOVE_BLOCK_PATH = "/api/user/block/remove";
    public static final String EDIT_ONLINE_PATH = "/api/online/edit";
    public static final String CHECK_INVISIBLE_PATH = "/api/online/isYinShen";


    public static Single2<Object> addToBlockList(Long targetUserId) {
        HashMap<String, Object> args = new HashMap<>();
        // Values are put as given, so a null id becomes a null map entry.
        args.put("targetUserId", targetUserId);

        return ApiClient2.newRequest()
                .path(ADD_BLOCK_PATH)
                .params(args)
                .toSingle(Object.class);
    }


    public static Single2<Object> isInvisibleTo(Long userId, Long himUserId) {
        HashMap<String, Object> args = new HashMap<>();
        args.put("userId", userId);
        args.put("himUserId", himUserId);

        return ApiClient2.newRequest()
                .path(CHECK_INVISIBLE_PATH)
                .params(args)
                .toSingle(Object.class);
    }


    public static Single2<Object> removeFromBlockList(Long targetUserId) {
        HashMap<String, Object> args = new HashMap<>();
        args.put("targetUserId", targetUserId);

        return ApiClient2.newRequest()
                .path(REMOVE_BLOCK_PATH)
                .params(args)
                .toSingle(Object.class);
    }


    public static Single2<Object> editOnlineStatus(Long userId, Long himUserId, int type) {
        HashMap<String, Object> args = new HashMap<>();
        args.put("userId", userId);
        args.put("himUserId", himUserId);
        args.put("type", type);

        return ApiClient2.newRequest()
                .path(EDIT_ONLINE_PATH)
                .params(args)
                .toSingle(Object.class);
    }
}
