/*
 * Holds order settings: a gift id and count, a receiving flag, and range and acceptNewUser kept as
 * strings.
 */
package ai.whisper.center.http.modules.business.voice.room.match.beans;

import androidx.annotation.Keep;

@Keep
public class OrderInfoBean {
    private String acceptNewUser;
    private long giftId;
    private int giftNum;
    /**
     * Primitive, so an unset flag reads false; the two strings read null instead.
     */
    private boolean isReceiving;
    private String range;

    public String getAcceptNewUser() {
        return acceptNewUser;
    }

    public long getGiftId() {
        return giftId;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public boolean getIsReceiving() {
        return isReceiving;
    }

    public String getRange() {
        return range;
    }
}
