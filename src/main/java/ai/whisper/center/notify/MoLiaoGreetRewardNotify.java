/*
 * Holds a notification whose payload is one content string, null when unset.
 */
package ai.whisper.center.notify;

import androidx.annotation.Keep;

@Keep
public class MoLiaoGreetRewardNotify extends BaseNotify<MoLiaoGreetRewardNotify.MoLiaoGreetRewardData> {
    @Keep
    public static class MoLiaoGreetRewardData {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
