package ai.whisper.center.http.modules.business.voice.room.common.beans;

import androidx.annotation.Keep;

@Keep
public class MicApplyListBean {
    private String[] users;

    public String[] getUsers() {
        return users;
    }
}
