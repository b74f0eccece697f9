/*
 * Holds a gift id read through its getter and an isFree flag written through setIsFree; guess
 * LikeInfoBean extends it.
 */
package ai.whisper.center.http.modules.business.voice.room.sing.beans;

import androidx.annotation.Keep;

@Keep
public class LikeInfoBean {
    private long giftId;
    private boolean isFree;

    public long getGiftId() {
        return giftId;
    }

    public void setIsFree(boolean isFree) {
        this.isFree = isFree;
    }
}
