/*
 * Holds a notification whose payload is a single content string.
 */
package ai.whisper.center.notify;

import androidx.annotation.Keep;

@Keep
public class MoLiaoIMGreetingTextNotify extends BaseNotify<MoLiaoIMGreetingTextNotify.MoLiaoIMGreetingTextData> {
    @Keep
    public static class MoLiaoIMGreetingTextData {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
