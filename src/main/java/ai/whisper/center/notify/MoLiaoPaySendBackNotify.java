package ai.whisper.center.notify;

import androidx.annotation.Keep;

/**
 * Holds a notification whose payload is one content string.
 */
@Keep
public class MoLiaoPaySendBackNotify extends BaseNotify<MoLiaoPaySendBackNotify.MoLiaoPaySendBackData> {
    @Keep
    public static class MoLiaoPaySendBackData {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
