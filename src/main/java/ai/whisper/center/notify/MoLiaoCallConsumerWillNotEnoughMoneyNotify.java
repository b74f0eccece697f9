package ai.whisper.center.notify;

import androidx.annotation.Keep;

@Keep
public class MoLiaoCallConsumerWillNotEnoughMoneyNotify extends BaseNotify<MoLiaoCallConsumerWillNotEnoughMoneyNotify.MoLiaoCallConsumerWillNotEnoughMoneyData> {
    @Keep
    public static class MoLiaoCallConsumerWillNotEnoughMoneyData {
        private int callId;

        public int getCallId() {
            return callId;
        }
    }
}
