/*
 * Holds a notification whose payload is a single long call id, which reads as 0 when none was set.
 */
package ai.whisper.center.notify;

import androidx.annotation.Keep;

@Keep
public class MoLiaoCallConsumerNotEnoughMoneyNotify extends BaseNotify<MoLiaoCallConsumerNotEnoughMoneyNotify.MoLiaoCallConsumerNotEnoughMoneyData> {
    @Keep
    public static class MoLiaoCallConsumerNotEnoughMoneyData {
        private long callId;

        public long getCallId() {
            return callId;
        }
    }
}
