package ai.whisper.center.notify;

import androidx.annotation.Keep;

@Keep
public class MoLiaoCallCountStartedNotify extends BaseNotify<MoLiaoCallCountStartedNotify.MoLiaoCallCountStartedData> {
    private Integer time;

    public Integer getTime() {
        return time;
    }

    @Keep
    public static class MoLiaoCallCountStartedData {
        private int callId;

        public int getCallId() {
            return callId;
        }
    }
}
