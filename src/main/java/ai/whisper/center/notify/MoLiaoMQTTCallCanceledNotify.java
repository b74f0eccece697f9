/*
 * Holds a notification whose payload is one long call id.
 */
package ai.whisper.center.notify;

import androidx.annotation.Keep;

@Keep
public class MoLiaoMQTTCallCanceledNotify extends BaseNotify<MoLiaoMQTTCallCanceledNotify.MoLiaoMQTTCallCanceledData> {
    @Keep
    public static class MoLiaoMQTTCallCanceledData {
        private long callId;

        public long getCallId() {
            return callId;
        }
    }
}
