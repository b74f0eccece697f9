/*
 * Holds a notification whose payload is only a long call id, which reads as 0 if unset.
 */
package ai.whisper.center.notify;

import androidx.annotation.Keep;

@Keep
public class MoLiaoCallOtherCloseRoomNotify extends BaseNotify<MoLiaoCallOtherCloseRoomNotify.MoLiaoCallOtherCloseRoomData> {
    @Keep
    public static class MoLiaoCallOtherCloseRoomData {
        private long callId;

        public long getCallId() {
            return callId;
        }
    }
}
