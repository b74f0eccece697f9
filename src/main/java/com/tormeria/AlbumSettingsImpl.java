/*
 * Reads and writes the album settings, mostly from private shared preferences, and falls back to
 * another source when a stored value is empty. The base URL is the saved API server when remote
 * use is on and a server is saved; otherwise it is the custom URL, which in turn falls back to the
 * system property. The loaded config is parsed once from its JSON preference into an in-memory
 * copy, which the synchronized getter and setter share. The cfg data, app info, channel code and
 * settings lookups all read the config through that getter.
 */
package com.tormeria;

import ai.whisper.gateway.services.config.beans.BenDiCfgData;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;

/**
 * Keeps {@link AlbumSettings} in the shared preferences "album_settings". The server the app
 * starts from is the preference "custom_server_url", or else the system property
 * "album.server.url"; the code names no address of its own.
 */
public final class AlbumSettingsImpl implements AlbumSettings {

    public static final String PREFS = "album_settings";
    public static final String KEY_CUSTOM_SERVER_URL = "custom_server_url";
    public static final String KEY_USE_REMOTE_SERVER = "use_remote_server";
    public static final String KEY_API_SERVER = "api_server";
    public static final String KEY_LOCAL_CONFIG = "local_config";
    public static final String KEY_CHANNEL_CODE = "channel_code";
    public static final String PROPERTY_SERVER_URL = "album.server.url";

    /**
     * Created lazily in getInstance with double-checked locking; volatile keeps other threads from
     * seeing a half-built instance.
     */
    public static volatile AlbumSettingsImpl instance;

    /**
     * In-memory copy of the config preference, null until first read or when none is stored; only
     * touched inside the synchronized getLocalConfig and setLocalConfig.
     */
    @Nullable
    public BenDiCfgData localConfig;

    public static AlbumSettingsImpl getInstance() {
        if (instance == null) {
            synchronized (AlbumSettingsImpl.class) {
                if (instance == null) {
                    instance = new AlbumSettingsImpl();
                }
            }
        }
        return instance;
    }

    /**
     * Looked up again on every call rather than kept in a field.
     */
    private SharedPreferences prefs() {
        return Utils.getApp().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    @Override
    public boolean isUseRemoteServer() {
        // Defaults to true, so the saved API server is used as soon as one exists.
        return prefs().getBoolean(KEY_USE_REMOTE_SERVER, true);
    }

    @Override
    public boolean useRemoteUrls() {
        return isUseRemoteServer();
    }

    @Nullable
    @Override
    public String getCustomServerUrl() {
        String url = prefs().getString(KEY_CUSTOM_SERVER_URL, null);
        // An empty stored string counts as unset; the result is null when neither the preference
        // nor the system property is set.
        return TextUtils.isEmpty(url) ? System.getProperty(PROPERTY_SERVER_URL) : url;
    }

    /**
     * The API server of the loaded config, or the starting server before one is loaded.
     */
    @Nullable
    @Override
    public String getBaseUrl() {
        String api = prefs().getString(KEY_API_SERVER, null);
        // Example: remote on and an API server saved gives that server; remote off, or no API
        // server saved, gives getCustomServerUrl().
        return isUseRemoteServer() && !TextUtils.isEmpty(api) ? api : getCustomServerUrl();
    }

    @Override
    public void setApiServer(@Nullable String apiServer) {
        // Passing null removes the saved server, so getBaseUrl falls back to the custom URL.
        prefs().edit().putString(KEY_API_SERVER, apiServer).apply();
    }

    @Override
    public boolean isLocalConfig() {
        // Goes through the lazy load, so the first call may parse the stored JSON.
        return getLocalConfig() != null;
    }

    @Nullable
    @Override
    public synchronized BenDiCfgData getLocalConfig() {
        // Only a null cache triggers a read, so when no config is stored every call reads the
        // preference again and still returns null.
        if (localConfig == null) {
            String json = prefs().getString(KEY_LOCAL_CONFIG, null);
            if (json != null) {
                // Parsed once; later calls reuse this object until setLocalConfig replaces it.
                localConfig = new Gson().fromJson(json, BenDiCfgData.class);
            }
        }
        return localConfig;
    }

    @Override
    public synchronized void setLocalConfig(@Nullable BenDiCfgData localConfig) {
        this.localConfig = localConfig;
        // Memory is updated first, then the write is applied asynchronously; a null config removes
        // the key, so later loads find nothing.
        prefs().edit().putString(KEY_LOCAL_CONFIG, localConfig == null ? null : new Gson().toJson(localConfig)).apply();
    }

    @Nullable
    @Override
    public BenDiCfgData getCfgData() {
        return getLocalConfig();
    }

    @Nullable
    @Override
    public BenDiCfgData getAppInfo() {
        return getLocalConfig();
    }

    @Nullable
    @Override
    public String getChannelCode() {
        BenDiCfgData config = getLocalConfig();
        // The config's channel code wins; the stored channel_code preference is used only when
        // there is no config or the config has no code.
        if (config != null && config.getChannelCode() != null) {
            return config.getChannelCode();
        }
        return prefs().getString(KEY_CHANNEL_CODE, null);
    }

    @Override
    public String getAppName() {
        return AppUtils.getAppName();
    }

    @Override
    public String getAlbumName() {
        return AppUtils.getAppName();
    }

    @Nullable
    @Override
    public Settings getSettings() {
        // Null when no config is loaded; otherwise a fresh Settings with only enableThirdLogin
        // copied across.
        BenDiCfgData config = getLocalConfig();
        if (config == null) {
            return null;
        }
        Settings settings = new Settings();
        settings.enableThirdLogin = config.getEnableThirdLogin();
        return settings;
    }
}
