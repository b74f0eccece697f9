package ai.whisper.center.notify;

import androidx.annotation.Keep;

@Keep
public class MoLiaoCallOtherJoinRoomFailedNotify extends BaseNotify<MoLiaoCallOtherJoinRoomFailedNotify.MoLiaoCallOtherJoinRoomFailedData> {
    @Keep
    public static class MoLiaoCallOtherJoinRoomFailedData {
        private int callId;

        public int getCallId() {
            return callId;
        }
    }
}
