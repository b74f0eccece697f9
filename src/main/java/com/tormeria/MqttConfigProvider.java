package com.tormeria;

import ai.whisper.center.http.modules.base.user.common.beans.MQTTBean;

import java.util.HashMap;

/**
 * Asks the server where and how the user's MQTT clients connect.
 */
public final class MqttConfigProvider {

    public static final String MQTT_PATH = "/api/user/common/mqtt";

    /**
     * primary selects the config of the primary client (type 1), otherwise of the secondary one
     * (type 2).
     */
    public static Single2<MQTTBean> getConfig(boolean primary) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", primary ? 1 : 2);
        return ApiClient2.getInstance().request(MQTT_PATH).params(params).parse(MQTTBean.class);
    }
}
