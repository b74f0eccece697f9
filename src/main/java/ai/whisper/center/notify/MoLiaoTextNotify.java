package ai.whisper.center.notify;

import androidx.annotation.Keep;

/**
 * Holds a notification whose payload is a single content string, null when absent.
 */
@Keep
public class MoLiaoTextNotify extends BaseNotify<MoLiaoTextNotify.MoLiaoTextData> {
    @Keep
    public static class MoLiaoTextData {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
