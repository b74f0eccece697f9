/*
 * Holds a notification whose payload is a content string, returned exactly as stored.
 */
package ai.whisper.center.notify;

import androidx.annotation.Keep;

@Keep
public class MoLiaoIMSystemTipRichTextNotify extends BaseNotify<MoLiaoIMSystemTipRichTextNotify.MoLiaoIMSystemTipRichTextData> {
    @Keep
    public static class MoLiaoIMSystemTipRichTextData {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
