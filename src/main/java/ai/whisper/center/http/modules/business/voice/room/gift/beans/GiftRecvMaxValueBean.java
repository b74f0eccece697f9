package ai.whisper.center.http.modules.business.voice.room.gift.beans;

import ai.whisper.center.db.entity.TUser;

import androidx.annotation.Keep;

@Keep
public class GiftRecvMaxValueBean {
    private TUser sender;

    public TUser getSender() {
        return sender;
    }
}
