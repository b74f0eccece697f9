package ai.whisper.gateway.services.config.beans;

import androidx.annotation.Keep;

@Keep
public class DataBean {
    private String forceAvatar;

    public String getForceAvatar() {
        return forceAvatar;
    }
}
