/*
 * Holds a notification whose payload is a single content string, null when absent.
 */
package ai.whisper.center.notify;

import androidx.annotation.Keep;

@Keep
public class MoLiaoFateRewardSendBackNotify extends BaseNotify<MoLiaoFateRewardSendBackNotify.MoLiaoFateRewardSendBackData> {
    @Keep
    public static class MoLiaoFateRewardSendBackData {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
