package com.tormeria;

import ai.whisper.center.http.modules.base.user.bags.beans.ItemsNumBean;

import java.util.HashMap;
import java.util.List;

/**
 * Static wrapper for how many of the given items the user's bag holds.
 */
public class BagApi {

    public static final String ITEMS_NUM_PATH = "/api/user/bags/items/num";

    public static Single<ItemsNumBean> getItemsNum(List<Long> ids) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ids", ids);
        return ApiClient2.instance().url(ITEMS_NUM_PATH).mapBody(params).asSingle(ItemsNumBean.class);
    }
}
