/*
 * Holds a list of gifts, each pairing a long id with an integer num; the list is null unless set.
 */
package ai.whisper.center.http.modules.business.voice.room.box.beans;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class GiftListBean {
    private List<GiftBean> gifts;

    public List<GiftBean> getGifts() {
        return gifts;
    }

    @Keep
    public static class GiftBean {
        private long id;
        private int num;

        public long getId() {
            return id;
        }

        public int getNum() {
            return num;
        }
    }
}
