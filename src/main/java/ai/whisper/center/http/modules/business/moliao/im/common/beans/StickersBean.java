package ai.whisper.center.http.modules.business.moliao.im.common.beans;

import androidx.annotation.Keep;

@Keep
public class StickersBean {
    @Keep
    public static class PacketBean {
        @Keep
        public static class StickerBean {
        }
    }
}
