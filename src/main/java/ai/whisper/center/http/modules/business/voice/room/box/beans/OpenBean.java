/*
 * Holds a gift id and a gift count, both zero when unset; no setters exist.
 */
package ai.whisper.center.http.modules.business.voice.room.box.beans;

import androidx.annotation.Keep;

@Keep
public class OpenBean {
    private long giftId;
    private int giftNum;

    public long getGiftId() {
        return giftId;
    }

    public int getGiftNum() {
        return giftNum;
    }
}
