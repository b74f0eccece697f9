/*
 * Holds a notification whose payload is a single long call id. It has the same shape as the other
 * call-room notifications but is a distinct type.
 */
package ai.whisper.center.notify;

import androidx.annotation.Keep;

@Keep
public class MoLiaoCallOtherJoinRoomFailedNotify extends BaseNotify<MoLiaoCallOtherJoinRoomFailedNotify.MoLiaoCallOtherJoinRoomFailedData> {
    @Keep
    public static class MoLiaoCallOtherJoinRoomFailedData {
        private long callId;

        public long getCallId() {
            return callId;
        }
    }
}
