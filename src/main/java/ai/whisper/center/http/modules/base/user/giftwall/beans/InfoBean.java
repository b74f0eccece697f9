/*
 * Read-only list of gifts, each an id with a count as primitive longs; GiftBean is also used by
 * the level InfoBean.
 */
package ai.whisper.center.http.modules.base.user.giftwall.beans;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class InfoBean {
    private List<GiftBean> gifts;

    public List<GiftBean> getGifts() {
        return gifts;
    }

    @Keep
    public static class GiftBean {
        private long id;
        private long num;

        public long getId() {
            return id;
        }

        public long getNum() {
            return num;
        }
    }
}
