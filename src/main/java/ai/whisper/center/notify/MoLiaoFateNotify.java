/*
 * Holds a notification whose payload carries two strings, content and packet, either of which is
 * null if absent.
 */
package ai.whisper.center.notify;

import androidx.annotation.Keep;

@Keep
public class MoLiaoFateNotify extends BaseNotify<MoLiaoFateNotify.MoLiaoFateData> {
    @Keep
    public static class MoLiaoFateData {
        private String content;
        private String packet;

        public String getContent() {
            return content;
        }

        public String getPacket() {
            return packet;
        }
    }
}
