package ai.whisper.center.http.modules.business.voice.room.match.beans;

import androidx.annotation.Keep;

@Keep
public class StartBean {
    /** The id of the match just started (the server's match order). */
    private long orderId;

    public long getOrderId() {
        return orderId;
    }
}
