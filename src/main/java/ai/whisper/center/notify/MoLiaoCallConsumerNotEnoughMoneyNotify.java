package ai.whisper.center.notify;

import androidx.annotation.Keep;

@Keep
public class MoLiaoCallConsumerNotEnoughMoneyNotify extends BaseNotify<MoLiaoCallConsumerNotEnoughMoneyNotify.MoLiaoCallConsumerNotEnoughMoneyData> {
    @Keep
    public static class MoLiaoCallConsumerNotEnoughMoneyData {
        private int callId;

        public int getCallId() {
            return callId;
        }
    }
}
