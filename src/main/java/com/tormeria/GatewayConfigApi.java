package com.tormeria;

import ai.whisper.gateway.services.config.beans.AndroidBean;
import ai.whisper.gateway.services.config.beans.ServerCfgData;

import com.google.gson.Gson;

/**
 * Static wrappers for the gateway: the server config, read from the server the settings start
 * from, and the Android version info at the update address the config names.
 */
public final class GatewayConfigApi {

    public static final String SERVER_CONFIG_PATH = "/api/gateway/config";

    /**
     * The config comes as it is (its packed parts are opened by the caller), so no envelope is
     * checked here.
     */
    public static Single2<ServerCfgData> serverConfig(AlbumSettings albumSettings) {
        String base = albumSettings.getCustomServerUrl();
        if (base == null) {
            return Single2.error(new IllegalStateException("no server url set: " + AlbumSettingsImpl.KEY_CUSTOM_SERVER_URL));
        }
        String url = CommonUtils.joinPath(base, SERVER_CONFIG_PATH);
        // the client's services need a base url: until the config names the api server, it is this one
        ApiClientManager.getInstance().setBaseUrl(base);
        return ApiClient2.create().url(url).toSingle(text -> new Gson().fromJson(text, ServerCfgData.class));
    }

    public static Single2<AndroidBean> androidConfig(String url, AlbumSettings albumSettings) {
        return ApiClient2.create().url(url).asBean(AndroidBean.class);
    }
}
