/*
 * Holds a notification whose payload carries content and packet strings. It matches the fate
 * notification's shape but is a separate type.
 */
package ai.whisper.center.notify;

import androidx.annotation.Keep;

@Keep
public class MoLiaoGreetNotify extends BaseNotify<MoLiaoGreetNotify.MoLiaoGreetData> {
    @Keep
    public static class MoLiaoGreetData {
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
