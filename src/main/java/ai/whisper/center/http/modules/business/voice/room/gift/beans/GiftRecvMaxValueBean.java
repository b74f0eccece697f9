package ai.whisper.center.http.modules.business.voice.room.gift.beans;

import androidx.annotation.Keep;

@Keep
public class GiftRecvMaxValueBean {
    private String sender;

    public String getSender() {
        return sender;
    }
}
