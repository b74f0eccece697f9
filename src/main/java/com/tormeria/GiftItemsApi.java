package com.tormeria;

import ai.whisper.center.http.modules.base.user.bags.beans.ItemsNumBean;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

/**
 * Static wrapper for how many of each item the user's bag holds.
 */
public final class GiftItemsApi {

    public static final String ITEMS_NUM_PATH = "/api/user/bags/items/num";

    public static Single2<ItemsNumBean> fetchItems(List<Long> ids) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("ids", ids);
        return ApiClient2.getInstance().request(ITEMS_NUM_PATH).body(new Gson().toJson(body)).parse(ItemsNumBean.class);
    }
}
