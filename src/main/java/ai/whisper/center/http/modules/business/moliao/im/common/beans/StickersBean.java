/*
 * Nests three levels: a list of PacketBean, each with a long id and a list of StickerBean, each
 * with its own long id. Both lists are null when unset, and the getters return them as held, so a
 * caller's changes show here.
 */
package ai.whisper.center.http.modules.business.moliao.im.common.beans;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class StickersBean {
    private List<PacketBean> packets;

    public List<PacketBean> getPackets() {
        return packets;
    }

    @Keep
    public static class PacketBean {
        private long id;
        private List<StickerBean> stickers;

        public long getId() {
            return id;
        }

        public List<StickerBean> getStickers() {
            return stickers;
        }

        @Keep
        public static class StickerBean {
            private long id;

            public long getId() {
                return id;
            }
        }
    }
}
