/*
 * Holds a notification whose payload is a single name string.
 */
package ai.whisper.center.notify;

import androidx.annotation.Keep;

@Keep
public class MoLiaoIMStickerNotify extends BaseNotify<MoLiaoIMStickerNotify.MoLiaoIMStickerData> {
    @Keep
    public static class MoLiaoIMStickerData {
        private String name;

        public String getName() {
            return name;
        }
    }
}
