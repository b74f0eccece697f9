/*
 * Holds a notification whose payload is only a long call id. It has the same shape as the
 * not-enough-money notification but is a distinct type.
 */
package ai.whisper.center.notify;

import androidx.annotation.Keep;

@Keep
public class MoLiaoCallConsumerWillNotEnoughMoneyNotify extends BaseNotify<MoLiaoCallConsumerWillNotEnoughMoneyNotify.MoLiaoCallConsumerWillNotEnoughMoneyData> {
    @Keep
    public static class MoLiaoCallConsumerWillNotEnoughMoneyData {
        private long callId;

        public long getCallId() {
            return callId;
        }
    }
}
