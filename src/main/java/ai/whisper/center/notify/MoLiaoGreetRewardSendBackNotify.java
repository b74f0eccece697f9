/*
 * Holds a notification whose payload is a single content string. Its shape matches the other
 * send-back payloads, but the types are distinct.
 */
package ai.whisper.center.notify;

import androidx.annotation.Keep;

@Keep
public class MoLiaoGreetRewardSendBackNotify extends BaseNotify<MoLiaoGreetRewardSendBackNotify.MoLiaoGreetRewardSendBackData> {
    @Keep
    public static class MoLiaoGreetRewardSendBackData {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
