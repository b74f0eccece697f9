package com.tormeria;

import ai.whisper.gateway.services.config.beans.BenDiCfgData;

import androidx.annotation.Nullable;

/**
 * The app's own settings: which server it talks to, the local (client SDK) config the server
 * handed out, the channel, and the names it shows.
 */
public interface AlbumSettings {

    /**
     * True when the API server comes from the loaded server config; false when
     * {@link #getCustomServerUrl()} is used as it is.
     */
    boolean isUseRemoteServer();

    boolean useRemoteUrls();

    /**
     * The server the app starts from: where the server config is read, and the API server when
     * the remote one is not used.
     */
    @Nullable
    String getCustomServerUrl();

    @Nullable
    String getBaseUrl();

    void setApiServer(@Nullable String apiServer);

    boolean isLocalConfig();

    @Nullable
    BenDiCfgData getLocalConfig();

    void setLocalConfig(@Nullable BenDiCfgData localConfig);

    @Nullable
    BenDiCfgData getCfgData();

    @Nullable
    BenDiCfgData getAppInfo();

    @Nullable
    String getChannelCode();

    String getAppName();

    String getAlbumName();

    @Nullable
    Settings getSettings();

    /**
     * Switches of the app taken from the local config, and the app's own ringtone video.
     */
    class Settings {
        public boolean enableThirdLogin;
        @Nullable
        public String path;
        @Nullable
        public String name;
        public int duration;

        public boolean getEnableThirdLogin() {
            return enableThirdLogin;
        }

        @Nullable
        public String getPath() {
            return path;
        }

        @Nullable
        public String getName() {
            return name;
        }

        public int getDuration() {
            return duration;
        }
    }
}
