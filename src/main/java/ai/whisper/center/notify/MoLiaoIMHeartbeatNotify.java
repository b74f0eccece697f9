/*
 * Holds a notification whose payload is one content string, null when absent.
 */
package ai.whisper.center.notify;

import androidx.annotation.Keep;

@Keep
public class MoLiaoIMHeartbeatNotify extends BaseNotify<MoLiaoIMHeartbeatNotify.MoLiaoIMHeartbeatData> {
    @Keep
    public static class MoLiaoIMHeartbeatData {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
