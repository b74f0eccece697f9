package ai.whisper.center.http.modules.business.moliao.hall.heartbeat.beans;

import androidx.annotation.Keep;

@Keep
public class StatusBean {
    private String users;

    public String getUsers() {
        return users;
    }
}
