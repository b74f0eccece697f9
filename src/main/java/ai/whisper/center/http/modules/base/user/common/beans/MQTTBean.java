/*
 * Read-only MQTT connection settings: server url, port, client id, username, token and an expiry
 * time.
 */
package ai.whisper.center.http.modules.base.user.common.beans;

import androidx.annotation.Keep;

@Keep
public class MQTTBean {
    private String clientId;
    /**
     * expireTime is a long with no unit stated here, and 0 when absent.
     */
    private long expireTime;
    /**
     * port is a String, so it must be parsed before use as a number.
     */
    private String port;
    private String serverUrl;
    private String token;
    private String username;

    public String getClientId() {
        return clientId;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public String getPort() {
        return port;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public String getToken() {
        return token;
    }

    public String getUsername() {
        return username;
    }
}
